/*
 * Recycler adapter whose list can be filtered by text and can carry a banner item at index 0.
 * Filtering snapshots the list on first use and keeps the items that the subclass's filterRule
 * accepts. The result is then handed to update.
 */
package com.zenvoria.client.a.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.provider.TicketBannerProvider;
import com.zenvoria.client.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 0       ：banner滚动球
 */

public abstract class SearchAdapter extends BaseAdapter implements Filterable {

    private SearchFilter mFilter;
    /**
     * Filled on the first filter pass only; later changes to mList are not seen by filtering.
     */
    private List<Item> mOriginalList;     /*备份列表，用于刷缓存列表*/
    private final Object mLock = new Object();

    public SearchAdapter(List<Item> list) {
        super(list);
    }

    /**
     * 插入顶部头广告
     */
    public void insertHead(Item mTicketBanner) {
        // The banner goes in front of the data at index 0, which updateHead relies on.
        mList.add(0, mTicketBanner);
        notifyItemInserted(0);
    }

    /**
     * Assumes the item at index 0 carries a TicketBannerProvider; anything else fails the cast.
     */
    public void updateHead(List<?> beadlist) {
        ((TicketBannerProvider) mList.get(0).getProvider()).setDataList(beadlist);
    }

    /**
     * Only sends change notices, for the size difference and for the first list.size() rows; mList
     * itself is not changed here.
     */
    public void updateOthers(List<Item> list) {
        if (mList.size() < list.size()) {
            //如果数量增加
            notifyItemRangeInserted(mList.size(), list.size() - mList.size());
        }

        if (mList.size() > list.size()) {
            //如果数量减少
            notifyItemRangeRemoved(list.size(), mList.size() - list.size());
        }
        notifyItemRangeChanged(0, list.size());
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new SearchFilter();
        }
        return mFilter;
    }

    public abstract boolean filterRule(CharSequence key, Item item);

    class SearchFilter extends Filter {
        public SearchFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Runs on the filter's worker thread; the lock guards creating and copying the
            // snapshot.
            if (mOriginalList == null) {
                synchronized (mLock) {
                    mOriginalList = new ArrayList<>(mList);
                }
            }
            // A null or empty prefix returns a copy of the full snapshot, restoring the unfiltered
            // list.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<Item> list = new ArrayList<>(mOriginalList);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                ArrayList<Item> newValues = new ArrayList<>();
                for (Item i : mOriginalList) {
                    if (filterRule(prefix, i)) {
                        newValues.add(i);
                    }
                }
                // set up results and return
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results are applied on the UI thread; a bad cast or a failing update is only logged.
            try {
                List<Item> newValues = new ArrayList<>();
                newValues = (List<Item>) results.values;
                if (results.count > 0) {
                    update(newValues);
                } else {
                    update(newValues);
                }
            } catch (Exception e) {
                BaseUtil.LogI(" SearchAdapter:" + e);
            }
        }

    }
}
