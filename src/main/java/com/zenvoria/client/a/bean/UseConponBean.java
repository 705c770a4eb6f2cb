/*
 * Holds a tree of plain values: a top-level object with two int fields, two String fields, four
 * references to nested record objects and a list of per-item records. Each nested type is a static
 * member class made only of private fields with matching get/set pairs. No method computes,
 * validates or converts anything, so data enters through the setters or Java deserialization and
 * leaves through the getters unchanged. The outer object and its nested objects share no state
 * beyond the references the outer setters store. No call order is required, but chained reads such
 * as getOrder_info().getOrder_no() throw NullPointerException until the matching nested setter has
 * run.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class structure. Adding, removing or retyping a field changes that value, and previously
 * serialized instances then fail to deserialize with InvalidClassException. Each nested class
 * computes its own default identifier, so the same holds for each of them separately. There is no
 * equals, hashCode or toString override, so two instances holding identical values compare unequal
 * and print as class name plus hash.
 */
public class UseConponBean implements Serializable {

    /**
     * Primitive int, so a freshly constructed instance reports 0 from getCode. A caller cannot
     * tell an explicit 0 from a value that was never set, unlike the String fields, which stay
     * null until assigned.
     */
    private int code;
    /**
     * Independent of the info_id inside each InfoListBean element. Setting one never updates the
     * other, so code that expects them to agree must copy the value itself.
     */
    private String info_id;
    private SerialInfoBean serial_info;
    /**
     * Also a primitive int defaulting to 0. It is stored separately from code and nothing in this
     * class relates the two, so any rule about which one to check first lives in the callers.
     */
    private int result;
    private BalanceInfoBean balance_info;
    private OrderInfoBean order_info;
    private OrderMsgBean order_msg;
    /**
     * Held exactly as given. The setter accepts null, so readers that display it should handle
     * null.
     */
    private String msg;
    /**
     * Declared as the List interface, which is not itself Serializable. Serializing the outer
     * object succeeds only when the list implementation assigned here is serializable, such as
     * ArrayList, and its elements are InfoListBean instances, which are. A null list is written
     * and restored as null.
     */
    private List<InfoListBean> info_list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public SerialInfoBean getSerial_info() {
        return serial_info;
    }

    public void setSerial_info(SerialInfoBean serial_info) {
        this.serial_info = serial_info;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public BalanceInfoBean getBalance_info() {
        return balance_info;
    }

    public void setBalance_info(BalanceInfoBean balance_info) {
        this.balance_info = balance_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public OrderMsgBean getOrder_msg() {
        return order_msg;
    }

    public void setOrder_msg(OrderMsgBean order_msg) {
        this.order_msg = order_msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing elements through the
     * result changes this object's list. Returns null if setInfo_list was never called.
     */
    public List<InfoListBean> getInfo_list() {
        return info_list;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes the caller makes to
     * that list show up here too. Passing null clears the reference without error.
     */
    public void setInfo_list(List<InfoListBean> info_list) {
        this.info_list = info_list;
    }

    /**
     * Static nested class, so an instance carries no hidden reference to an enclosing
     * UseConponBean and can be created, passed around or serialized on its own; new
     * UseConponBean.SerialInfoBean() works without an outer instance.
     */
    public static class SerialInfoBean implements Serializable {

        private String serial_id;
        private String serial_number;
        private String total_value;
        /**
         * Kept as a String here, while InfoListBean declares a field of the same name as int.
         * Moving a value from here to there needs Integer.parseInt, which throws
         * NumberFormatException for null, empty or non-integer text such as "12.5".
         */
        private String remain_value;
        private String quota_price;
        private String face_value;
        private String type_id;
        /**
         * Both time fields are raw Strings with no parsing here, so ordering or range checks
         * between start_time and end_time must parse them first. Comparing the Strings directly
         * orders them character by character, which matches time order only if both use the same
         * fixed-width format.
         */
        private String start_time;
        private String end_time;
        private String user_id;
        /**
         * Held as a String rather than a boolean, so callers must compare it against whatever text
         * the producer uses. Boolean.parseBoolean would return false for any value other than a
         * case-insensitive "true", including "1".
         */
        private String is_disabled;

        public String getSerial_id() {
            return serial_id;
        }

        public void setSerial_id(String serial_id) {
            this.serial_id = serial_id;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getTotal_value() {
            return total_value;
        }

        public void setTotal_value(String total_value) {
            this.total_value = total_value;
        }

        public String getRemain_value() {
            return remain_value;
        }

        public void setRemain_value(String remain_value) {
            this.remain_value = remain_value;
        }

        public String getQuota_price() {
            return quota_price;
        }

        public void setQuota_price(String quota_price) {
            this.quota_price = quota_price;
        }

        public String getFace_value() {
            return face_value;
        }

        public void setFace_value(String face_value) {
            this.face_value = face_value;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIs_disabled() {
            return is_disabled;
        }

        public void setIs_disabled(String is_disabled) {
            this.is_disabled = is_disabled;
        }
    }

    /**
     * Another static nested holder. Every field except is_much is a String, so values read from it
     * must be parsed before any arithmetic.
     */
    public static class BalanceInfoBean implements Serializable {

        private String balance_pay;
        /**
         * Separate from OrderInfoBean.pay_amount and never synchronized with it, so code that
         * reads one after changing the other sees the old value.
         */
        private String pay_amount;
        private String cms_total;
        private String to_pay;
        /**
         * Primitive int defaulting to 0, so an instance whose setter was never called reads the
         * same as one explicitly set to 0.
         */
        private int is_much;

        public String getBalance_pay() {
            return balance_pay;
        }

        public void setBalance_pay(String balance_pay) {
            this.balance_pay = balance_pay;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getCms_total() {
            return cms_total;
        }

        public void setCms_total(String cms_total) {
            this.cms_total = cms_total;
        }

        public String getTo_pay() {
            return to_pay;
        }

        public void setTo_pay(String to_pay) {
            this.to_pay = to_pay;
        }

        public int getIs_much() {
            return is_much;
        }

        public void setIs_much(int is_much) {
            this.is_much = is_much;
        }
    }

    /**
     * Wide flat record in which every field is a String, so all conversion and validation of
     * numbers or times happen outside this class. Field names mix snake_case and capitalized
     * forms, and the capitalized ones affect JavaBeans introspection as described at CinemaId.
     */
    public static class OrderInfoBean implements Serializable {

        private String order_id;
        private String order_type;
        private String total_amount;
        private String add_time;
        private String lock_time;
        private String life_order_no;
        private String order_no;
        /**
         * This is the third user_id in this class tree, alongside those in SerialInfoBean and
         * InfoListBean. Each is an independent value, and nothing here checks that they match.
         */
        private String user_id;
        private String rank;
        private String mobile;
        private String send_way;
        private String payment_type_id;
        private String payment_code;
        private String status;
        private String payment_status;
        private String ext_no;
        private String validation_code;
        /**
         * Also appears in SerialInfoBean and InfoListBean as an unrelated field, so copying a
         * value between them is done by hand.
         */
        private String serial_number;
        /**
         * The field starts with an upper-case letter, but java.beans.Introspector derives the
         * property name from getCinemaId as cinemaId. Tools that map by bean property therefore
         * see cinemaId, while tools that map by field see CinemaId, and renaming either side can
         * break one of them without warning. The same applies to HallId, FilmId and the other
         * capitalized fields.
         */
        private String CinemaId;
        private String CinemaLinkId;
        private String HallId;
        private String FilmId;
        private String SectionId;
        private String ShowSeqNo;
        private String seq_no;
        private String ShowDate;
        private String ShowTime;
        private String PriceList;
        private String FeeList;
        private String RandKey;
        private String Payment;
        private String PaymentType;
        private String PaymentNo;
        private String FpLogs;
        private String PayLogs;
        private String purchase_way;
        private String payment_price;
        private String payment_fee;
        private String trans_id;
        private String pay_amount;
        private String showing_source;
        private String real_name;
        private String order_source;
        private String forbid_print;
        private String terminal_no;
        private String to_order_no;
        private String qryOrderLog;
        private String Seatsid;
        private String payment_time;
        private String department;
        private String department_user;
        private String updatelevel;
        private String is_over;
        private String booking_no;
        private String card;
        private String access_token;
        private String card_total_price;
        private String card_total_fee;
        private String is_sendsms;
        private String is_op;
        private String third_party_pay_amount;
        private String payment_policy_id;
        private String new_activity_id;
        private String commodity_id;
        private String commodity_coupon;
        private String commodity_price;
        private String payment_account;

        /**
         * These accessors come before the field they use. Java resolves members by name across the
         * whole class body, so declaration order has no effect on behavior.
         */
        public String getTicketCount() {
            return TicketCount;
        }

        /**
         * The parameter ticketCount differs from the field TicketCount only in case, so the bare
         * assignment reaches the field without this. If the parameter were renamed TicketCount,
         * the same line would assign the parameter to itself and leave the field unchanged.
         */
        public void setTicketCount(String ticketCount) {
            TicketCount = ticketCount;
        }

        /**
         * Declared after its accessors, but otherwise like the other String fields: it defaults to
         * null.
         */
        private String TicketCount;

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

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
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

        /**
         * Here the parameter has exactly the field's name, so this.CinemaId is required. Without
         * this, the parameter would be assigned to itself and the field would stay null.
         */
        public void setCinemaId(String CinemaId) {
            this.CinemaId = CinemaId;
        }

        public String getCinemaLinkId() {
            return CinemaLinkId;
        }

        public void setCinemaLinkId(String CinemaLinkId) {
            this.CinemaLinkId = CinemaLinkId;
        }

        public String getHallId() {
            return HallId;
        }

        public void setHallId(String HallId) {
            this.HallId = HallId;
        }

        public String getFilmId() {
            return FilmId;
        }

        public void setFilmId(String FilmId) {
            this.FilmId = FilmId;
        }

        public String getSectionId() {
            return SectionId;
        }

        public void setSectionId(String SectionId) {
            this.SectionId = SectionId;
        }

        public String getShowSeqNo() {
            return ShowSeqNo;
        }

        public void setShowSeqNo(String ShowSeqNo) {
            this.ShowSeqNo = ShowSeqNo;
        }

        public String getSeq_no() {
            return seq_no;
        }

        public void setSeq_no(String seq_no) {
            this.seq_no = seq_no;
        }

        public String getShowDate() {
            return ShowDate;
        }

        public void setShowDate(String ShowDate) {
            this.ShowDate = ShowDate;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public void setShowTime(String ShowTime) {
            this.ShowTime = ShowTime;
        }

        public String getPriceList() {
            return PriceList;
        }

        public void setPriceList(String PriceList) {
            this.PriceList = PriceList;
        }

        public String getFeeList() {
            return FeeList;
        }

        public void setFeeList(String FeeList) {
            this.FeeList = FeeList;
        }

        public String getRandKey() {
            return RandKey;
        }

        public void setRandKey(String RandKey) {
            this.RandKey = RandKey;
        }

        public String getPayment() {
            return Payment;
        }

        public void setPayment(String Payment) {
            this.Payment = Payment;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getPaymentNo() {
            return PaymentNo;
        }

        public void setPaymentNo(String PaymentNo) {
            this.PaymentNo = PaymentNo;
        }

        public String getFpLogs() {
            return FpLogs;
        }

        public void setFpLogs(String FpLogs) {
            this.FpLogs = FpLogs;
        }

        public String getPayLogs() {
            return PayLogs;
        }

        public void setPayLogs(String PayLogs) {
            this.PayLogs = PayLogs;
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

        /**
         * Introspector turns this getter into the property seatsid, while the field keeps its
         * upper-case S.
         */
        public String getSeatsid() {
            return Seatsid;
        }

        public void setSeatsid(String Seatsid) {
            this.Seatsid = Seatsid;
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

    /**
     * Static nested holder with two String fields and no logic. Both start null and are returned
     * exactly as set.
     */
    public static class OrderMsgBean implements Serializable {

        private String price_myprice;
        private String all_total_count;

        public String getPrice_myprice() {
            return price_myprice;
        }

        public void setPrice_myprice(String price_myprice) {
            this.price_myprice = price_myprice;
        }

        public String getAll_total_count() {
            return all_total_count;
        }

        public void setAll_total_count(String all_total_count) {
            this.all_total_count = all_total_count;
        }
    }

    /**
     * Element type of info_list. Each element is a separate object, so the list may hold several
     * entries with the same info_id or serial_number, and nothing here rejects duplicates.
     */
    public static class InfoListBean implements Serializable {

        private String info_id;
        private String serial_number;
        private String type_id;
        private String used_value;
        private String unit;
        private String used_amount;
        private String sale_value;
        private String order_no;
        private String center_no;
        private String user_id;
        private String is_used;
        private String add_time;
        /**
         * Primitive int, unlike SerialInfoBean.remain_value, so it defaults to 0 and cannot hold
         * fractional text or null. Any value assigned must already be an int.
         */
        private int remain_value;
        /**
         * Also a primitive int defaulting to 0, so an unset batch_id is indistinguishable from
         * batch 0.
         */
        private int batch_id;

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getUsed_value() {
            return used_value;
        }

        public void setUsed_value(String used_value) {
            this.used_value = used_value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUsed_amount() {
            return used_amount;
        }

        public void setUsed_amount(String used_amount) {
            this.used_amount = used_amount;
        }

        public String getSale_value() {
            return sale_value;
        }

        public void setSale_value(String sale_value) {
            this.sale_value = sale_value;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCenter_no() {
            return center_no;
        }

        public void setCenter_no(String center_no) {
            this.center_no = center_no;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIs_used() {
            return is_used;
        }

        public void setIs_used(String is_used) {
            this.is_used = is_used;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getRemain_value() {
            return remain_value;
        }

        /**
         * Accepts any int, including negatives, with no range check. A larger value must be
         * narrowed by the caller before it gets here, since the parameter type cannot hold it.
         */
        public void setRemain_value(int remain_value) {
            this.remain_value = remain_value;
        }

        public int getBatch_id() {
            return batch_id;
        }

        /**
         * Like every other accessor, this setter stores its argument directly and triggers nothing
         * else, so filling an instance in any order yields the same final state.
         */
        public void setBatch_id(int batch_id) {
            this.batch_id = batch_id;
        }
    }
}
