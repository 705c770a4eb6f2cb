/*
 * Holds a Context and offers toAppPage, which logs the status and opens MyOrderAllActivity
 * whatever status or activity is passed.
 */
package com.zenvoria.client.others;

import android.content.Context;
import android.content.Intent;

import com.zenvoria.client.activity.personmore.MyOrderAllActivity;
import com.zenvoria.client.utils.LogUtil;

public class WebViewJs {

    private Context context;


    public WebViewJs(Context context) {
        this.context = context;
    }

    public void toAppPage(int status, String activity) {
        LogUtil.logd("test", "status====" + status);
        Intent intent = new Intent(context, MyOrderAllActivity.class);
        context.startActivity(intent);
    }
}
