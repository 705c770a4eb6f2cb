/*
 * Inflates a RecyclerView from a layout resource and has subclasses supply the scroll direction
 * and the starting rows. After the activity is created, initRecyclerView attaches a
 * LinearLayoutManager and a BaseAdapter, but only if the current view has no adapter yet. setData
 * replaces the adapter's rows or appends to them, and after a PULL_UP it posts a scroll of half
 * the view's height.
 */
package com.zenvoria.client.a.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHorizontalSingleRecyclerViewFragment extends BaseFragment {

    /**
     * Replaced by a newly inflated view on every onCreateView, unlike mAdapter, which survives.
     */
    public RecyclerView mPtrRecyclerView;

    public BaseAdapter mAdapter;

    public List<Item> items=new ArrayList<>();

    public enum RefreshE {
        PULL_DOWN, PULL_UP
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With attachToRoot set to false, the container only supplies layout params. The fragment
        // returns the view, and the system attaches it.
        mPtrRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_cheese_list, container, false);

        return mPtrRecyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
    }

    /**
     * 得到方向
     */
    public abstract int getOrientation();

    public void initRecyclerView() {
        items = new ArrayList<>();

        // The manager and adapter are set once per list view, and the adapter is created once. A
        // later call on the same view only swaps the items field.
        if (mPtrRecyclerView.getAdapter() == null) {
            {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(getOrientation());
                mPtrRecyclerView.setLayoutManager(manager);
            }

            // mAdapter outlives the view, so a re-created list is handed the existing adapter with
            // its current rows instead of a new one.
            if (mAdapter == null) {
                mAdapter = new BaseAdapter(getItems(items));
            }
            mPtrRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Called only when mAdapter is still null, with a fresh empty list. Whatever it returns
     * becomes the adapter's initial data.
     */
    public abstract List<Item> getItems(List<Item> items);

    protected void setData(List<Item> items, final RefreshE mRefreshe) {
        // A null list or a null refresh type leaves the adapter untouched, but the post below
        // still runs.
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
                    // Integer division happens first, so a height of 301 scrolls 150 px on both x
                    // and y.
                    float dx=mPtrRecyclerView.getHeight()/2;
                    mPtrRecyclerView.smoothScrollBy((int) dx, (int) dx);
                }
            }
        });

    }

    /**
     * Returns null until onCreateView has run.
     */
    public RecyclerView getRecyclerView() {
        return mPtrRecyclerView;
    }
}
