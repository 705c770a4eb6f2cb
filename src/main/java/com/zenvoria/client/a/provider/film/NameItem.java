/*
 * A base row for the expandable list. It inflates the platform's one-line list layout and shows
 * the text that a subclass derives from each model.
 */
package com.zenvoria.client.a.provider.film;

import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.viewholder.AbstractAdapterItem;

/**
 * 可展开列表的条目：一行文字显示名称。
 */
public abstract class NameItem<T> extends AbstractAdapterItem<T> {
    private TextView mName;

    protected abstract String nameOf(T model);

    @Override
    public int getLayoutResId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void onBindViews(View root) {
        // The text view is looked up once per holder, so each later bind only sets its text.
        mName = (TextView) root.findViewById(android.R.id.text1);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(T model, int position) {
        mName.setText(nameOf(model));
    }
}
