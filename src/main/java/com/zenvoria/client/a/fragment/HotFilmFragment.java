/*
 * Adds a banner head row to the upcoming-film list. A pull-down fetch also requests hot-film data
 * through mTicketPresenter, and showBanner either inserts the banner as the first adapter item or
 * replaces that item once it exists. setHeadData keeps the built banner at position 0 when the
 * list is rebuilt. The banner's auto-scroll is on between onResume and onPause, and its resources
 * are released on detach.
 */
package com.zenvoria.client.a.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.provider.TicketBannerProvider;

import java.util.List;

public class HotFilmFragment extends UpcomingFilmFragment {
    private TicketBannerProvider mBannerProvider;
    private Item headItem;

    /**
     * Stores the values under the literal keys "city_id", "cinema_id" and "movie_type". A null or
     * empty city id throws NullPointerException, while cinemaId is stored as given.
     */
    public static HotFilmFragment newInstance(String cityId, String cinemaId, int movieType) throws NullPointerException {
        if (TextUtils.isEmpty(cityId)) {
            throw new NullPointerException("参数不能空");
        }
        Bundle bundle = new Bundle();
        bundle.putString("city_id", cityId);
        bundle.putString("cinema_id", cinemaId);
        bundle.putInt("movie_type", movieType);

        HotFilmFragment hotFilmFragment = new HotFilmFragment();
        hotFilmFragment.setArguments(bundle);
        return hotFilmFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing until mTicketPresenter exists.
     */
    public void getHeadData() {
        if (mTicketPresenter != null) {
            mTicketPresenter.getHotFilmData(1);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void getData(String cityId, int movieType, int page, boolean isPullToDown) {
        // On a pull-down the head data is requested before the list, so the banner refreshes
        // together with it. Other loads fetch only the list.
        if (isPullToDown) {
            getHeadData();
        }
        super.getData(cityId, movieType, page, isPullToDown);
    }

    @Override
    public void setHeadData(List<Item> items) {
        // Puts the last built banner item at index 0, so a rebuilt list keeps it. Until a banner
        // arrives, the parent's head rows are used.
        if (headItem != null) {
            items.add(0, headItem);
        } else {
            super.setHeadData(items);
        }

    }

    @Override
    public void showBanner(List<?> o) {
        // Null or empty banner data leaves the current head row as it is.
        if (o != null && !o.isEmpty()) {
            updateHead(o);
        }
    }

    private Item getHeadItem(List<?> list) {
        if (mBannerProvider == null) {
            mBannerProvider = new TicketBannerProvider(getActivity());
        }

        headItem = new Item.Builder(mActivity)
                        .setItemClickable(true)
                        .setTag("HEAD")
                        .withProvider(mBannerProvider)
                        .setData(list)
                        .setLayout(R.layout.itemlayout_banner_view)
                        .endConfig()
                        .build();
        return headItem;
    }

    private void updateHead(List<?> list) {
        // The first banner data inserts a new row 0 and scrolls to the top so the banner is
        // visible; later data replaces row 0. The null check has to come first, because
        // getHeadItem assigns headItem.
        if (headItem == null) {
            mAdapter.insert(0, getHeadItem(list));
            scrollToTop();
        } else {
            mAdapter.update(0, getHeadItem(list));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerProvider != null) {
            mBannerProvider.setAutoScroll(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerProvider != null) {
            mBannerProvider.setAutoScroll(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mBannerProvider != null) {
            mBannerProvider.releaseResource();
        }
    }
}
