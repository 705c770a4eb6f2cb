/*
 * Serializable data holder that pairs a commodity id and a count with an int code and a message,
 * plus a nested OrderInfoBean that carries one order record as flat String fields. No method
 * computes or checks anything. Each getter returns the field as stored, and each setter overwrites
 * it, so values keep whatever form the code that fills the bean gives them. An outer instance is
 * serialized together with its OrderInfoBean, which is why the nested class is Serializable as
 * well.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a field changes that id, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class LockCommidityBean implements Serializable{

    /**
     * Plain int fields start at 0 and cannot be null, so a bean whose commodityId, number or code
     * was never set reads back 0, the same as an explicit zero.
     */
    private int commodityId;
    private int number;
    /**
     * Null until setOrderInfo is called. The getter returns the stored reference, so callers must
     * check for null before reading order fields, and changes made through the returned object
     * show up in this bean.
     */
    private OrderInfoBean orderInfo;
    /**
     * code and msg are stored independently; nothing here ties a particular code to a message or
     * checks either value.
     */
    private int code;
    private String msg;

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * Stores the reference rather than a copy; passing null clears the order record.
     */
    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer LockCommidityBean, as reflection-based
     * mappers need. It must stay Serializable because the outer class holds one in a field, and
     * serializing an outer instance whose orderInfo is not serializable would throw
     * NotSerializableException.
     */
    public static class OrderInfoBean implements Serializable{

        /**
         * Every order field is a String, including amounts, times and flags, so numeric or boolean
         * use needs parsing by the caller. An unset field is null, not 0 or empty.
         */
        private String order_id;
        private String order_no;
        private String user_id;
        private String rank;
        private String real_name;
        private String mobile;
        private String card;
        private String serial_number;
        private String payment_type_id;
        private String payment_code;
        private String send_way;
        private String status;
        /**
         * Times are Strings with no format enforced here, so ordering them as text matches time
         * order only if every value uses the same fixed-width layout. For example "09:05" sorts
         * before "10:00", but "9:05" sorts after it.
         */
        private String add_time;
        private String payment_status;
        private String lock_time;
        private String ext_no;
        private String validation_code;
        private String trans_id;
        /**
         * payment_price, payment_fee, total_amount and pay_amount hold amounts as text. "12.50"
         * and "12.5" are different strings although equal as numbers, so compare them only after
         * parsing.
         */
        private String payment_price;
        private String payment_fee;
        private String purchase_way;
        private String order_source;
        private String showing_source;
        private String order_type;
        private String terminal_no;
        private String payment_time;
        private String total_amount;
        private String pay_amount;
        private String forbid_print;
        private String to_order_no;
        private String third_party_pay_amount;
        private String payment_account;
        private String updatelevel;
        private String department;
        private String department_user;
        private String payment_policy_id;
        private String new_activity_id;
        /**
         * Flags such as is_op, is_sendsms, is_over and forbid_print are Strings, not booleans, so
         * any check compares text, and null, empty and unexpected values all differ from one
         * another.
         */
        private String is_op;
        private String is_sendsms;
        private String card_total_price;
        private String card_total_fee;
        private String booking_no;
        private String qryOrderLog;
        /**
         * These fields keep a leading capital, unlike the snake_case fields above, while their
         * accessors use standard bean names such as getFpLogs. A mapper that binds by field name
         * therefore expects keys like FpLogs, and one that binds by accessor sees fpLogs.
         */
        private String FpLogs;
        private String PayLogs;
        private String PaymentNo;
        private String PaymentType;
        private String Payment;
        private String RandKey;
        private String FeeList;
        private String ShowDate;
        private String ShowTime;
        private String PriceList;
        private String SectionId;
        private String FilmId;
        private String HallId;
        private String CinemaLinkId;
        private String CinemaId;
        private String ShowSeqNo;
        private String Seatsid;
        /**
         * Here commodity_id is a String, whereas the outer bean's commodityId is an int. Comparing
         * them needs a conversion, e.g. Integer.parseInt(commodity_id) == getCommodityId().
         */
        private String commodity_id;
        private String commodity_coupon;
        private String commodity_price;

        private String TicketCount;

        /**
         * Held as plain text in a Serializable object, so it is written out with the rest of the
         * bean whenever an instance is serialized.
         */
        private String access_token;

        private String is_over;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        /**
         * Returns the text as set. UnLockCommidityBean keeps total_amount as a double, so moving a
         * value across needs Double.parseDouble: "12.5" gives 12.5, non-numeric text throws
         * NumberFormatException, and null throws NullPointerException.
         */
        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * The count is held as text. Integer.parseInt("2") gives 2, while a null or empty value
         * throws NumberFormatException, so check before parsing.
         */
        public String getTicketCount() {
            return TicketCount;
        }

        /**
         * Assigns without this. because the parameter ticketCount differs in case from the field
         * TicketCount. Naming the parameter TicketCount would make this a self-assignment and
         * leave the field unchanged.
         */
        public void setTicketCount(String ticketCount) {
            TicketCount = ticketCount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getLock_time() {
            return lock_time;
        }

        public void setLock_time(String lock_time) {
            this.lock_time = lock_time;
        }

        /**
         * Declared among the accessors rather than with the other fields. Java allows fields
         * anywhere in the class body, so this position has no effect on the accessors.
         */
        private String life_order_no;

        public String getLife_order_no() {
            return life_order_no;
        }

        public void setLife_order_no(String life_order_no) {
            this.life_order_no = life_order_no;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSend_way() {
            return send_way;
        }

        public void setSend_way(String send_way) {
            this.send_way = send_way;
        }

        public String getPayment_type_id() {
            return payment_type_id;
        }

        public void setPayment_type_id(String payment_type_id) {
            this.payment_type_id = payment_type_id;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }

        public String getExt_no() {
            return ext_no;
        }

        public void setExt_no(String ext_no) {
            this.ext_no = ext_no;
        }

        public String getValidation_code() {
            return validation_code;
        }

        public void setValidation_code(String validation_code) {
            this.validation_code = validation_code;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getCinemaId() {
            return CinemaId;
        }

        public void setCinemaId(String cinemaId) {
            CinemaId = cinemaId;
        }

        public String getCinemaLinkId() {
            return CinemaLinkId;
        }

        public void setCinemaLinkId(String cinemaLinkId) {
            CinemaLinkId = cinemaLinkId;
        }

        public String getHallId() {
            return HallId;
        }

        public void setHallId(String hallId) {
            HallId = hallId;
        }

        public String getFilmId() {
            return FilmId;
        }

        public void setFilmId(String filmId) {
            FilmId = filmId;
        }

        public String getSectionId() {
            return SectionId;
        }

        public void setSectionId(String sectionId) {
            SectionId = sectionId;
        }

        public String getShowSeqNo() {
            return ShowSeqNo;
        }

        public void setShowSeqNo(String showSeqNo) {
            ShowSeqNo = showSeqNo;
        }

        public String getSeq_no() {
            return seq_no;
        }

        public void setSeq_no(String seq_no) {
            this.seq_no = seq_no;
        }

        /**
         * Declared after the getter and setter that use it. Methods may reference a field declared
         * later in the class, so this behaves like any other field.
         */
        private String seq_no;
        public String getShowDate() {
            return ShowDate;
        }

        public void setShowDate(String showDate) {
            ShowDate = showDate;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public void setShowTime(String showTime) {
            ShowTime = showTime;
        }

        public String getPriceList() {
            return PriceList;
        }

        public void setPriceList(String priceList) {
            PriceList = priceList;
        }

        public String getFeeList() {
            return FeeList;
        }

        public void setFeeList(String feeList) {
            FeeList = feeList;
        }

        public String getRandKey() {
            return RandKey;
        }

        public void setRandKey(String randKey) {
            RandKey = randKey;
        }

        public String getPayment() {
            return Payment;
        }

        public void setPayment(String payment) {
            Payment = payment;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String paymentType) {
            PaymentType = paymentType;
        }

        public String getPaymentNo(){
            return PaymentNo;
        }
        public void setPaymentNo(String paymentNo){
            PaymentNo = paymentNo;
        }

        public String getFpLogs() {
            return FpLogs;
        }

        public void setFpLogs(String fpLogs) {
            FpLogs = fpLogs;
        }

        public String getPayLogs() {
            return PayLogs;
        }

        public void setPayLogs(String payLogs) {
            PayLogs = payLogs;
        }

        public String getPurchase_way() {
            return purchase_way;
        }

        public void setPurchase_way(String purchase_way) {
            this.purchase_way = purchase_way;
        }

        public String getPayment_price() {
            return payment_price;
        }

        public void setPayment_price(String payment_price) {
            this.payment_price = payment_price;
        }

        public String getPayment_fee() {
            return payment_fee;
        }

        public void setPayment_fee(String payment_fee) {
            this.payment_fee = payment_fee;
        }

        public String getTrans_id() {
            return trans_id;
        }

        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getShowing_source() {
            return showing_source;
        }

        public void setShowing_source(String showing_source) {
            this.showing_source = showing_source;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getOrder_source() {
            return order_source;
        }

        public void setOrder_source(String order_source) {
            this.order_source = order_source;
        }

        public String getForbid_print() {
            return forbid_print;
        }

        public void setForbid_print(String forbid_print) {
            this.forbid_print = forbid_print;
        }

        public String getTerminal_no() {
            return terminal_no;
        }

        public void setTerminal_no(String terminal_no) {
            this.terminal_no = terminal_no;
        }

        public String getTo_order_no() {
            return to_order_no;
        }

        public void setTo_order_no(String to_order_no) {
            this.to_order_no = to_order_no;
        }

        public String getQryOrderLog() {
            return qryOrderLog;
        }

        public void setQryOrderLog(String qryOrderLog) {
            this.qryOrderLog = qryOrderLog;
        }

        public String getSeatsid() {
            return Seatsid;
        }

        public void setSeatsid(String seatsid) {
            Seatsid = seatsid;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartment_user() {
            return department_user;
        }

        public void setDepartment_user(String department_user) {
            this.department_user = department_user;
        }

        public String getUpdatelevel() {
            return updatelevel;
        }

        public void setUpdatelevel(String updatelevel) {
            this.updatelevel = updatelevel;
        }

        public String getIs_over() {
            return is_over;
        }

        public void setIs_over(String is_over) {
            this.is_over = is_over;
        }

        public String getBooking_no() {
            return booking_no;
        }

        public void setBooking_no(String booking_no) {
            this.booking_no = booking_no;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getCard_total_price() {
            return card_total_price;
        }

        public void setCard_total_price(String card_total_price) {
            this.card_total_price = card_total_price;
        }

        public String getCard_total_fee() {
            return card_total_fee;
        }

        public void setCard_total_fee(String card_total_fee) {
            this.card_total_fee = card_total_fee;
        }

        public String getIs_sendsms() {
            return is_sendsms;
        }

        public void setIs_sendsms(String is_sendsms) {
            this.is_sendsms = is_sendsms;
        }

        public String getIs_op() {
            return is_op;
        }

        public void setIs_op(String is_op) {
            this.is_op = is_op;
        }

        public String getThird_party_pay_amount() {
            return third_party_pay_amount;
        }

        public void setThird_party_pay_amount(String third_party_pay_amount) {
            this.third_party_pay_amount = third_party_pay_amount;
        }

        public String getPayment_policy_id() {
            return payment_policy_id;
        }

        public void setPayment_policy_id(String payment_policy_id) {
            this.payment_policy_id = payment_policy_id;
        }

        public String getNew_activity_id() {
            return new_activity_id;
        }

        public void setNew_activity_id(String new_activity_id) {
            this.new_activity_id = new_activity_id;
        }

        public String getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public String getCommodity_coupon() {
            return commodity_coupon;
        }

        public void setCommodity_coupon(String commodity_coupon) {
            this.commodity_coupon = commodity_coupon;
        }

        public String getCommodity_price() {
            return commodity_price;
        }

        public void setCommodity_price(String commodity_price) {
            this.commodity_price = commodity_price;
        }

        public String getPayment_account() {
            return payment_account;
        }

        public void setPayment_account(String payment_account) {
            this.payment_account = payment_account;
        }



    }
}
