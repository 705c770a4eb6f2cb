/*
 * Builds a white wrapper around a vertical PullToRefreshRecyclerView, using the margin and padding
 * fields as they are when the views are first created. The fragment registers itself as the
 * refresh listener for both pull directions. The default refresh handlers load nothing and just
 * close the indicator after 2 seconds, so subclasses override them to fetch data and call setData.
 * setData updates the BaseAdapter and then posts refreshComplete, which stops the indicator and,
 * after a PULL_UP, scrolls by half the header height. onPause also ends any refresh in progress.
 */
package com.zenvoria.client.a.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.PullToRefreshRecyclerView;
import com.zenvoria.client.a.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Built once and reused across onCreateView calls, because both views are created only when
     * null.
     */
    protected RelativeLayout ptrWrapper;

    protected PullToRefreshRecyclerView mPtrRecyclerView;

    public BaseAdapter mAdapter;

    public List<Item> items = new ArrayList<>();

    /**
     * Read only when the list view is first created, so subclasses must set them before the first
     * onCreateView.
     */
    protected int topMargin = 0;
    protected int bottomMargin = 0;
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    protected int leftPadding = 0;
    protected int rightPadding = 0;
    protected int topPadding = 0;
    protected int bottomPadding = 0;

    public enum RefreshE {
        PULL_DOWN, PULL_UP
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (ptrWrapper == null) {
            ptrWrapper = new RelativeLayout(getActivity());
            ptrWrapper.setBackgroundResource(R.color.white);
            ptrWrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        if (mPtrRecyclerView == null) {
            mPtrRecyclerView = new PullToRefreshRecyclerView(getActivity());

            mPtrRecyclerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

            RelativeLayout.LayoutParams lp_rv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp_rv.topMargin = topMargin;
            lp_rv.bottomMargin = bottomMargin;
            lp_rv.leftMargin = leftMargin;
            lp_rv.rightMargin = rightMargin;
            mPtrRecyclerView.setLayoutParams(lp_rv);

            mPtrRecyclerView.setOnRefreshListener(this);

            // A fixed id lets other code find this list with findViewById.
            mPtrRecyclerView.setId(R.id.recycler_view);

            ptrWrapper.addView(mPtrRecyclerView);
        }
        return ptrWrapper;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerView needs mPtrRecyclerView, which onCreateView has already created by this
        // point.
        initRecyclerView();
    }

    /**
     * Called once, when the adapter is first created, with a fresh empty list. The result becomes
     * the adapter's starting rows.
     */
    public abstract List<Item> getItems(List<Item> items);

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The default pull-up loads no data. After 2000 ms it only ends the refresh as PULL_UP,
        // which also scrolls the list.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete(RefreshE.PULL_UP);
                Log.d(getClass().getSimpleName(), "自动加载中...");
            }
        }, 2000L);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The default pull-down also loads nothing and closes the indicator after 2000 ms, with no
        // scroll.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete(RefreshE.PULL_DOWN);
            }
        }, 2000L);
    }

    public void initRecyclerView() {
        items = new ArrayList<>();

        // Both directions are re-enabled on every call, even when the adapter already exists.
        mPtrRecyclerView.setPullDownToRefreshEnable(true);
        mPtrRecyclerView.setPullUpToRefreshEnable(true);
        mPtrRecyclerView.setOnRefreshListener(this);

        if (mAdapter == null) {
            // A LinearLayoutManager without an orientation argument lays rows out vertically.
            mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            mAdapter = new BaseAdapter(getItems(items));
            mPtrRecyclerView.setAdapter(mAdapter);
        }
    }

    protected void setData(List<Item> items, final RefreshE mRefreshe) {
        // A null argument skips the adapter update, but refreshComplete is still posted, so the
        // indicator closes either way.
        if (mAdapter != null && items != null && mRefreshe != null) {
            switch (mRefreshe) {
                case PULL_DOWN:
                    mAdapter.replace(items);
                    break;
                case PULL_UP:
                    mAdapter.insert(items);
                    break;
            }
        }

        mPtrRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // If mRefreshe is null, this only ends the refresh, because the scroll branch
                // requires PULL_UP.
                refreshComplete(mRefreshe);
            }
        });

    }

    /**
     * Ends the refresh without the PULL_UP scroll that the typed overload can perform.
     */
    @Deprecated
    void refreshComplete() {
        mPtrRecyclerView.onRefreshComplete();
    }

    protected void refreshComplete(RefreshE mRefreshe) {
        mPtrRecyclerView.onRefreshComplete();
        if (mRefreshe == RefreshE.PULL_UP) {
            // Uses the header layout's height, not the list's, and divides as ints first. A 121 px
            // header gives 60 px, applied on both axes to the inner refreshable view.
            float dx = mPtrRecyclerView.getHeaderLayout().getHeight() / 2;
            mPtrRecyclerView.mRefreshableView.smoothScrollBy((int) dx, (int) dx);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing PULL_DOWN stops any running indicator without also scrolling the list.
        refreshComplete(RefreshE.PULL_DOWN);
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
        super.onActionItemSelected(actionBar, itemView, itemId);
    }
}
