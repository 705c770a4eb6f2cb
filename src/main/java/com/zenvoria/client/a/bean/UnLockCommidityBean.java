/*
 * Serializable result holding an int code, a message, two amounts as doubles and commodity
 * details, with toString printing each field.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;

public class UnLockCommidityBean implements Serializable{

    private int code;
    /**
     * Doubles are binary floating point: 0.1 + 0.2 gives 0.30000000000000004, so sums of these
     * amounts can carry small errors, and toString prints whole values as 12.0, not 12.
     */
    private double total_amount;
    private double pay_amount;
    private int commodity_id;
    private String commodity_coupon;
    /**
     * An int, so it holds whole numbers only. Elsewhere commodity_price is a String, so copying
     * across needs Integer.parseInt, which rejects "12.5" with NumberFormatException.
     */
    private int commodity_price;
    private String msg;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_coupon() {
        return commodity_coupon;
    }

    public void setCommodity_coupon(String commodity_coupon) {
        this.commodity_coupon = commodity_coupon;
    }

    public int getCommodity_price() {
        return commodity_price;
    }

    public void setCommodity_price(int commodity_price) {
        this.commodity_price = commodity_price;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "UnLockCommidityBean{" +
                "code=" + code +
                ", total_amount=" + total_amount +
                ", pay_amount=" + pay_amount +
                ", commodity_id=" + commodity_id +
                ", commodity_coupon='" + commodity_coupon + '\'' +
                ", commodity_price=" + commodity_price +
                ", msg='" + msg + '\'' +
                '}';
    }
}
