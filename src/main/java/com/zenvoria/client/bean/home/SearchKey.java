package com.zenvoria.client.bean.home;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class SearchKey implements Serializable {
}
