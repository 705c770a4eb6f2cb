/*
 * The first level of the expandable list, a company whose children are its departments. The
 * expanded flag lives on this object, so BaseExpandableAdapter reads and flips it here, and the
 * flag lasts as long as the object does.
 */
package com.zenvoria.client.a.provider.film;

import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

/**
 * 可展开列表的第一级：公司，展开后是它的部门。
 */
public class Company implements ExpandableListItem {
    public String name;
    public List<Department> departments;
    private boolean expanded;

    @Override
    public List<?> getChildItemList() {
        return departments;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        expanded = isExpanded;
    }
}
