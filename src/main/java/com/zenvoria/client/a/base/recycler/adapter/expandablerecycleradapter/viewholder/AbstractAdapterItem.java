/*
 * Base class for one row type in an expandable list, pairing a layout resource with hooks that
 * look up its views, set them up and then fill them from a model of type T and its position.
 */
package com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;

public abstract class AbstractAdapterItem<T> {
    /**
     * 获取每个条目布局的id
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * 在条目中，初始化控件，只执行一次。
     */
    public abstract void onBindViews(View root);

    /**
     * 初始化数据，只执行一次
     */
    public abstract void onSetViews();

    /**
     * 数据的更新，可多次执行
     *
     * @param model 数据bean
     * @param position 当前条目位置
     */
    public abstract void onUpdateViews(T model, int position);
}
