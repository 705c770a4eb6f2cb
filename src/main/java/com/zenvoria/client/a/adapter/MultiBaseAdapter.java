/*
 * RecyclerView adapter that places at most one header item before the data list and at most one
 * footer item after it. Each adapter position maps to the header, the footer or a list item. The
 * same mapping drives getItem, getItemViewType and binding, and the insert and update methods
 * shift indexes by the header count. Binding hands each Item to its view holder; for clickable
 * items it also wires a click that reports position and item to the listener.
 */
package com.zenvoria.client.a.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;

import java.util.ArrayList;
import java.util.List;

public class MultiBaseAdapter extends BaseAdapter {

    /**
     * header and foot views
     */
    private List<Item> mHeaderViews;
    private List<Item> mFooterViews;
    private onItemClickListener mListener;

    public MultiBaseAdapter() {
        mHeaderViews = new ArrayList<>();
        mFooterViews = new ArrayList<>();
    }

    public MultiBaseAdapter(List<Item> list) {
        super(list);

        mHeaderViews = new ArrayList<>();
        mFooterViews = new ArrayList<>();
    }

    @Override
    public List<Item> getList() {
        return mList;
    }

    @Override
    public Item getItem(int position) {
        return isHeader(position) ? getHeaderView() : isFooter(position) ? getFooterView() : super.getItem(position);
    }

    /**
     * Clears the list first, so a second call replaces the header rather than adding one; a null
     * header throws.
     */
    public void addHeaderView(Item adapter) {
        if (adapter != null) {
            mHeaderViews.clear();
            mHeaderViews.add(adapter);
        } else {
            throw new RuntimeException("header is null");
        }
    }

    public void addFooterView(Item adapter) {
        if (adapter != null) {
            mFooterViews.clear();
            mFooterViews.add(adapter);
        } else {
            throw new RuntimeException("footer is null");
        }
    }

    public void removeHeaderView(Item view) {
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    /**
     * Removes whatever footer is current. With none, getFooterView returns null and the list is
     * left unchanged.
     */
    public void removeFooterView() {
        mFooterViews.remove(getFooterView());
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public Item getFooterView() {
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    public Item getHeaderView() {
        return getHeaderViewsCount() > 0 ? mHeaderViews.get(0) : null;
    }

    /**
     * A header can only sit at position 0, and only when one is set.
     */
    public boolean isHeader(int position) {
        return getHeaderViewsCount() > 0 && position == 0;
    }

    /**
     * The footer is the last position. Example: one header, three items and a footer give five
     * positions, so position 4 is the footer.
     */
    public boolean isFooter(int position) {
        int lastPosition = getItemCount() - 1;
        return getFooterViewsCount() > 0 && position == lastPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header is checked first, so with a header and footer but no items, position 0 binds
        // the header and 1 the footer.
        if (isHeader(position)) {
            bindMultipleViewHolder(holder, getHeaderView(), position);
        } else if (isFooter(position)) {
            bindMultipleViewHolder(holder, getFooterView(), position);
        } else {
            // Data items are offset by the header count: with a header, position 2 binds
            // mList.get(1).
            bindMultipleViewHolder(holder, mList.get(position - getHeaderViewsCount()), position);
        }
    }

    private void bindMultipleViewHolder(BaseViewHolder holder, final Item item, final int position) {
        if (item != null) {
            if (item.isItemClickable()) {
                // The listener captures the position at bind time, which is why remove refreshes
                // the rows after it.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // Exceptions thrown by the listener are printed and swallowed, so a
                            // click cannot crash the list.
                            try {
                                mListener.itemClick(position, item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            item.setPosition(position);
            holder.build(item);
        }
    }

    @Override
    public int getItemCount() {
        int i = getHeaderViewsCount() + getFooterViewsCount();
        if (mList != null) {
            i = mList.size() + getHeaderViewsCount() + getFooterViewsCount();
        }
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer report their provider's layout id as the view type; data rows defer to
        // the base class.
        return isHeader(position) ? getHeaderView().getProvider().getLayout() :
                isFooter(position) ? getFooterView().getProvider().getLayout() : super.getItemViewType(position);
    }

    public void LastInsert(Item item) {
        // The index is taken before the add, so it equals the new item's adapter position, just
        // before the footer.
        int lastPosition = getHeaderViewsCount() + mList.size();
        mList.add(item);
        notifyItemInserted(lastPosition);
    }

    public void insert(int position, Item data) {
        // The header count is added to the given position, and the sum is used both as the list
        // index and as the notified adapter position.
        int p = position + getHeaderViewsCount();
        mList.add(p, data);
        notifyItemRangeInserted(p, 1);
    }

    @Override
    public void insert(List<Item> list) {
        int lastPosition = getHeaderViewsCount() + mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(lastPosition, list.size());
    }

    @Override
    public void replace(List<Item> list) {
        if (mList.size() < list.size()) {
            //如果数量增加
            notifyItemRangeInserted((mList.size() + getHeaderViewsCount()) - 1, list.size() - mList.size());
        }

        if (mList.size() > list.size()) {
            //如果数量减少
            notifyItemRangeRemoved(list.size() + getHeaderViewsCount(), mList.size() - list.size());
        }
        // After any size-change notices, the list is cleared and refilled in place, keeping the
        // same list object.
        mList.clear();
        notifyItemRangeRemoved(getHeaderViewsCount(), list.size());
        mList.addAll(list);
        notifyItemRangeInserted(getHeaderViewsCount(), list.size());
    }

    @Override
    public void update(List<Item> list) {
        if (mList.size() < list.size()) {
            //如果数量增加
            notifyItemRangeInserted((mList.size() + getHeaderViewsCount()) - 1, list.size() - mList.size());
        }

        if (mList.size() > list.size()) {
            //如果数量减少
            notifyItemRangeRemoved((list.size() + getHeaderViewsCount()) - 1, mList.size() - list.size());
        }
        // Takes the given list itself as the backing list, then redraws everything.
        mList = list;
        notifyDataSetChanged();
    }

    public void update(int position, Item data) {
        mList.remove(getHeaderViewsCount() + position);
        mList.add(getHeaderViewsCount() + position, data);
        notifyItemChanged(getHeaderViewsCount() + position, data);
    }

    @Override
    public void remove(int position) {
        mList.remove(mList.get(getHeaderViewsCount() + position));
        notifyItemRemoved(getHeaderViewsCount() + position);
        // Rebinds every row because click listeners hold the position they were bound with.
        notifyItemRangeChanged(0, mList.size() + getHeaderViewsCount() - 1);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemDismiss(int position) {
        super.onItemDismiss(position);
    }
}
