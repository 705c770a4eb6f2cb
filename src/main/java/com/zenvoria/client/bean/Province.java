/*
 * Top of a province, city and district tree; _count is separate from the list size.
 */
package com.zenvoria.client.bean;

import java.util.Vector;

public class Province {
	public Vector<ProvinceItem> _provinceItems = new Vector<ProvinceItem>();
	public int _count;
}
