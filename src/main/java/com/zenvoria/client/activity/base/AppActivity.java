/*
 * Base activity that adds a layout, a Volley HTTP client and a custom title bar on top of
 * BaseActivity. onCreate runs a fixed sequence: the parent setup, setContentView with the subclass
 * layout, the getBundle hook with the intent extras, client creation, title bar installation with
 * onBindActionBar, and finally initView. Subclasses may therefore use the client and the title
 * helpers from initView onward. The doPost overloads forward to the shared client, and the title
 * helpers find views by id inside the action bar's custom view.
 */
package com.zenvoria.client.activity.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.utils.KeyboardUtil;
import com.zenvoria.client.net.volley.IpiaoRequestListener;
import com.zenvoria.client.net.volley.VolleyHttpClient;

import java.util.Map;

public abstract class AppActivity extends BaseActivity {

    // init view
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void onBindActionBar(ActionBar ab);

    // use volley http client
    protected VolleyHttpClient mVolleyClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs before mVolleyClient exists, so an override of getBundle cannot issue requests yet;
        // the extras are null when the launching intent carried none.
        getBundle(getIntent().getExtras());

        mVolleyClient = new VolleyHttpClient(this);

        // init action bar
        ActionBar bar = getActionBar();
        // Without an action bar the custom title view is never set and onBindActionBar is skipped,
        // so the title helpers below must not be used in that case.
        if (bar != null) {
            bar.setCustomView(R.layout.titlebar_common);
            // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears the other display flags, so
            // only titlebar_common is shown, without the default title or home icon.
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setDisplayShowCustomEnabled(true);
            onBindActionBar(bar);
        }

        initView(savedInstanceState);
    }

    /**
     * Empty hook that subclasses override to read the launch extras; it is called once per
     * onCreate.
     */
    public void getBundle(Bundle bundle) {

    }

    /**
     * The cast is unchecked, so a mismatched target type fails with ClassCastException at the
     * caller's assignment rather than here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getViewById(int id) {
        return (V) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getViewById(View v, int id) {
        return (V) v.findViewById(id);
    }

    public VolleyHttpClient getVolleyClient() {
        return mVolleyClient;
    }

    /**
     * 取消所有请求
     */
    protected void cancelAllRequest() {
        mVolleyClient.cancelAllRequest();
    }

    /**
     * Posts with null parameters; every doPost overload delegates to the client created in
     * onCreate.
     */
    public void doPost(String url, IpiaoRequestListener listener) {
        mVolleyClient.post(url, null, listener);
    }

    public void doPost(String url, IpiaoRequestListener listener, Object tag) {
        mVolleyClient.post(url, null, listener, tag);
    }

    public void doPost(String url, Map<String, String> params, IpiaoRequestListener listener) {
        mVolleyClient.post(url, params, listener);
    }

    /**
     * 新老接口调用
     *
     * @param url
     * @param params
     * @param listener
     * @param isOldApi
     */
    public void doPost(String url, Map<String, String> params, IpiaoRequestListener listener, boolean isOldApi) {
        mVolleyClient.post(url, params, listener, isOldApi);
    }

    public void doPost(String url, Map<String, String> params, IpiaoRequestListener listener, Object tag) {
        mVolleyClient.post(url, params, listener, tag);
    }

    /**
     * Only hides the soft keyboard, so subclasses that navigate back add that behavior in their
     * override.
     */
    public void onBackward(View backward) {
        KeyboardUtil.hideSoftInput(this);
    }

    public void onForward(View forward) {
    }

    // **************** ActionBar Logic ****************
    protected void hideActionBar() {
        getActionBar().hide();
    }

    protected void showActionBar() {
        getActionBar().show();
    }

    /**
     * The String title setters fall back to R.color.white, and an empty or null title hides
     * tv_title instead of showing blank text.
     */
    protected void setTitleText(String title) {
        setTitleText(title, R.color.white);
    }

    protected void setTitleText(String title, int fontColorRId) {
        TextView tv_title = getViewById(getActionBar().getCustomView(), R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
            tv_title.setTextColor(getResources().getColor(fontColorRId));
        }
    }

    protected void setTitleText(int resId) {
        setTitleText(resId, R.color.white);
    }

    /**
     * Unlike the String version, this one never changes visibility, so a title hidden earlier by
     * an empty String stays hidden.
     */
    protected void setTitleText(int resId, int fontColorRId) {
        TextView tv_title = getViewById(getActionBar().getCustomView(), R.id.tv_title);
        tv_title.setText(resId);
        tv_title.setTextColor(getResources().getColor(fontColorRId));
    }

    protected void setBackwardText(String backtxt) {
        setBackwardText(backtxt, R.color.white);
    }

    protected void setBackwardText(String backtxt, int fontColorRId) {
        TextView tv_backward = getViewById(getActionBar().getCustomView(), R.id.tv_backward);
        if (TextUtils.isEmpty(backtxt)) {
            tv_backward.setVisibility(View.GONE);
        } else {
            tv_backward.setVisibility(View.VISIBLE);
            tv_backward.setText(backtxt);
            tv_backward.setTextColor(getResources().getColor(fontColorRId));
        }
    }

    protected void setBackwardText(int backId) {
        setBackwardText(backId, R.color.white);
    }

    /**
     * Does not touch visibility, so tv_backward stays GONE if an earlier empty String hid it.
     */
    protected void setBackwardText(int backId, int fontColorRId) {
        TextView tv_backward = getViewById(getActionBar().getCustomView(), R.id.tv_backward);
        tv_backward.setText(backId);
        tv_backward.setTextColor(getResources().getColor(fontColorRId));
    }

    protected void setForwardText(String forwardTxt) {
        setForwardText(forwardTxt, R.color.white);
    }

    protected void setForwardText(String forwardTxt, int fontColorRId) {
        TextView tv_forward = getViewById(getActionBar().getCustomView(), R.id.tv_forward);
        if (TextUtils.isEmpty(forwardTxt)) {
            tv_forward.setVisibility(View.GONE);
        } else {
            tv_forward.setVisibility(View.VISIBLE);
            tv_forward.setText(forwardTxt);
            tv_forward.setTextColor(getResources().getColor(fontColorRId));
        }
    }

    protected void setForwardText(int forwardId) {
        setForwardText(forwardId, R.color.white);
    }

    /**
     * Unlike the title and backward resource setters, this one also forces tv_forward visible.
     */
    protected void setForwardText(int forwardId, int fontColorRId) {
        TextView tv_forward = getViewById(getActionBar().getCustomView(), R.id.tv_forward);
        tv_forward.setText(forwardId);
        tv_forward.setTextColor(getResources().getColor(fontColorRId));
        tv_forward.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the icon and makes iv_forward visible; the visibility of the ll_forward container is
     * left as it is.
     */
    protected void setForwardImage(int forwardImage) {
        ImageView iv_forward = getViewById(getActionBar().getCustomView(), R.id.iv_forward);
        iv_forward.setImageResource(forwardImage);
        iv_forward.setVisibility(View.VISIBLE);
    }

    /**
     * The show/hide pairs below switch containers (ll_*) or single images (iv_*) in the custom
     * title bar between VISIBLE and GONE, so hidden parts take no space.
     */
    protected void showTitleView() {
        getViewById(getActionBar().getCustomView(), R.id.ll_title).setVisibility(View.VISIBLE);
    }

    protected void hideTitleView() {
        getViewById(getActionBar().getCustomView(), R.id.ll_title).setVisibility(View.GONE);
    }

    protected void showBackwardImage() {
        getViewById(getActionBar().getCustomView(), R.id.iv_backward).setVisibility(View.VISIBLE);
    }

    protected void hideBackwardImage() {
        getViewById(getActionBar().getCustomView(), R.id.iv_backward).setVisibility(View.GONE);
    }

    protected void showBackwardView() {
        getViewById(getActionBar().getCustomView(), R.id.ll_backward).setVisibility(View.VISIBLE);
    }

    protected void hideBackwardView() {
        getViewById(getActionBar().getCustomView(), R.id.ll_backward).setVisibility(View.GONE);
    }

    protected void showForwardImage() {
        getViewById(getActionBar().getCustomView(), R.id.iv_forward).setVisibility(View.VISIBLE);
    }

    protected void hideForwardImage() {
        getViewById(getActionBar().getCustomView(), R.id.iv_forward).setVisibility(View.GONE);
    }

    protected void showForwardView() {
        getViewById(getActionBar().getCustomView(), R.id.ll_forward).setVisibility(View.VISIBLE);
    }

    protected void hideForwardView() {
        getViewById(getActionBar().getCustomView(), R.id.ll_forward).setVisibility(View.GONE);
    }
}
