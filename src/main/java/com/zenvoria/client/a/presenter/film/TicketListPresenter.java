/*
 * Requests film list pages and banners for a ticket list and passes the replies to a
 * TicketListView. Each request's box id is a base constant plus the movie type, so replies for
 * different types arrive under different ids. getFilmData records the type and pull direction, and
 * onMessageReceived forwards only the film replies whose id matches the most recently requested
 * type. Banners are forwarded only under BOX_ID_FILM_BANNER + 1.
 */
package com.zenvoria.client.a.presenter.film;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.bean.FilmBannerBean;
import com.zenvoria.client.a.bean.FilmBean;
import com.zenvoria.client.a.callback.TicketListView;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.BaseUtil;

public class TicketListPresenter extends BasePresenter {
    public final int BOX_ID_FILM_LIST2 = 308;
    public final int BOX_ID_FILM_LIST1 = 307;
    public static final int BOX_ID_FILM_LIST = 306;
    public static final int BOX_ID_FILM_BANNER = 322;
    private final DroidApplication mAppContext;
    private TicketListView mTicketView;

    private boolean isPullToDown;
    private int movieType;
    private int p;

    public TicketListPresenter(DroidApplication appContext, TicketListView ticketListView) {
        super(appContext);
        mAppContext = appContext;
        mTicketView = ticketListView;
    }

    public void initGetBundle(Bundle bundle) {

    }

    public void getHotFilmData(int type){
        // The type is added to the box id; type 1 gives 323, the only banner id handled in
        // onMessageReceived.
        mAppContext.execute(new FilmManager.getFilmBanner(getClass(), BOX_ID_FILM_BANNER + type));
    }


    /**
     *
     * @param cityId 城市id
     * @param type 电影类型
     * @param p  当前页
     */
    public void getFilmData(String cityId, int type, int p,boolean isPullToDown) {
        // An empty or null cityId is only logged: no request is sent, and the stored type and pull
        // flag keep their earlier values.
        if(TextUtils.isEmpty(cityId)){
            BaseUtil.LogII(getClass().getName() + " cityId 不能为空");
        }else{
            this.isPullToDown = isPullToDown;
            this.movieType = type;
            // For example, type 2 sends the request under 306 + 2 = 308.
            mAppContext.execute(new FilmManager.getFilmList(getClass(), BOX_ID_FILM_LIST + type,cityId,type,p));
        }
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        IpiaoResponse mRespon = (IpiaoResponse)letter.getSerializable("RESPONSE_DATA");
        switch (boxID) {
            case (BOX_ID_FILM_BANNER+1):
                // readList is called twice, once for the null check and once for the data passed
                // to the view.
                if(mRespon != null && mRespon.readList(FilmBannerBean.class) != null) {
                    mTicketView.showBanner(mRespon.readList(FilmBannerBean.class));
                }
                break;
            default:
                BaseUtil.LogII(boxID + " abc_boxID " + (BOX_ID_FILM_LIST+this.movieType));

                // After another type is requested, a late reply for the earlier type no longer
                // matches and is dropped.
                if(boxID == (BOX_ID_FILM_LIST+this.movieType)) {

                    if(mRespon != null){
                        if(mRespon.readListFromResult(FilmBean.class) != null) {
                            // The view always receives the base id BOX_ID_FILM_LIST with the type,
                            // and gets null in place of a response when the response is missing or
                            // its list reads as null.
                            mTicketView.showFilmData(BOX_ID_FILM_LIST,this.movieType,mRespon,isPullToDown);
                        }else{
                            mTicketView.showFilmData(BOX_ID_FILM_LIST,this.movieType,null,isPullToDown);
                        }
                    }else{
                        mTicketView.showFilmData(BOX_ID_FILM_LIST,this.movieType,null,isPullToDown);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int error, String message) {
        super.onFailed(error, message);
        // The text "onFailed" is appended to the message before it reaches the view.
        mTicketView.showFailed(error, message+"onFailed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view reference so the presenter no longer holds it after destruction.
        mTicketView = null;
    }
}
