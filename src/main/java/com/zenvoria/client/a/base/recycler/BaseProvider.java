/*
 * Each provider instance serves one Item. withProvider attaches the context and builder, the
 * chained setters fill in layout, data and actions, and endConfig returns to the builder. On each
 * bind, render finds every registered action's child by id inside the row view and binds it.
 * Actions are keyed by view id, so a second action for the same id replaces the first.
 */
package com.zenvoria.client.a.base.recycler;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

/**
 * 条目视图绑定者：持有布局、数据和子控件行为。子类重写 render 并先调用 super.render，
 * 由它把各个 Action 绑定到对应 id 的子控件。T 为子类自身，使链式配置返回子类类型。
 */
@SuppressWarnings("unchecked")
public abstract class BaseProvider<T extends BaseProvider> {
    protected Context mContext;
    private Item.Builder mBuilder;
    private Object mData;
    private List<?> mDataList;
    private int mLayout;
    private final SparseArray<Action> mActions = new SparseArray<>();

    void attach(Context context, Item.Builder builder) {
        mContext = context;
        mBuilder = builder;
    }

    public T setData(Object data) {
        mData = data;
        // The unchecked cast is correct only when a subclass passes itself as T.
        return (T) this;
    }

    public T setDataList(List<?> dataList) {
        mDataList = dataList;
        return (T) this;
    }

    public T setLayout(@LayoutRes int layout) {
        mLayout = layout;
        return (T) this;
    }

    public T addAction(@IdRes int viewId, Action action) {
        mActions.put(viewId, action);
        return (T) this;
    }

    public Item.Builder endConfig() {
        return mBuilder;
    }

    /**
     * 没有单个数据时返回 setDataList 给的列表。
     */
    public Object getData() {
        // When both are set, the single data object wins. For example, setData(null) followed by
        // setDataList(list) returns list.
        return mData != null ? mData : mDataList;
    }

    public int getLayout() {
        return mLayout;
    }

    public Context getContext() {
        return mContext;
    }

    public Action getAction(@IdRes int viewId) {
        return mActions.get(viewId);
    }

    @Nullable
    protected <V extends View> V findViewById(@NonNull View view, @IdRes int id, @NonNull Class<V> type) {
        // Class.cast passes null through, so a missing id yields null, while a view of another
        // class throws ClassCastException.
        return type.cast(view.findViewById(id));
    }

    public void render(@NonNull View view, @NonNull Item item) {
        for (int i = 0; i < mActions.size(); i++) {
            View child = view.findViewById(mActions.keyAt(i));
            // Ids absent from this layout are skipped, so one provider can carry actions for
            // optional children.
            if (child != null) {
                mActions.valueAt(i).render(child, item);
            }
        }
    }
}
