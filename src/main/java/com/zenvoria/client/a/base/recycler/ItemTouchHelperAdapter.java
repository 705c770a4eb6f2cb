package com.zenvoria.client.a.base.recycler;

public interface ItemTouchHelperAdapter {
    /**
     * 将要删除
     *
     * @param position
     */
    void onItemDismiss(int position);

    /**
     * 交换数据源区内的两个item的位置
     *
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}
