/*
 * Activity base for screens that use HttpAsynTask, passing itself to each new task and closing the
 * loading dialog in both completion callbacks. getHttpAsynTaskWithDialog shows the loading dialog
 * before returning the task, and onTaskSuc and onTaskFail dismiss it, so overrides should call
 * through to keep that.
 */
package com.zenvoria.client.activity.base;

import android.util.Log;
import android.view.View;

import com.zenvoria.client.net.httptask.HttpAsynTask;
import com.zenvoria.client.net.httptask.impl.HttpTaskCompleteListener;

public class BaseHttpTaskActivity extends BaseActivity implements HttpTaskCompleteListener {
    private HttpAsynTask httpAsynTask;

    public HttpAsynTask getHttpAsynTask() {
        if (httpAsynTask == null) {
            return new HttpAsynTask(this);
        } else {
            return httpAsynTask;
        }
    }

    public HttpAsynTask getHttpAsynTaskWithDialog() {
        showProgressDialog();
        if (httpAsynTask == null) {
            return new HttpAsynTask(this);
        } else {
            return httpAsynTask;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onTaskSuc(String requestkeyCode, Object tag, String respvo) {
        dismissProgressDialog();
        Log.e("post", "onTaskSuc");
    }

    @Override
    public void onTaskFail(String requestkeyCode, String errReason, String respondType) {
        dismissProgressDialog();
        Log.e("post", "onTaskFail");
    }
}
