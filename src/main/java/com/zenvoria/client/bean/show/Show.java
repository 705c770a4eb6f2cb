package com.zenvoria.client.bean.show;

import java.io.Serializable;

/**
 * 演出列表项
 */
public class Show implements Serializable {
}
