/*
 * Loads one cinema's details and passes the parsed bean to an attached CinemaDetailView.
 * getCinemaDetail sends a request tagged with BOX_ID_CINEMA_DETAIL. onMessageReceived parses the
 * reply and calls showSuccess, and onFailed forwards to showFailed. The view is attached in the
 * constructor and cleared in onDestroy.
 */
package com.zenvoria.client.a.presenter.film;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.base.presenter.Presenter;
import com.zenvoria.client.a.bean.CinemaDetailBean;
import com.zenvoria.client.a.callback.CinemaDetailView;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.BaseUtil;

/**
 * 影院详细信息的控制类
 */
public class CinemaDetailPresenter extends BasePresenter implements Presenter<CinemaDetailView> {
    /**
     * Tags the request so that its reply is routed back to the matching case in onMessageReceived.
     */
    public static final int BOX_ID_CINEMA_DETAIL = 65842;
    private final DroidApplication mAppContext;
    private CinemaDetailView mCinemaDetailView;
    /**
     * 网络返回的影院数据
     */
    private CinemaDetailBean mBean;
    public CinemaDetailPresenter(DroidApplication appContext, CinemaDetailView mCinemaDetailView) {
        super(appContext);
        mAppContext = appContext;
        attachView(mCinemaDetailView);
    }
    public void getCinemaDetail(String cinemaId) {
        // A null or empty id is only logged; no request is sent and the view gets no callback.
        if (TextUtils.isEmpty(cinemaId)) {
            BaseUtil.LogI(this.getClass() + "cinemaId 不能为空");
        } else {
            mAppContext.execute(new FilmManager.getCinemaDetails(getClass(), CinemaDetailPresenter.BOX_ID_CINEMA_DETAIL, cinemaId));
        }
    }
    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        switch (boxID) {
            // 接收到影院详情的返回
            case CinemaDetailPresenter.BOX_ID_CINEMA_DETAIL:
                IpiaoResponse mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
                // A missing response yields a null bean that is still passed to showSuccess, so
                // the view must handle null.
                mBean = mResponse != null ? mResponse.readObject(CinemaDetailBean.class) : null;
                mCinemaDetailView.showSuccess(CinemaDetailPresenter.BOX_ID_CINEMA_DETAIL,mBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int error, String message) {
        super.onFailed(error, message);
        // Forwards the error code and message unchanged to the attached view.
        mCinemaDetailView.showFailed(error,message);
    }

    @Override
    public void attachView(CinemaDetailView view) {
        mCinemaDetailView = view;
    }

    @Override
    public void detachView() {
        // Drops the view reference; onDestroy calls this, so callbacks after destruction find no
        // view.
        mCinemaDetailView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachView();
    }
}
