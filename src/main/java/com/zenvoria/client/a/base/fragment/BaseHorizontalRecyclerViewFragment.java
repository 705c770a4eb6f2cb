/*
 * Builds a white, full-size RelativeLayout that holds a horizontally scrolling
 * HorizontalRecyclerView, using the margin and padding fields as they stand when the views are
 * first created. Once the activity exists, initRecyclerView gives the list a horizontal layout
 * manager and a BaseAdapter over the list that getItems returns. setData then replaces the
 * adapter's rows or appends to them, and after a PULL_UP it posts a small scroll. Set the margin
 * and padding fields before the first onCreateView, because they are read only at that point.
 */
package com.zenvoria.client.a.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.layoutmanager.HorizontalLinearLayoutManager;
import com.zenvoria.client.a.base.recycler.recyclerview.HorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BaseHorizontalRecyclerViewFragment extends BaseFragment {

    /**
     * Created once and kept, so later onCreateView calls return this same wrapper.
     */
    protected RelativeLayout ptrWrapper;

    protected HorizontalRecyclerView mPtrRecyclerView;

    public BaseAdapter mAdapter;

    protected HorizontalLinearLayoutManager manager;

    public List<Item> items=new ArrayList<>();

    public enum RefreshE {
        PULL_DOWN, PULL_UP
    }

    /**
     * These values go into the recycler view's RelativeLayout params and are read only when that
     * view is first built, so changing them later has no effect.
     */
    protected int topMargin = 0;
    protected int bottomMargin = 0;
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    /**
     * Passed to setPadding in left, top, right, bottom order, which is not the order these fields
     * are declared in.
     */
    protected int leftPadding = 0;
    protected int rightPadding = 0;
    protected int topPadding = 0;
    protected int bottomPadding = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (ptrWrapper == null) {
            ptrWrapper = new RelativeLayout(getActivity());
            ptrWrapper.setBackgroundResource(R.color.white);
            ptrWrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // Because both views are built only when null, a repeated onCreateView returns the wrapper
        // that already holds the list instead of adding a second child.
        if (mPtrRecyclerView == null) {
            mPtrRecyclerView = new HorizontalRecyclerView(getActivity());

            mPtrRecyclerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

            RelativeLayout.LayoutParams lp_rv=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            lp_rv.topMargin=topMargin;
            lp_rv.bottomMargin=bottomMargin;
            lp_rv.leftMargin=leftMargin;
            lp_rv.rightMargin=rightMargin;
            mPtrRecyclerView.setLayoutParams(lp_rv);

            ptrWrapper.addView(mPtrRecyclerView);
        }
        return ptrWrapper;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because initRecyclerView dereferences mPtrRecyclerView,
        // which is still null before then.
        initRecyclerView();
    }

    public void initRecyclerView() {
        // The field gets a fresh empty list on every call, but the adapter is built only once, so
        // on later calls the adapter does not see this new list.
        items = new ArrayList<>();
        if (mAdapter == null) {

            {
                manager = new HorizontalLinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mPtrRecyclerView.setLayoutManager(manager);
            }

            mAdapter = new BaseAdapter(getItems(items));
            mPtrRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Hook for seeding the first adapter; the default returns the empty list it is given.
     */
    public List<Item> getItems(List<Item> items) {
        return items;
    }

    protected void setData(List<Item> items, final RefreshE mRefreshe) {
        // If any argument is null, the adapter update is skipped, but the scroll below is still
        // posted.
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
                if (mRefreshe == RefreshE.PULL_UP) {
                    // The division is done on ints before widening to float, so a height of 301
                    // gives 150. The list then scrolls 150 px on both axes.
                    float dx=mPtrRecyclerView.getHeight()/2;
                    mPtrRecyclerView.smoothScrollBy((int) dx, (int) dx);
                }
            }
        });

    }
}
