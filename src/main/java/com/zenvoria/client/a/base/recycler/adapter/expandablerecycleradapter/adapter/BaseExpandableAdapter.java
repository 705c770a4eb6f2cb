/*
 * Shows a flat list of rows in which tapping a row that implements ExpandableListItem inserts its
 * children right after it, or removes them again. mDataList is the live list of visible rows and
 * is changed in place, so it is the same list object the caller passed to the constructor.
 * Subclasses map each row to a type key and each key to an AbstractAdapterItem. getItemViewType
 * turns keys into small integers that onCreateViewHolder maps back, so a key is always registered
 * before a holder of that type is created.
 */
package com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.model.ExpandableListItem;
import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开列表适配器：data 为当前显示的条目；点击 ExpandableListItem 时在其后插入或移除子条目。
 * 子类按数据给出类型(getItemViewType(Object))，再按类型给出条目视图(getItemView)。
 */
@SuppressWarnings("unchecked")
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ViewHolder> {

    protected List<Object> mDataList;

    /**
     * Types seen so far; a type's index here is its RecyclerView view type.
     */
    private final List<Object> mTypes = new ArrayList<>();

    public BaseExpandableAdapter(List data) {
        mDataList = data;
    }

    @NonNull
    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    /**
     * The default puts every row under the single key -1, so a subclass with more than one row
     * layout must override it.
     */
    public Object getItemViewType(Object t) {
        return -1;
    }

    /**
     * A key is registered the first time it is seen, and its index in mTypes becomes the view
     * type. For example, keys A then B give 0 and 1, and A again gives 0. Keys are compared with
     * equals, and mTypes only grows.
     */
    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(mDataList.get(position));
        if (!mTypes.contains(type)) {
            mTypes.add(type);
        }
        return mTypes.indexOf(type);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * viewType is an index produced by getItemViewType, so mTypes.get recovers the key. Each
     * holder gets its own AbstractAdapterItem, which binds its views once here and is then reused
     * for every row bound to that holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractAdapterItem<Object> item = getItemView(mTypes.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.onBindViews(view);
        item.onSetViews();
        return new ViewHolder(view, item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Object data = mDataList.get(position);
        holder.item.onUpdateViews(data, position);
        // The listener is set or cleared on every bind because a holder can be recycled between
        // expandable rows and plain rows.
        if (data instanceof ExpandableListItem) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, because rows above may
                    // have been inserted or removed since binding. NO_POSITION means the holder is
                    // on its way out.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        toggle(pos);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * A row whose child list is null or empty does nothing and keeps its flag. Collapsing removes
     * the children plus every row of their expanded descendants. For example, a company with 2
     * departments, one of them expanded with 3 employees, removes 5 rows. Expanding inserts only
     * the direct children.
     */
    private void toggle(int position) {
        ExpandableListItem item = (ExpandableListItem) mDataList.get(position);
        List<?> children = item.getChildItemList();
        if (children == null || children.isEmpty()) {
            return;
        }
        if (item.isExpanded()) {
            int count = collapse(children);
            for (int i = 0; i < count; i++) {
                mDataList.remove(position + 1);
            }
            notifyItemRangeRemoved(position + 1, count);
        } else {
            mDataList.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
        // The flag is flipped last, after the rows have changed, so the isExpanded check above
        // reads the state the rows were in.
        item.setExpanded(!item.isExpanded());
    }

    /**
     * Collapses the expanded descendants and returns how many rows the children take up.
     */
    private int collapse(List<?> children) {
        // Counts the direct children. For each expanded child it then adds that child's subtree
        // recursively and marks the child collapsed, so reopening the parent later shows those
        // children closed.
        int count = children.size();
        for (Object child : children) {
            if (child instanceof ExpandableListItem && ((ExpandableListItem) child).isExpanded()) {
                count += collapse(((ExpandableListItem) child).getChildItemList());
                ((ExpandableListItem) child).setExpanded(false);
            }
        }
        return count;
    }

    /**
     * Pairs a row view with the AbstractAdapterItem that writes data into it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AbstractAdapterItem<Object> item;

        ViewHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
