/*
 * Base ListView adapter holding one list that subclasses render through getBaseView. Each update
 * method changes the list and then refreshes with notifyDataSetChanged.
 */
package com.zenvoria.client.a.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvoria.client.a.utils.ValidateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是adapter的基类，里面封装了通用的data数据处理函数
 * @param <T>
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    public List<T> list = new ArrayList<T>();

    public BasicAdapter(List<T> datalist) {
        // When the given list fails the check, the adapter keeps its own empty ArrayList.
        if (ValidateHelper.isNotEmptyCollection(datalist)) {
            this.list = datalist;
        }
    }

    // 追加到列表末尾
    public void updateToLast(List<T> getList) {
        if (ValidateHelper.isNotEmptyCollection(list)) {
            list.addAll(getList);
        } else {
            // With an empty list, the given list is adopted as is rather than copied, so later
            // additions also change the caller's list.
            list = getList;
        }
        notifyDataSetChanged();
    }

    // 插入到指定位置
    public void updateToFirst(int position, List<T> getList) {
        if (ValidateHelper.isNotEmptyCollection(list)) {
            list.addAll(position, getList);
        } else {
            list = getList;
        }
        notifyDataSetChanged();
    }

    public void update(List<T> getList) {
        // Unlike the other update methods, this copies, so the caller's list stays separate.
        this.list = new ArrayList<T>(getList);
        notifyDataSetChanged();
    }

    public int getCount() {
        return ValidateHelper.isNotEmptyCollection(list) ? list.size() : 0;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getBaseView(position, convertView, parent);
    }


    public abstract View getBaseView(int position, View convertView,
                                     ViewGroup parent);
}
