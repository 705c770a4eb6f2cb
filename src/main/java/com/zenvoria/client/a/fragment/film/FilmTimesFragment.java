/*
 * Builds one row for each showing in a pull-to-refresh list with both pull directions turned off.
 * Tapping a row asks iMovieTimes to open ticket buying for that showing's cinema and sequence
 * number. Tapping a row's coupon arrow runs the shared ItemAnimation to open or close that row's
 * details. A scroll listener tracks whether the list is at its top in shouldDelegateTouch and
 * posts on the default EventBus only when that value changes. Instances come from getInstance, the
 * only place the title, list and callback are set.
 */
package com.zenvoria.client.a.fragment.film;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.action.IMovieTimes;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.bean.FilmShowingBean;
import com.zenvoria.client.a.others.MyEvent;
import com.zenvoria.client.a.provider.film.TimesFragmentProvider;
import com.zenvoria.client.a.utils.anim.ItemAnimation;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 某一天的场次列表(MovieTimesActivity 每个日期一页)。列表是否在顶部决定顶部 DragTopLayout 能否拖动,
 * 变化时发 MyEvent(是否在顶部, 日期页标题) 给 MovieTimesActivity。
 */
public class FilmTimesFragment extends BaseRecyclerFragment {
    private String mTitle;
    private List<FilmShowingBean.Showing> mList;
    private IMovieTimes iMovieTimes;
    private ItemAnimation itemAnimation;
    /**
     * Starts true because a new list is at its top. The scroll listener keeps it current, and
     * scrollToFirstItem resets it.
     */
    private boolean shouldDelegateTouch = true;

    /**
     * title 必须与该页 tab 的文字相同, MovieTimesActivityPresenter.setTouchMode 靠它认页。
     */
    public static FilmTimesFragment getInstance(String title, List<FilmShowingBean.Showing> list, IMovieTimes iMovieTimes) {
        // These fields are set directly rather than stored in arguments, so a fragment the
        // platform recreates has none of them.
        FilmTimesFragment fragment = new FilmTimesFragment();
        fragment.mTitle = title;
        fragment.mList = list;
        fragment.iMovieTimes = iMovieTimes;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With both pull directions off, the pull-to-refresh list behaves as a plain list here.
        mPtrRecyclerView.setPullDownToRefreshEnable(false);
        mPtrRecyclerView.setPullUpToRefreshEnable(false);
        mAdapter.setOnItemClickListener(new BaseAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position, Item item) {
                // The provider's data is the Showing passed to setData in getItems, which is why
                // the cast holds.
                FilmShowingBean.Showing showing = (FilmShowingBean.Showing) item.getProvider().getData();
                iMovieTimes.goToBuyTicketActivity(showing.cinemaid, showing.seq_no);
            }
        });
        mPtrRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false when nothing lies above the first visible row.
                boolean atTop = !recyclerView.canScrollVertically(-1);
                // Posting only on a change gives one event per crossing. For example, scrolling
                // down from the top posts false once, and coming back posts true once.
                if (atTop != shouldDelegateTouch) {
                    shouldDelegateTouch = atTop;
                    EventBus.getDefault().post(new MyEvent(atTop, mTitle));
                }
            }
        });
    }

    @Override
    public List<Item> getItems(List<Item> items) {
        // 系统重建时只走无参构造, 没有场次
        if (mList == null) {
            return items;
        }
        // Every row's provider gets this one ItemAnimation, built from mList, so every arrow click
        // goes through the same object.
        itemAnimation = new ItemAnimation(mList);
        for (FilmShowingBean.Showing showing : mList) {
            TimesFragmentProvider provider = new TimesFragmentProvider();
            provider.setItemAnimation(itemAnimation);
            items.add(new Item.Builder(mActivity).setItemClickable(true).withProvider(provider)
                    .setData(showing).setLayout(R.layout.movie_times_layout_item)
                    .addAction(R.id.movie_times_layout_item_show_coupon, new ItemChildAction(appContext).setListener(mListener))
                    .endConfig().build());
        }
        return items;
    }

    /**
     * 点箭头展开/收起活动信息
     */
    OnActionClickListener mListener = new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Item item) {
            // The provider hands over this row's views for the animation to work on, together with
            // the row's position.
            TimesFragmentProvider provider = (TimesFragmentProvider) item.getProvider();
            itemAnimation.startAnimation(provider.getShowCoupon(), provider.getExpandLayout(),
                    provider.getLine(), item.getPosition());
        }
    };

    /**
     * 列表是否在顶部(在顶部时触摸交给 DragTopLayout)
     */
    public boolean getShouldDelegateTouch() {
        return shouldDelegateTouch;
    }

    public void scrollToFirstItem() {
        // 页面可能还没建好 view
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.getRefreshableView().scrollToPosition(0);
        }
        // Set without waiting for a scroll event, so getShouldDelegateTouch reports the top at
        // once, even when the view is not built yet. No MyEvent is posted for this reset.
        shouldDelegateTouch = true;
    }
}
