/*
 * Shows an Employee row through NameItem, using model.name.
 */
package com.zenvoria.client.a.provider.film;

/**
 * 员工条目：一行文字显示名称。
 */
public class EmployeeItem extends NameItem<Employee> {
    @Override
    protected String nameOf(Employee model) {
        return model.name;
    }
}
