/*
 * A vertical LinearLayoutManager that refuses vertical scrolling, so its list never scrolls on its
 * own and vertical drags are left to a scrolling parent.
 */
package com.zenvoria.client.a.base.recycler.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在外层列表条目里的纵向列表：按内容测量高度，自身不滚动，由外层列表滚动。
 */
public class MLinearLayoutManager extends LinearLayoutManager {

    public MLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
