/*
 * Holds one activity record as plain String fields with getter and setter pairs and no logic of
 * its own. Being Serializable, an instance can be written whole through Java serialization, which
 * saves each field by its name. With no declared serialVersionUID, the runtime derives one from
 * the class shape, so adding, removing or renaming a field can stop older serialized copies from
 * being read back.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    /**
     * Every field starts as null until its setter runs, and no getter substitutes a default, so
     * callers must handle null for any field that was never filled.
     */
    private String activity_id;
    private String activity_name;
    /**
     * Times are kept as raw text, and nothing here parses or checks their format, so ordering or
     * comparing them needs conversion by the caller.
     */
    private String start_time;
    private String end_time;
    private String add_time;
    private String day_period_begin;
    private String day_period_end;
    private String status;
    /**
     * Amounts are Strings too, so comparing them as text misorders numbers: "10".compareTo("9") is
     * negative even though 10 is greater, so parse before comparing.
     */
    private String coupon_price;
    private String success_info;
    private String activity_weight;

    /**
     * The _str fields are single Strings, and this class does no splitting into lists, so any
     * separator handling happens where they are read.
     */
    private String target_cinemaids_str;
    private String target_rows_str;

    private String target_columns_str;
    /**
     * Fields such as imax_in and vip_in are Strings rather than booleans, so a check must compare
     * against whatever text value is stored.
     */
    private String imax_in;

    private String vip_in;
    private String price;

    private String film_ids;
    private String black_seq_no_str;

    private String white_seq_no_str;
    private String weekly_cycle;

    private String user_reg_time;
    /**
     * Stock and the limit fields hold counts as text, so arithmetic on them needs parsing, and an
     * empty or null value makes Integer.parseInt throw NumberFormatException.
     */
    private String stock;

    private String limit_ticket;
    private String limit_user_order;

    private String purchase_way;
    private String activity_func;

    /**
     * The accessors for activity_func come first even though the field is declared last; this
     * order has no effect on behaviour or serialization.
     */
    public String getActivity_func() {
        return activity_func;
    }

    /**
     * Setters store the given reference as is, with no trimming or validation, and passing null
     * clears the field.
     */
    public void setActivity_func(String activity_func) {
        this.activity_func = activity_func;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDay_period_begin() {
        return day_period_begin;
    }

    public void setDay_period_begin(String day_period_begin) {
        this.day_period_begin = day_period_begin;
    }

    public String getDay_period_end() {
        return day_period_end;
    }

    public void setDay_period_end(String day_period_end) {
        this.day_period_end = day_period_end;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getSuccess_info() {
        return success_info;
    }

    public void setSuccess_info(String success_info) {
        this.success_info = success_info;
    }

    public String getActivity_weight() {
        return activity_weight;
    }

    public void setActivity_weight(String activity_weight) {
        this.activity_weight = activity_weight;
    }

    public String getTarget_cinemaids_str() {
        return target_cinemaids_str;
    }

    public void setTarget_cinemaids_str(String target_cinemaids_str) {
        this.target_cinemaids_str = target_cinemaids_str;
    }

    public String getTarget_rows_str() {
        return target_rows_str;
    }

    public void setTarget_rows_str(String target_rows_str) {
        this.target_rows_str = target_rows_str;
    }

    public String getTarget_columns_str() {
        return target_columns_str;
    }

    public void setTarget_columns_str(String target_columns_str) {
        this.target_columns_str = target_columns_str;
    }

    public String getImax_in() {
        return imax_in;
    }

    public void setImax_in(String imax_in) {
        this.imax_in = imax_in;
    }

    public String getVip_in() {
        return vip_in;
    }

    public void setVip_in(String vip_in) {
        this.vip_in = vip_in;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFilm_ids() {
        return film_ids;
    }

    public void setFilm_ids(String film_ids) {
        this.film_ids = film_ids;
    }

    public String getBlack_seq_no_str() {
        return black_seq_no_str;
    }

    public void setBlack_seq_no_str(String black_seq_no_str) {
        this.black_seq_no_str = black_seq_no_str;
    }

    public String getWhite_seq_no_str() {
        return white_seq_no_str;
    }

    public void setWhite_seq_no_str(String white_seq_no_str) {
        this.white_seq_no_str = white_seq_no_str;
    }

    public String getWeekly_cycle() {
        return weekly_cycle;
    }

    public void setWeekly_cycle(String weekly_cycle) {
        this.weekly_cycle = weekly_cycle;
    }

    public String getUser_reg_time() {
        return user_reg_time;
    }

    public void setUser_reg_time(String user_reg_time) {
        this.user_reg_time = user_reg_time;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getLimit_ticket() {
        return limit_ticket;
    }

    public void setLimit_ticket(String limit_ticket) {
        this.limit_ticket = limit_ticket;
    }

    public String getLimit_user_order() {
        return limit_user_order;
    }

    public void setLimit_user_order(String limit_user_order) {
        this.limit_user_order = limit_user_order;
    }

    public String getPurchase_way() {
        return purchase_way;
    }

    /**
     * Renaming a field here also renames its accessors and its key in serialized form, so both
     * callers and stored data depend on these exact names.
     */
    public void setPurchase_way(String purchase_way) {
        this.purchase_way = purchase_way;
    }
}
