/*
 * Callbacks for a row as drag or swipe selection starts and ends.
 */
package com.zenvoria.client.a.base.recycler;

public interface ItemTouchHelperViewHolder {
    /**
     * item被选中
     */
    void onItemSelected();

    /**
     * item清除选择状态
     */
    void onItemClear();
}
