/*
 * Base for the film list screens. It owns the adapter, a loading placeholder item and a load-more
 * footer item, and switches between them as data arrives. initRecyclerView seeds the list with the
 * loading item. Once setData applies real items the loading provider is dropped, so a later
 * refreshData puts a fresh loading item back. pullUpToRefreshEnable is shared with subclasses:
 * isLoadEnd sets it to true on the last page, a pull-down clears it and turns pull-up back on, and
 * the footer's tap-to-load works only while it is false. Both pull gestures hide their indicator
 * after five seconds in any case.
 */
package com.zenvoria.client.a.fragment.baseFilm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.adapter.MultiBaseAdapter;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.bean.PageBean;
import com.zenvoria.client.a.provider.FooterViewProvider;
import com.zenvoria.client.a.provider.common.LoadingProvider;

import java.util.ArrayList;
import java.util.List;

public class BaseFilmFragment extends BaseRecyclerFragment {


    /**
     * Off by default, so addHeadView does nothing until setAddHeader(true) is called.
     */
    private boolean isAddHeader;

    /**
     * Set to true in onCreate, so the footer can be added in onActivityCreated.
     */
    private boolean isAddFooter;

    private String defaultString;

    /**
     * 列表加载数据提示 提供者
     */
    private LoadingProvider mLoadingProvider;

    public MultiBaseAdapter mAdapter;

    /**
     * Replaced each time a footer item is built and set to null when the footer is removed.
     * setFooterStatus does nothing while it is null.
     */
    private FooterViewProvider mFooterViewProvider;

    private View mFootView;

    private View mFootPb;

    private TextView mFootText;

    // 为 true 时表示已加载到最后一页
    public boolean pullUpToRefreshEnable;

    /**
     * item数据
     */
    @Override
    public List<Item> getItems(List<Item> items) {
        return items;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAddFooter(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The footer is added only when isAddFooter is set and the adapter already exists.
        addFootView(getFooterView());
    }

    @Override
    public void initRecyclerView() {
        // 初始化items
        items = new ArrayList<>();
        // The list starts with only the loading item until setData replaces it.
        items.add(getLoadingItem());

        mPtrRecyclerView.setPullDownToRefreshEnable(true);
        mPtrRecyclerView.setPullUpToRefreshEnable(true);

        mPtrRecyclerView.setOnRefreshListener(this);


        // The layout manager and adapter are built once, and later calls keep the existing
        // adapter.
        if (mAdapter == null) {
            mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new MultiBaseAdapter(getItems(items));
            mPtrRecyclerView.setAdapter(mAdapter);
        }


    }


    /**
     * 添加脚部数据
     */
    public void addFootView(Item itemView) {
        if (isAddFooter && mAdapter != null && itemView != null) {
            mAdapter.addFooterView(getFooterView());
        }
    }

    /**
     * 脚部视图
     */
    private Item getFooterView() {
        // The new provider is kept so that setFooterStatus acts on the footer just built. Taps on
        // the footer go to mLoadMoreListener.
        mFooterViewProvider = new FooterViewProvider();
        Item mFooterView = new Item.Builder(mActivity)
                .setItemClickable(false)
                .setTag("CONTENT")
                .withProvider(mFooterViewProvider)
                .setLayout(R.layout.itemlayout_foot_view_layout)
                .addAction(R.id.item_layout_foot_view,
                        new ItemChildAction(getContext()).setListener(mLoadMoreListener))
                .endConfig()
                .build();
        return mFooterView;
    }

    public void setFooterStatus(FooterViewProvider.State state) {
        if (mFooterViewProvider != null) {
            switch (state) {
                case Normal:
                    mFooterViewProvider.onLoadOver();
                    break;
                case TheEnd:
                    mFooterViewProvider.loadEnd();
                    break;
                case Loading:
                    mFooterViewProvider.onLoading();
                    break;
                case NetWorkError:
                    mFooterViewProvider.loadFailed();
                    break;
            }
        }
    }

    /**
     * 添加视图
     */
    public void addHeadView(Item mHeader) {
        if (isAddHeader && mAdapter != null && mHeader != null) {
            mAdapter.addHeaderView(mHeader);
        }
    }

    /**
     * 更新Header 视图
     */
    public void updateHeader() {
        // Notifies a change only when a header exists, and only at the header's own adapter
        // position.
        if (mAdapter != null && mAdapter.getHeaderViewsCount() > 0) {
            mAdapter.notifyItemChanged(mAdapter.getHeaderView().getPosition());
        }
    }


    /**
     * 加载数据中 提示
     */
    private Item getLoadingItem() {
        // A tap on the loading text goes to mLoadMoreListener, which calls refreshData to retry.
        mLoadingProvider = new LoadingProvider();
        Item mLoadmoreItem = new Item.Builder(mActivity)
                .setItemClickable(false)
                .setTag("empty")
                .withProvider(mLoadingProvider)
                .setLayout(R.layout.itemlayout_loading_layout)
                .addAction(R.id.loading_text,
                        new ItemChildAction(getContext()).setListener(mLoadMoreListener))
                .endConfig()
                .build();

        return mLoadmoreItem;
    }

    /**
     * 刷新状态
     */
    public void setLoadingStatus(LoadingProvider.State state, String msg) {
        if (mLoadingProvider != null) {
            /** 状态更改 */
            switch (state) {
                case Loading:
                    mLoadingProvider.isShowPb(true);
                    break;
                case Empty:
                case NetWorkError:
                    mLoadingProvider.isShowPb(false);
                    break;
            }
            mLoadingProvider.setLoadingText(msg);
        }
    }

    /**
     * 刷新数据
     */
    protected void refreshData() {
        // While the placeholder is still shown, only its status changes. After real data has
        // replaced it, the whole list is swapped for a new loading item.
        if (mLoadingProvider != null) {
            setLoadingStatus(LoadingProvider.State.Loading, "努力加载中...");
        } else {
            List<Item> items = new ArrayList<>();
            items.add(getLoadingItem());
            if (mAdapter != null) {
                mAdapter.replace(items);
            }
        }


    }


    /**
     * 设置数据
     *
     * @param list          数据列表
     * @param isReplaceData 是否覆盖原列表 如果是，就为下拉刷新
     */
    @Override
    protected void setData(List<Item> list, RefreshE isReplaceData) {
        // A null list or null mode leaves both the list and the loading provider as they are.
        // Otherwise the provider is dropped, because the placeholder is gone. PULL_DOWN replaces
        // the list and scrolls to the top; PULL_UP appends.
        if (mAdapter != null && list != null && isReplaceData != null) {
            //设置空闲
            mLoadingProvider = null;
            switch (isReplaceData) {
                case PULL_DOWN:
                    mAdapter.replace(list);
                    scrollToTop();
                    break;
                case PULL_UP:
                    mAdapter.insert(list);
                    break;
            }
        }
        // Completion is posted to the view's queue and runs even when no items were applied.
        mPtrRecyclerView.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      refreshComplete(isReplaceData);
                                  }
                              }
        );


    }

    /**
     * 下拉刷新，滚定定顶部
     */
    protected void scrollToTop() {
        /** 滚动到顶部 */
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.getRefreshableView().scrollToPosition(0);
        }
    }

    /**
     * 上拉加载更多监听
     */
    public void setPullUpToRefreshEnable(boolean pullUpToRefreshEnable) {
        // Turning pull-up off also removes the footer and clears its provider, so later footer
        // status calls do nothing.
        if (!pullUpToRefreshEnable) {
            if (mAdapter != null && mAdapter.getFooterViewsCount() > 0) {
                mAdapter.removeFooterView();
                mFooterViewProvider = null;
            }
        }
        mPtrRecyclerView.setPullUpToRefreshEnable(pullUpToRefreshEnable);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {

        // After the last page was reached, a reload turns pull-up back on and clears the end flag.
        if (pullUpToRefreshEnable) {
            //刷新时，会恢复上拉控件
            mPtrRecyclerView.setPullUpToRefreshEnable(true);
            pullUpToRefreshEnable = false;
        }
        // Fallback that hides the refresh indicator after 5000 ms, whether or not data arrived.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 5000);
    }

    /**
     * 上拉刷新 无限获取数据
     */
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {

        // Subclasses call this first and then request the next page.
        this.setFooterStatus(FooterViewProvider.State.Loading);


        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 5000);
    }

    @Override
    protected void refreshComplete(RefreshE isReplaceData) {
        super.refreshComplete(isReplaceData);
    }


    /**
     * 上拉加载更多 监听
     */
    OnActionClickListener mLoadMoreListener = new OnActionClickListener() {
        @Override
        public void onActionClicked(View v, Item item) {
            switch (v.getId()) {
                case R.id.loading_text:
                    //当数据为空
                    refreshData();
                    break;
                case R.id.item_layout_foot_view:
                    // A footer tap loads more only while the last page has not been reached. The
                    // call goes through onPullUpToRefresh, which subclasses override to fetch the
                    // next page.
                    if (!pullUpToRefreshEnable) {
                        //点击加载更多数据
                        setFooterStatus(FooterViewProvider.State.Loading);
                        onPullUpToRefresh(mPtrRecyclerView);
                    }
                    break;
            }
        }
    };

    public void setAddFooter(boolean addFooter) {
        this.isAddFooter = addFooter;
    }

    public void setAddHeader(boolean addHeader) {
        this.isAddHeader = addHeader;
    }

    public void showLoadFailTips() {
        // The Empty state hides the progress bar and shows a retry message, and tapping it calls
        // refreshData.
        this.setLoadingStatus(LoadingProvider.State.Empty, "获取数据失败，点击我刷新重试");
    }

    /**
     * 显示底部tips
     *
     * @return 加载是否结束
     */
    public boolean isLoadEnd(PageBean.mPageBean pageBean) {
        // Equal pages mean the last page: 3 of 3 returns true, while 2 of 3 returns false. A null
        // page also returns false and leaves pull-up on.
        if (pageBean != null && pageBean.getCurPage() == pageBean.getTotalPages()) {
            mPtrRecyclerView.setPullUpToRefreshEnable(false);
            this.setFooterStatus(FooterViewProvider.State.TheEnd);
            return true;
        }
        return false;
    }

}
