/*
 * A plain RecyclerView with only the code constructor, so it can be created in code but not
 * inflated from XML.
 */
package com.zenvoria.client.a.base.recycler.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 横向列表用的 RecyclerView，方向由 HorizontalLinearLayoutManager 决定。
 */
public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(Context context) {
        super(context);
    }
}
