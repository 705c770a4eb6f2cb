package com.zenvoria.client.a.provider.film;

import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.viewholder.AbstractAdapterItem;

/**
 * 员工条目：一行文字显示名称。
 */
public class EmployeeItem extends AbstractAdapterItem<Employee> {
    private TextView mName;

    @Override
    public int getLayoutResId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void onBindViews(View root) {
        mName = (TextView) root.findViewById(android.R.id.text1);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Employee model, int position) {
        mName.setText(model.name);
    }
}
