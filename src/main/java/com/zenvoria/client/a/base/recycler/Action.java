/*
 * A subclass draws its child view in onRender. render is called by the provider on every bind and
 * stores the view and item, so notifyActionChanged can redraw later from inside the action. Until
 * the first render, notifyActionChanged does nothing.
 */
package com.zenvoria.client.a.base.recycler;

import android.content.Context;
import android.view.View;

/**
 * 条目子控件的行为。每次渲染时绑定到子控件，notifyActionChanged 用最近一次的绑定重新渲染。
 */
public abstract class Action {
    protected Context mContext;
    private View mView;
    private Item mItem;

    public Action(Context context) {
        mContext = context;
    }

    void render(View view, Item item) {
        mView = view;
        mItem = item;
        onRender(view, item);
    }

    protected void notifyActionChanged() {
        if (mView != null) {
            onRender(mView, mItem);
        }
    }

    protected abstract void onRender(View view, Item item);
}
