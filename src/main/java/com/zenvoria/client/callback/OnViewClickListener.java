package com.zenvoria.client.callback;

import android.view.View;

/**
 * 列表中某个视图被点击：v 为被点的视图，data 为它的数据，position 为它的位置。
 */
public interface OnViewClickListener<T> {
    void onViewClick(View v, T data, int position);
}
