/*
 * Model row that owns a list of children and an expanded flag.
 */
package com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.model;

import java.util.List;

public interface ExpandableListItem {
    public List<?> getChildItemList();
    public boolean isExpanded();
    public void setExpanded(boolean isExpanded);
}
