/*
 * Requests cinema lists for one city and hands each reply, plus a one-shot Baidu location fix, to
 * the attached CinemaListView. getCinemaData pages through all cinemas, and getCinemaDataByFilmId
 * limits the list to one film. Each request is tagged with a box id, and the reply comes back
 * through onMessageReceived, which routes on that id. initGetBundle must set cityId first;
 * otherwise both request methods only log. The location client is built lazily, stops itself after
 * the first fix and is released in onDestroy together with the view.
 */
package com.zenvoria.client.a.presenter.film;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.film.MovieTimesActivity;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.base.presenter.Presenter;
import com.zenvoria.client.a.bean.CinemaListBean;
import com.zenvoria.client.a.bean.CinemaListByDateBean;
import com.zenvoria.client.a.callback.CinemaListView;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.BaseUtil;

/**
 * 获取影院列表
 */
public class CinemaListPresenter extends BasePresenter implements Presenter<CinemaListView>,
        BDLocationListener {
    /**
     * Set in the constructor through attachView and cleared by detachView in onDestroy.
     */
    protected CinemaListView mView;
    protected String cityId;
    protected DroidApplication mAppContext;

    /**
     * Each id tags an outgoing request, and onMessageReceived uses the same id to route the reply.
     */
    public static final int BOX_ID_CINEMA_LIST_DATA = 65809;
    public static final int BOX_ID_CINEMA_LIST_BY_FILM = 65810;
    //百度定位客户端
    private LocationClient mLocationClient = null;

    /**
     * isPullToDown keeps the mode of the last paged request so the reply can report it to the
     * view. alreadyInit lets initInstance build the client only once.
     */
    private boolean isPullToDown = true, alreadyInit = false;

    //标识定位是否进行中
    private boolean isLocating;
    /**
     * Page index for getCinemaData. For example, a pull-down followed by two more calls sends
     * pages 1, 2 and 3.
     */
    private int p;
    /**
     * Empty until a by-film request is made; goToMovieTimesActivity passes whatever value it
     * holds.
     */
    private String mFilmId = "";

    public CinemaListPresenter(DroidApplication appContext, CinemaListView view) {
        super(appContext);
        mAppContext = appContext;
        attachView(view);
    }

    /**
     * Call this before either request method, because both only log when cityId is empty.
     */
    public void initGetBundle(String cityId) {
        this.cityId = cityId;
        BaseUtil.LogI("initGetBundle " + cityId);
    }

    /*
		 * 获取影院信息
		 */
    public void getCinemaData(double lon, double lat, boolean isPullToDown) {
        if (TextUtils.isEmpty(cityId)) {
            BaseUtil.LogII(CinemaListPresenter.this.getClass().getName()+" cityId 不能为空");
        } else {
            //标记请求方式
            if (isPullToDown) {
                p = 1;
            } else {
                p++;

            }
            this.isPullToDown = isPullToDown;
            mAppContext.execute(new FilmManager.getCinemaList(getClass(), BOX_ID_CINEMA_LIST_DATA, cityId, lon, lat, p));
        }

    }

    /*
     * 根据影片获取影院列表
     */
    public void getCinemaDataByFilmId(double lon, double lat, String filmId) {
        if (TextUtils.isEmpty(cityId)) {
            BaseUtil.LogII(CinemaListPresenter.this.getClass().getName() + " cityId 不能为空");
        } else {
            mFilmId = filmId;
            // The by-film request always asks for page 1 and leaves p and isPullToDown untouched.
            mAppContext.execute(new FilmManager.getCinemaListByFilmId(getClass(), BOX_ID_CINEMA_LIST_BY_FILM, cityId, lon, lat, 1, filmId));
        }

    }

    /**
     * 跳转到电影时间
     *
     * @param context
     * @param cinemaId 影院id
     */
    public void goToMovieTimesActivity(Context context, String cinemaId) {
        context.startActivity(MovieTimesActivity.getIntent(context, mFilmId, cinemaId));
    }

    /*
     * 开始定位
     */
    public void startBaiduLocation() {
        // Only the first call builds the client. After onDestroy nulls the client, alreadyInit
        // stays true, so this method no longer starts anything.
        initInstance();
        // The isLocating check keeps a second call from restarting a fix that is still pending.
        if (mLocationClient != null && !isLocating) {
            BaseUtil.LogI("开始定位...");
            mLocationClient.start();
            isLocating = true;
        }
    }

    private void stopBaiduLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        isLocating = false;
    }

    //百度定位接口
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stopping on the first fix means each start delivers one location. It also clears
        // isLocating so a later startBaiduLocation can run again.
        stopBaiduLocation();
        mView.onLocationSuccess(bdLocation);
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        // The payload is stored under "RESPONSE_DATA" and may be null.
        IpiaoResponse mRespon = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
        switch (boxID) {

            case BOX_ID_CINEMA_LIST_DATA:
                // A missing or empty cinema list reaches the view as a null response.
                if (null != mRespon && null != mRespon.readListFromResult(CinemaListBean.class)
                        && mRespon.readListFromResult(CinemaListBean.class).size() != 0) {
                    mView.showSuccess(BOX_ID_CINEMA_LIST_DATA, mRespon, isPullToDown);
                } else {
                    mView.showSuccess(BOX_ID_CINEMA_LIST_DATA, null, isPullToDown);
                }
                break;
            case BOX_ID_CINEMA_LIST_BY_FILM:

                // This branch only checks that "cinemaList" parses, so an empty list still counts
                // as success.
                if (null != mRespon && null != mRespon.readListFromResult("cinemaList", CinemaListByDateBean.CinemaList.class)) {
                    mView.showSuccess(BOX_ID_CINEMA_LIST_BY_FILM, mRespon, isPullToDown);
                } else {
                    mView.showSuccess(BOX_ID_CINEMA_LIST_DATA, null, isPullToDown);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int error, String message) {
        super.onFailed(error, message);
        mView.showFailed(error, message + "onFailed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped and unregistered before the reference is dropped.
        stopBaiduLocation();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
        }
        mLocationClient = null;
        detachView();
    }

    @Override
    public void attachView(CinemaListView view) {
        mView = view;
    }

    public void initInstance() {
        //初始化定位客户端
        if (!alreadyInit) {
            // Built on the SnsApp singleton instead of appContext.
            mLocationClient = new LocationClient(SnsApp.getInstance());
            mLocationClient.registerLocationListener(this);
            //设置定位参数
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            option.setScanSpan(1001);
            option.setPriority(2);
            option.setTimeOut(5000);
            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);
            alreadyInit = true;
        }

    }

    @Override
    public void detachView() {
        mView = null;
    }

    public boolean isLocating() {
        return isLocating;
    }

    /**
     * Setting this to true makes startBaiduLocation skip the start until stopBaiduLocation resets
     * it.
     */
    public void setLocating(boolean locating) {
        isLocating = locating;
    }
}
