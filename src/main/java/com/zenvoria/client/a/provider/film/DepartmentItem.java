/*
 * Shows a Department row through NameItem, using its name field.
 */
package com.zenvoria.client.a.provider.film;

/**
 * 部门条目：一行文字显示名称。
 */
public class DepartmentItem extends NameItem<Department> {
    @Override
    protected String nameOf(Department model) {
        return model.name;
    }
}
