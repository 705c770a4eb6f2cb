package com.zenvoria.client.bean.show;

import java.io.Serializable;

/**
 * 演出票价列表
 */
public class PriceList implements Serializable {
}
