/*
 * Wraps a response with a status, a message and a data object that pairs a coupon, a balance
 * breakdown and a list of verified coupons with an info id. Only data has accessors here; status
 * and info have no getter or setter.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.Vector;

public class CouponReturn implements Serializable {
    private int status;
    private String info;
    private ChangeCouponReturn data;

    public ChangeCouponReturn getData() {
        return data;
    }

    public void setData(ChangeCouponReturn data) {
        this.data = data;
    }

    /**
     * Non-static inner classes, so each instance needs an enclosing CouponReturn.
     */
    public class ChangeCouponReturn implements Serializable {
        public CouponBean serial_info;
        public BalanceInfo balance_info;
        public Vector<VerifiedCoupon> info_list;
        public String info_id;
    }

    public class BalanceInfo implements Serializable {
        public String pay_amount;
        public String cms_total;
        public String balance_pay;
        public int is_much;
        public String to_pay;
    }


    public class VerifiedCoupon implements Serializable {
        public String info_id;
        public String serial_number;
        public String add_time;
        public String type_id;
        public String order_no;
        /**
         * remain_value and used_value are floats here, while LockSeat's VerifiedCoupon keeps
         * remain_value as a String.
         */
        public float remain_value;
        public String sale_value;
        public String unit;
        public String is_used;
        public float used_value;
        public String used_amount;
        public int batch_id;

        /**
         * Type codes are ints here, unlike CouponBean's String codes, so they compare with ==.
         */
        public static final int CASH_COUPON = 1;
        public static final int TRADE_COUPON = 2;
        public static final int DISCOUNT = 5;
    }
}
