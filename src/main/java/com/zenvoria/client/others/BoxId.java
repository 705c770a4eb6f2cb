/*
 * Defines integer ids from 7217 to 7230 for list-box actions on film orders, such as locking
 * goods, using coupons, running activities, cancelling orders, changing the phone number and
 * choosing seats. They are plain compile-time constants with no behaviour.
 */
package com.zenvoria.client.others;

/**
 * 清单盒id
 * 
 */
public class BoxId {
	/** 解锁商品 */
	public static final int FILM_UNLOCK_COMMIDITY  = 7217;
    /**
     * Protocol has its own START_APP_DATA with the value 20002, so refer to this one through BoxId
     * to avoid mixing the two.
     */
    public static final int START_APP_DATA           = 7218;
    /** 锁定商品 */
    public static final int FILM_LOCK_COMMIDITY      = 7220;
    /**预告片和剧照*/
    public static final int FILM_TRAILER_STILL      = 7230;
    /** 使用优惠券 */
    public static final int FILM_COUPON_USE          = 7221;
    /** 执行活动 */
    public static final int FILM_RUN_ACTIVITY        = 7222;
    /** 取消订单 */
    public static final int FILM_CANCEL_ORDER        = 7219;
    /** 修改电话 */
    public static final int FILM_ALTER_PHONE         = 7223;
    /** 解锁座位 */
    public static final int FILM_SEAT_UNCLOCK       = 7224;
    /**
     * 影片详情
     */
    public static final int FILM_FILM_DETAIL            = 7225;
    /**
     * 选座计时器
     */
    public static final int FILM_SEAT_CLOCK           = 7226;
    
    /**
     * 取消优惠券
     */
    public static final int FILM_COUPON_CANCEL           = 7227;
    /**
     * 取消参与活动
     */
    public static final int FILM_CANCEL_ACTIVITY           = 7228;
    /** 选座界面 */
    public static final int FILM_CHOICE_SEAT         = 7229;
}
