package com.zenvoria.client.bean.ticket;

import java.io.Serializable;

/**
 * 某日的一个场次
 */
public class ShowingItemVenueItemDateItem implements Serializable {
}
