/*
 * Loads an activity page into the attached view, either directly or, for a time-limited activity,
 * after fetching a code from the server and appending signed query parameters. initData stores the
 * url. For a time-limited activity it reads a device token and calls getParm, which posts a
 * request tagged with BOX_ID_ACT_CODE. onMessageReceived picks that reply out by its box id, reads
 * a CodeBean, encodes its code and hands the result to setURL. A view must be attached before
 * initData, because both branches call it.
 */
package com.zenvoria.client.a.presenter.film.activity;

import android.os.Bundle;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.api.ActivitiesManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.base.presenter.Presenter;
import com.zenvoria.client.a.bean.CodeBean;
import com.zenvoria.client.a.callback.ActivityDetailView;
import com.zenvoria.client.a.utils.EncryptionUtils;
import com.zenvoria.client.net.volley.IpiaoResponse;

public class ActivityDetailPresenter extends BasePresenter implements Presenter<ActivityDetailView> {
    private ActivityDetailView mActivityDetailView;
    private int id;
    /**
     * Box id that tags the code request, so its reply can be matched in onMessageReceived.
     */
    private final int BOX_ID_ACT_CODE = 5206;
    private String deviceToken;
    private String mUrl;

    public ActivityDetailPresenter(DroidApplication appContext, ActivityDetailView activityDetailView) {
        super(appContext);
        this.attachView(activityDetailView);
    }


    @Override
    public void attachView(ActivityDetailView view) {
        this.mActivityDetailView = view;
    }

    @Override
    public void detachView() {
        mActivityDetailView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachView();
    }

    public void initData(String url, boolean isTimeLimit) {

        mUrl = url;
        if (isTimeLimit) {
            try {
                deviceToken = SnsApp.getInstance().getWholeParamInfo().getIMEI();

            } catch (Exception e) {
                // If the device id cannot be read, the token is empty and the query later carries
                // "deviceToken=" with no value.
                deviceToken = "";
            }
            getParm();
        } else {
            mActivityDetailView.loadURL(url, false);
        }
    }


    public void getParm() {
        appContext.execute(new ActivitiesManager.getCode(getClass(), BOX_ID_ACT_CODE));
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        IpiaoResponse mRespon;
        switch (boxID) {
            case BOX_ID_ACT_CODE:
                mRespon = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
                // A missing response or bean ends handling silently, and the view receives no url.
                if (mRespon == null) {
                    break;
                }
                CodeBean bean = mRespon.readObject(CodeBean.class);
                if (bean == null) {
                    break;
                }
                String secret = EncryptionUtils.EncodeString(bean.getCode());
                setURL(secret, bean.getId());
                break;
        }
    }

    private void setURL(String secret, int id) {
        // The parameters go after a literal "?"; for example base "page", token "T", id 7 and
        // secret "S" give page?op=app_page&deviceToken=T&id=7&secret=S.
        String newURL = mUrl + "?op=app_page&deviceToken=" + deviceToken + "&id=" + id + "&secret=" + secret;
        // True marks the signed load, in contrast to the plain load in initData, which passes
        // false.
        mActivityDetailView.loadURL(newURL, true);
    }


    @Override
    public void onFailed(int boxID, String FailedInfo) {
        super.onFailed(boxID, FailedInfo);
    }


}
