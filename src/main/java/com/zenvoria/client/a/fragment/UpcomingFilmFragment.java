/*
 * Shows a paged list of films for one city and one film type, with pull-down to reload and pull-up
 * to append more. newInstance stores the city, cinema and type in the arguments. onActivityCreated
 * reads them back, builds the presenter and requests page 1. Every request goes through getData to
 * the presenter, which answers through showFilmData or showFailed. Each film list is wrapped as
 * items in setData and handed to the base class, which either replaces the list or appends to it.
 * The shared page counter is reset to 1 on reload and raised by one before each pull-up request.
 */
package com.zenvoria.client.a.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.film.ChooseCinemaActivity;
import com.zenvoria.client.a.activity.film.FilmDetailActivity;
import com.zenvoria.client.a.base.recycler.Divider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.bean.FilmBean;
import com.zenvoria.client.a.bean.PageBean;
import com.zenvoria.client.a.callback.TicketListView;
import com.zenvoria.client.a.fragment.baseFilm.BaseFilmFragment;
import com.zenvoria.client.a.presenter.film.TicketListPresenter;
import com.zenvoria.client.a.provider.FooterViewProvider;
import com.zenvoria.client.a.provider.TicketListProvider;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class UpcomingFilmFragment extends BaseFilmFragment implements TicketListView {
    private String mCityId;
    private String mCinemaId;
    public TicketListPresenter mTicketPresenter;
    /**
     * Next page to request. It is 1 on reload and goes up by one for each pull-up, so after two
     * pull-ups it is 3.
     */
    private int page = 1;
    /**
     * Read from the arguments. Only the value 1 lets the buy button act, and it is passed to the
     * detail screen as true.
     */
    private int movieType;//1:上映影片

    public String getmCityId() {
        return mCityId;
    }

    public void setmCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    public String getCinemaId() {
        return mCinemaId;
    }

    public void setCinemaId(String CinemaId) {
        mCinemaId = CinemaId;
    }

    /**
     * A null or empty city id is rejected with NullPointerException, but the cinema id may be
     * null. The values go into the arguments so they are still there when the fragment is
     * re-created.
     */
    public static UpcomingFilmFragment newInstance(String cityId, String cinemaId, int movieType) throws NullPointerException {
        if (TextUtils.isEmpty(cityId)) {
            throw new NullPointerException("参数不能空");
        }
        Bundle bundle = new Bundle();
        bundle.putString("city_id", cityId);
        bundle.putString("cinema_id", cinemaId);
        bundle.putInt("movie_type", movieType);
        UpcomingFilmFragment upcomingFragment = new UpcomingFilmFragment();
        upcomingFragment.setArguments(bundle);
        return upcomingFragment;
    }

    /**
     * 通过 城市ID
     */
    public void refreshByCityId(String cityId) {
        setmCityId(cityId);
        // Paging is reset so the new city starts from the first page and its result replaces the
        // list.
        page = 1;
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The base call shows the loading prompt first. The request then goes out with
        // isPullToDown true, so its result replaces the list.
        super.refreshData();
        getData(mCityId, movieType, page, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAcceptListener(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, so any getData call made before this point does nothing.
        mTicketPresenter = new TicketListPresenter(appContext, this);
        try {
            mPtrRecyclerView.getRefreshableView().addItemDecoration(new Divider(0, 1, getResources().getColor(R.color.line_color)));
            String cityId = getArguments().getString("city_id");
            mCinemaId = getArguments().getString("cinema_id");
            movieType = getArguments().getInt("movie_type");
            BaseUtil.LogI(getClass().getName() + " city_id" + cityId);
            // With no city id nothing is requested, and the loading item stays on screen.
            if (!TextUtils.isEmpty(cityId)) {
                mCityId = cityId;
                getData(cityId, movieType, 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullUpToRefresh(refreshView);
        // The counter is raised before the request, so a pull-up from page 1 asks for page 2 and
        // the results are appended.
        page++;
        getData(mCityId, movieType, page, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        page = 1;
        getData(mCityId, movieType, page, true);
    }

    @Override
    public List<Item> getItems(List<Item> items) {
        BaseUtil.LogI("BaseTicketListFragment getItems");
        return items;
    }

    /**
     * 获取列表 数据
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> list, boolean isPullToDown) {
        List<Item> items = new ArrayList<>();
        for (Object obj : list) {
            // Each film becomes a clickable item tagged with movieType. Both the buy button and
            // the row body send their taps to mListener.
            Item item = new Item.Builder(mActivity)
                    .setItemClickable(true)
                    .setTag(movieType)
                    .withProvider(new TicketListProvider())
                    .setData(obj)
                    .setLayout(R.layout.recycler_item_ticketlist)
                    .addAction(R.id.btnBuyTicket, new ItemChildAction(getContext()).setListener(mListener))
                    .addAction(R.id.ticket_list_item, new ItemChildAction(getContext()).setListener(mListener))
                    .endConfig()
                    .build();
            items.add(item);
        }
        // The header hook runs only on reload, so appended pages never pass through it.
        if (isPullToDown) {
            setHeadData(items);
        }
        setData(items, isPullToDown ? RefreshE.PULL_DOWN : RefreshE.PULL_UP);
    }

    /**
     * Empty here. A subclass can use it to adjust the items of a reload before they are shown.
     */
    public void setHeadData(List<Item> items) {
    }

    public void getData(String cityId, int movieType, int page, boolean isPullToDown) {
        // The presenter is null until onActivityCreated, and in that case the request is skipped.
        if (mTicketPresenter != null) {
            mTicketPresenter.getFilmData(cityId, movieType, page, isPullToDown);
        }
    }

    @Override
    public void showBanner(List<?> list) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void showFilmData(int boxId, int movieType, IpiaoResponse response, boolean isPullToDown) {
        List<FilmBean> list;
        PageBean pageBean;
        switch (boxId) {
            case TicketListPresenter.BOX_ID_FILM_LIST:
                // On a null response the fail prompt is shown and the footer marks the end. The
                // base setData with nulls leaves the list untouched but still posts refresh
                // completion.
                if (response == null) {
                    this.showLoadFailTips();
                    this.setFooterStatus(FooterViewProvider.State.TheEnd);
                    super.setData(null, null);
                    break;
                }
                list = response.readListFromResult(FilmBean.class);
                // An empty page marks the footer as the end; any other result puts the footer back
                // to normal.
                if (list.isEmpty()) {
                    this.setFooterStatus(FooterViewProvider.State.TheEnd);
                } else {
                    this.setFooterStatus(FooterViewProvider.State.Normal);
                }

                this.setData(list, isPullToDown);
                pageBean = response.readObject(PageBean.class);
                // This is true when the current page equals the total, for example page 3 of 3. In
                // that case isLoadEnd also turns pull-up off.
                this.pullUpToRefreshEnable = this.isLoadEnd(pageBean.page);
                break;
        }
    }

    @Override
    public void showFailed(int errCode, String request) {
        // Only failures whose request text contains onFailed switch the footer to the network
        // error state. The fail prompt is shown in every case.
        if (request.contains("onFailed")) {
            this.setFooterStatus(FooterViewProvider.State.NetWorkError);
        }
        this.showLoadFailTips();
    }

    OnActionClickListener mListener = new OnActionClickListener() {
        @Override
        public void onActionClicked(View v, Item item) {
            // The item data is cast to FilmBean, matching what setData put into each item.
            FilmBean mFilmBean = (FilmBean) item.getProvider().getData();
            switch (v.getId()) {
                case R.id.btnBuyTicket:
                    if (movieType == 1) {//只有上映才可以购买
                        ChooseCinemaActivity.actionStart(mActivity, mFilmBean.getTitle(), mCityId, mFilmBean.getAid(), null);
                    }
                    break;
                case R.id.ticket_list_item:
                    // The detail screen receives a flag that is true only when movieType is 1.
                    startActivity(FilmDetailActivity.getIntent(mActivity, mFilmBean.getAid(), mCityId, movieType == 1));
                    break;
            }
        }
    };

}
