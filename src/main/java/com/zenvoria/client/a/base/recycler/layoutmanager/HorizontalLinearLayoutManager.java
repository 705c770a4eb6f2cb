/*
 * Lays out RecyclerView rows from left to right in their natural order, since reverseLayout is
 * passed as false.
 */
package com.zenvoria.client.a.base.recycler.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 横向排列的 LinearLayoutManager。
 */
public class HorizontalLinearLayoutManager extends LinearLayoutManager {

    public HorizontalLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
