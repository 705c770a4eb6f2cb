/*
 * Maps each row object of an expandable list to an item view. getItemViewType classifies Company,
 * Department and Employee objects as the codes 1, 2 and 3, and getItemView turns such a code back
 * into the matching CompanyItem, DepartmentItem or EmployeeItem.
 */
package com.zenvoria.client.a.adapter.film;

import android.support.annotation.NonNull;

import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zenvoria.client.a.base.recycler.adapter.expandablerecycleradapter.viewholder.AbstractAdapterItem;
import com.zenvoria.client.a.provider.film.Company;
import com.zenvoria.client.a.provider.film.CompanyItem;
import com.zenvoria.client.a.provider.film.Department;
import com.zenvoria.client.a.provider.film.DepartmentItem;
import com.zenvoria.client.a.provider.film.Employee;
import com.zenvoria.client.a.provider.film.EmployeeItem;

import java.util.List;

public class FilmTimesItemAdapter extends BaseExpandableAdapter {

    private final int ITEM_TYPE_COMPANY = 1;
    private final int ITEM_TYPE_DEPARTMENT = 2;
    private final int ITEM_TYPE_EMPLOYEE = 3;


    public FilmTimesItemAdapter(List data) {
        super(data);
    }

    @NonNull
    @Override
    public AbstractAdapterItem<Object> getItemView(Object type) {
        // The type arrives as Object and is unboxed by this cast, so it must be an Integer such as
        // those getItemViewType returns.
        int itemType = (int) type;
        AbstractAdapterItem item = null;
        switch (itemType) {
            case ITEM_TYPE_COMPANY:
                item = new CompanyItem();
                break;
            case ITEM_TYPE_DEPARTMENT:
                item = new DepartmentItem();
                break;
            case ITEM_TYPE_EMPLOYEE:
                item = new EmployeeItem();
                break;
        }
        return item;
    }

    @Override
    public Object getItemViewType(Object t) {
        // The checks run in order, so an object that is an instance of more than one of these
        // types takes the first match.
        if (t instanceof Company) {
            return ITEM_TYPE_COMPANY;
        } else if (t instanceof Department) {
            return ITEM_TYPE_DEPARTMENT;
        } else if (t instanceof Employee) {
            return ITEM_TYPE_EMPLOYEE;
        }
        // Any other object gets -1, which matches no case in getItemView's switch.
        return -1;
    }
}
