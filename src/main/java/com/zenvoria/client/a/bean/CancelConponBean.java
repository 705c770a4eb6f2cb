/*
 * Carries a block of status and order data as a plain mutable object: two int codes, a message
 * string, an untyped list, and three nested records for balance figures, a wide order row and a
 * short order summary. Nothing here computes or validates anything. Each setter stores its
 * argument as given, and each getter hands back that same reference, so every holder of the object
 * sees and shares the same nested beans and list. Every class in the file implements Serializable,
 * so the whole tree can be written out in one pass. The toString methods only concatenate current
 * field values, nulls included.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Its three nested bean fields and its list start as null and stay null until
 * set, so callers must null-check getBalance_info, getOrder_info and getOrder_msg before reading
 * through them. No serialVersionUID is declared, so the JVM derives one from the class shape.
 * Adding or removing a field therefore stops previously serialized instances from reading back.
 */
public class CancelConponBean implements Serializable{

    /**
     * A primitive int, so it reads 0 when never set, and an absent value cannot be told apart from
     * an explicit 0.
     */
    private int result;
    /**
     * Has the same 0 default as result. The class gives no meaning to particular values and never
     * checks result and code against each other.
     */
    private int code;
    /**
     * The JavaBeans property name stays balance_info because the accessors are getBalance_info and
     * setBalance_info. Renaming the field or its accessors changes the name that any name-based
     * binder sees.
     */
    private BalanceInfoBean balance_info;
    private OrderInfoBean order_info;
    private OrderMsgBean order_msg;
    private String msg;
    /**
     * The element type is left open, so reads yield Object and callers must cast. For the outer
     * object to serialize, this list and every element in it must also be Serializable, otherwise
     * ObjectOutputStream throws NotSerializableException.
     */
    private List<?> info_list;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    /**
     * Replaces the whole order record with no merging, so values held in a previous OrderInfoBean
     * are gone from this bean unless the caller kept that object.
     */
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
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * bean's contents too.
     */
    public List<?> getInfo_list() {
        return info_list;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes to that list show through
     * getInfo_list. Passing null simply clears the field.
     */
    public void setInfo_list(List<?> info_list) {
        this.info_list = info_list;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation. Null fields print as null, and the nested beans
        // contribute their own toString output. Only msg is wrapped in single quotes. Example:
        // with result 1, code 0, msg "ok" and nothing else set, the output is
        // CancelConponBean{result=1, code=0, balance_info=null, order_info=null, order_msg=null,
        // msg='ok', info_list=null}.
        return "CancelConponBean{" +
                "result=" + result +
                ", code=" + code +
                ", balance_info=" + balance_info +
                ", order_info=" + order_info +
                ", order_msg=" + order_msg +
                ", msg='" + msg + '\'' +
                ", info_list=" + info_list +
                '}';
    }

    /**
     * Declared static, so it can be created as new CancelConponBean.BalanceInfoBean() without an
     * outer instance, which reflection-based creators rely on. It implements Serializable itself
     * because the outer class holds one in balance_info, and serializing a non-null
     * non-serializable field would throw.
     */
    public static class BalanceInfoBean implements Serializable {

        /**
         * The money-like values in this bean are kept as String, so nothing here parses or rounds
         * them. A caller wanting arithmetic must convert, for example new BigDecimal(pay_amount).
         * That caller must also handle null, which throws NullPointerException, and non-numeric
         * text, which throws NumberFormatException.
         */
        private String balance_pay;
        private String pay_amount;
        private String cms_total;
        private String to_pay;
        /**
         * The only non-String field in this bean. As an int it reads 0 when never set, rather than
         * null.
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

        @Override
        public String toString() {
            // Every field except is_much is printed inside single quotes. Example: with
            // balance_pay "10.00" and nothing else set, the output is
            // BalanceInfoBean{balance_pay='10.00', pay_amount='null', cms_total='null',
            // to_pay='null', is_much=0}.
            return "BalanceInfoBean{" +
                    "balance_pay='" + balance_pay + '\'' +
                    ", pay_amount='" + pay_amount + '\'' +
                    ", cms_total='" + cms_total + '\'' +
                    ", to_pay='" + to_pay + '\'' +
                    ", is_much=" + is_much +
                    '}';
        }
    }

    /**
     * A wide, flat record. All 68 of its fields are Strings, so every value, whatever its name
     * suggests, enters and leaves as text with no parsing, trimming or validation. It is static
     * and Serializable for the same reasons as BalanceInfoBean.
     */
    public static class OrderInfoBean implements Serializable {

        private String order_id;
        private String order_type;
        private String total_amount;
        /**
         * Capitalized fields such as TicketCount, CinemaId and ShowDate get accessors like
         * getTicketCount. JavaBeans introspection therefore reports the property as ticketCount,
         * while field-based binding uses the exact spelling TicketCount. Both spellings matter
         * when matching these fields to outside keys.
         */
        private String TicketCount;
        private String add_time;
        private String lock_time;
        private String life_order_no;
        private String order_no;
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
        private String serial_number;
        /**
         * CinemaId and CinemaLinkId are independent fields. Setting one never fills or checks the
         * other.
         */
        private String CinemaId;
        private String CinemaLinkId;
        private String HallId;
        private String FilmId;
        private String SectionId;
        /**
         * ShowSeqNo and seq_no are separate fields with separate accessors. Setting one leaves the
         * other untouched.
         */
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
        /**
         * Shares its name with BalanceInfoBean.pay_amount but is an independent value. Nothing in
         * this file keeps the two in step.
         */
        private String pay_amount;
        private String showing_source;
        private String real_name;
        private String order_source;
        private String forbid_print;
        private String terminal_no;
        private String to_order_no;
        private String qryOrderLog;
        /**
         * Introspection lowers only the first letter here, so the property appears as seatsid
         * while the field is Seatsid.
         */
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
        /**
         * Kept as text like the other amounts. Summing it with pay_amount or payment_price needs
         * explicit parsing first, since + on Strings concatenates: "5" + "3" gives "53", not 8.
         */
        private String third_party_pay_amount;
        private String payment_policy_id;
        private String new_activity_id;
        private String commodity_id;
        private String commodity_coupon;
        private String commodity_price;
        private String payment_account;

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

        public String getTicketCount() {
            return TicketCount;
        }

        public void setTicketCount(String TicketCount) {
            this.TicketCount = TicketCount;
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

        @Override
        public String toString() {
            // Prints all 68 fields in declaration order, each quoted, so an unset field appears as
            // 'null'. A newly added field needs its own line here, or it is left out of the
            // output.
            return "OrderInfoBean{" +
                    "order_id='" + order_id + '\'' +
                    ", order_type='" + order_type + '\'' +
                    ", total_amount='" + total_amount + '\'' +
                    ", TicketCount='" + TicketCount + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", lock_time='" + lock_time + '\'' +
                    ", life_order_no='" + life_order_no + '\'' +
                    ", order_no='" + order_no + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", rank='" + rank + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", send_way='" + send_way + '\'' +
                    ", payment_type_id='" + payment_type_id + '\'' +
                    ", payment_code='" + payment_code + '\'' +
                    ", status='" + status + '\'' +
                    ", payment_status='" + payment_status + '\'' +
                    ", ext_no='" + ext_no + '\'' +
                    ", validation_code='" + validation_code + '\'' +
                    ", serial_number='" + serial_number + '\'' +
                    ", CinemaId='" + CinemaId + '\'' +
                    ", CinemaLinkId='" + CinemaLinkId + '\'' +
                    ", HallId='" + HallId + '\'' +
                    ", FilmId='" + FilmId + '\'' +
                    ", SectionId='" + SectionId + '\'' +
                    ", ShowSeqNo='" + ShowSeqNo + '\'' +
                    ", seq_no='" + seq_no + '\'' +
                    ", ShowDate='" + ShowDate + '\'' +
                    ", ShowTime='" + ShowTime + '\'' +
                    ", PriceList='" + PriceList + '\'' +
                    ", FeeList='" + FeeList + '\'' +
                    ", RandKey='" + RandKey + '\'' +
                    ", Payment='" + Payment + '\'' +
                    ", PaymentType='" + PaymentType + '\'' +
                    ", PaymentNo='" + PaymentNo + '\'' +
                    ", FpLogs='" + FpLogs + '\'' +
                    ", PayLogs='" + PayLogs + '\'' +
                    ", purchase_way='" + purchase_way + '\'' +
                    ", payment_price='" + payment_price + '\'' +
                    ", payment_fee='" + payment_fee + '\'' +
                    ", trans_id='" + trans_id + '\'' +
                    ", pay_amount='" + pay_amount + '\'' +
                    ", showing_source='" + showing_source + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", order_source='" + order_source + '\'' +
                    ", forbid_print='" + forbid_print + '\'' +
                    ", terminal_no='" + terminal_no + '\'' +
                    ", to_order_no='" + to_order_no + '\'' +
                    ", qryOrderLog='" + qryOrderLog + '\'' +
                    ", Seatsid='" + Seatsid + '\'' +
                    ", payment_time='" + payment_time + '\'' +
                    ", department='" + department + '\'' +
                    ", department_user='" + department_user + '\'' +
                    ", updatelevel='" + updatelevel + '\'' +
                    ", is_over='" + is_over + '\'' +
                    ", booking_no='" + booking_no + '\'' +
                    ", card='" + card + '\'' +
                    ", access_token='" + access_token + '\'' +
                    ", card_total_price='" + card_total_price + '\'' +
                    ", card_total_fee='" + card_total_fee + '\'' +
                    ", is_sendsms='" + is_sendsms + '\'' +
                    ", is_op='" + is_op + '\'' +
                    ", third_party_pay_amount='" + third_party_pay_amount + '\'' +
                    ", payment_policy_id='" + payment_policy_id + '\'' +
                    ", new_activity_id='" + new_activity_id + '\'' +
                    ", commodity_id='" + commodity_id + '\'' +
                    ", commodity_coupon='" + commodity_coupon + '\'' +
                    ", commodity_price='" + commodity_price + '\'' +
                    ", payment_account='" + payment_account + '\'' +
                    '}';
        }
    }

    /**
     * Static and Serializable like the other nested beans. Both of its values are Strings, so a
     * count read from all_total_count must be parsed by the caller. Integer.parseInt("3") gives 3,
     * while a null or empty value throws NumberFormatException.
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

        @Override
        public String toString() {
            // Example: with price_myprice "35" and all_total_count "2", the output is
            // OrderMsgBean{price_myprice='35', all_total_count='2'}.
            return "OrderMsgBean{" +
                    "price_myprice='" + price_myprice + '\'' +
                    ", all_total_count='" + all_total_count + '\'' +
                    '}';
        }
    }
}
