/*
 * Shows a Company row through NameItem, using its name field.
 */
package com.zenvoria.client.a.provider.film;

/**
 * 公司条目：一行文字显示名称。
 */
public class CompanyItem extends NameItem<Company> {
    @Override
    protected String nameOf(Company model) {
        return model.name;
    }
}
