/*
 * Adds a public numeric id and a short title to CinemaItem.
 */
package com.zenvoria.client.bean;

/**
 * 影院列表项（本地数据库保存）：CinemaItem 加上简称
 */
public class CinemaBean extends CinemaItem {
	public int id;
	public String shorttitle;
}
