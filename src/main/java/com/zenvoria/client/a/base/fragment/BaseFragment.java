/*
 * Holds the host references plus the flag that a host's ActionBar dispatch reads through
 * isAcceptListener. The flag lives only in this instance and is not saved, so a recreated fragment
 * starts accepting again.
 */
package com.zenvoria.client.a.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvoria.client.a.base.i.OnActionItemSelectListener;
import com.zenvoria.client.a.base.i.OnFragmentActionItemSelectListener;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.view.ActionBar;

/**
 * Fragment 基类：mActivity、appContext 在 onAttach 时取得。
 * 接收 ActionBar 事件时（默认接收，setAcceptListener(false) 关闭），宿主 BaseActivity 把点击先交给可见的本
 * Fragment；不重写 onActionItemSelected 则交还给宿主 Activity 处理。
 */
public abstract class BaseFragment extends Fragment implements OnFragmentActionItemSelectListener {

    protected Activity mActivity;

    protected DroidApplication appContext;

    /**
     * true by default, so every visible subclass takes ActionBar clicks unless it opts out.
     */
    private boolean acceptListener = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the application object to be a DroidApplication. Both fields stay null
        // until onAttach runs.
        mActivity = getActivity();
        appContext = (DroidApplication) mActivity.getApplication();
    }

    @Override
    public boolean isAcceptListener() {
        return acceptListener;
    }

    @Override
    public void setAcceptListener(boolean acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View view, int actionId) {
        // If the host does not implement OnActionItemSelectListener, the click is dropped
        // silently.
        if (mActivity instanceof OnActionItemSelectListener) {
            ((OnActionItemSelectListener) mActivity).onActionItemSelected(actionBar, view, actionId);
        }
    }
}
