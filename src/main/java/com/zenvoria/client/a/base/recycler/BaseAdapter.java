/*
 * The provider's layout id doubles as the view type, so onCreateViewHolder inflates that id
 * directly and holders are reused only between items with the same layout. Binding sets the click
 * listener, stores the position on the item, then lets the provider render. remove and onItemMove
 * keep the stored positions in step, while insert, replace and update leave them to the next bind.
 * The list is either the caller's own (constructor, update) or a private copy (replace).
 */
package com.zenvoria.client.a.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 适配器：每个 Item 的 provider 布局即 viewType，绑定时交给 provider 渲染。
 */
public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> implements ItemTouchHelperAdapter {

    protected List<Item> mList;

    private onItemClickListener mListener;

    public BaseAdapter() {
        this(new ArrayList<Item>());
    }

    public BaseAdapter(List<Item> list) {
        mList = list;
    }

    public List<Item> getList() {
        return mList;
    }

    public Item getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final Item item = getItem(position);
        if (item.isItemClickable()) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so a click after a
                    // move or removal reports the current item. NO_POSITION, meaning the holder is
                    // being removed, is ignored.
                    int current = holder.getAdapterPosition();
                    if (mListener != null && current != RecyclerView.NO_POSITION) {
                        mListener.itemClick(current, getItem(current));
                    }
                }
            });
        } else {
            // Recycled holders may still carry a listener from a clickable item, so it is cleared
            // here.
            holder.view.setOnClickListener(null);
        }
        item.setPosition(position);
        holder.build(item);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A provider without setLayout reports 0 as both the view type and the layout to inflate.
        return getItem(position).getProvider().getLayout();
    }

    /**
     * 追加到末尾（上拉加载）。
     */
    public void insert(List<Item> list) {
        // Example: with 10 items, inserting 5 notifies the range 10 to 14.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * 换成 list 的副本（下拉刷新）。
     */
    public void replace(List<Item> list) {
        // Copying means later changes to the caller's list do not reach the adapter.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * 直接使用 list 本身。
     */
    public void update(List<Item> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        // Only the items after the gap are renumbered. For example, removing index 2 of 5 moves
        // the old items 3 and 4 to positions 2 and 3.
        for (int i = position; i < mList.size(); i++) {
            mList.get(i).setPosition(i);
        }
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mList, fromPosition, toPosition);
        // A swap moves only these two items, so only their stored positions change.
        mList.get(fromPosition).setPosition(fromPosition);
        mList.get(toPosition).setPosition(toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Dismissal is a full remove, including the renumbering.
        remove(position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public BaseViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void build(Item item) {
            item.getProvider().render(view, item);
        }
    }

    public interface onItemClickListener {
        void itemClick(int position, Item item);
    }
}
