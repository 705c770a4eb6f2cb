package com.zenvoria.client.bean.home;

import java.io.Serializable;

/**
 * 省市区列表
 */
public class DistrictList implements Serializable {
}
