/*
 * The second level of the expandable list, a department whose children are its employees. The
 * expanded flag lives on this object, so BaseExpandableAdapter reads and flips it here. Collapsing
 * the parent company resets it to false.
 */
package com.zenvoria.client.a.provider.film;

import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

/**
 * 可展开列表的第二级：部门，展开后是它的员工。
 */
public class Department implements ExpandableListItem {
    public String name;
    public List<Employee> employees;
    private boolean expanded;

    @Override
    public List<?> getChildItemList() {
        return employees;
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
