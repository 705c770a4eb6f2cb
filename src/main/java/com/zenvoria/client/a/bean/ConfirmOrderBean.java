/*
 * Holds one order's data as a flat JavaBean with 71 String fields, two int fields, one activity
 * object and two lists, each read and written through its own getter and setter pair. No method
 * checks, converts or derives a value: data goes in through setters and comes out through getters
 * or toString. There is no shared state beyond the instance's own fields and no required call
 * order, but any getter returns null, or 0 for the int fields, until its setter has run. Because
 * the class is Serializable, Java object serialization can write a whole instance, including the
 * referenced activity object and lists.
 */
package com.zenvoria.client.a.bean;

import com.zenvoria.client.a.bean.pay.PayOrderInfo.CommodityListBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's structure, and
 * adding, removing or retyping a field changes it, so bytes written before the change no longer
 * deserialize. Writing an instance also requires the object held in activity, the List
 * implementations and every element in them to be Serializable at that moment; otherwise
 * serialization throws NotSerializableException.
 */
public class ConfirmOrderBean implements Serializable {

    /**
     * Each field is independent and no setter touches another one, so related-looking pairs such
     * as order_id and order_no, or seq_no and ShowSeqNo, are never kept in step by this class.
     */
    private String order_id;
    private String order_type;
    /**
     * Money values such as this one, pay_amount and the card and commodity prices are kept as
     * text, and nothing here parses them or adds them up. Any sum or comparison has to parse them
     * first and must handle null for a value that was never set.
     */
    private String total_amount;
    /**
     * The capitalised name is kept as spelled, and the accessor pair is getTicketCount and
     * setTicketCount. The count is text and is never compared with the size of ticket_list.
     */
    private String TicketCount;
    private String add_time;
    private String  lock_time;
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
    private String CinemaId;
    private String CinemaLinkId;
    private String HallId;
    private String FilmId;
    private String SectionId;
    /**
     * Stored apart from seq_no; setting one leaves the other unchanged.
     */
    private String ShowSeqNo;
    private String seq_no;
    private String ShowDate;
    private String ShowTime;
    /**
     * PriceList and FeeList are single Strings, not collections, so any per-item structure inside
     * them is for the caller to split.
     */
    private String PriceList;
    private String FeeList;
    private String RandKey;
    /**
     * Payment, PaymentType and PaymentNo are separate from payment_type_id, payment_code and
     * payment_price; none is filled from another.
     */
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
    /**
     * Flag-like fields such as this one, is_over, is_sendsms and is_op are Strings, so callers
     * compare text and must allow for null instead of relying on a boolean default.
     */
    private String forbid_print;
    private String terminal_no;
    private String to_order_no;
    private String qryOrderLog;
    /**
     * Seats are held as one String, not a list.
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
    private String third_party_pay_amount;
    private String payment_policy_id;
    private String new_activity_id;
    private String commodity_id;
    private String commodity_coupon;
    private String commodity_price;
    private String payment_account;
    private String language;
    private String dimensional;
    private String litpic;

    /**
     * Unlike the String fields, the two int fields default to 0, so a value that was never set
     * cannot be told apart from a real 0.
     */
    private int usable_coupon_count;
    private int in_activity;
    /**
     * With no import, ActivityBean resolves to the type of that name in this package; the field
     * stays null until setActivity runs.
     */
    private ActivityBean activity;
    /**
     * The element types come from this package and from the import of
     * PayOrderInfo.CommodityListBean; both lists stay null until their setters run.
     */
    private List<TicketListBean> ticket_list;
    private List<CommodityListBean> commodityList;

    /**
     * Leaves every reference field null and both int fields 0. A public no-argument constructor
     * lets code that builds beans by reflection create an instance before it calls the setters.
     */
    public ConfirmOrderBean() {
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDimensional() {
        return dimensional;
    }

    public void setDimensional(String dimensional) {
        this.dimensional = dimensional;
    }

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
     * Returns the stored text unchanged, for example null if setTotal_amount was never called.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTicketCount() {
        return TicketCount;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required; without it
     * the assignment would write the parameter to itself and the field would stay null. The same
     * holds for every setter here.
     */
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

    /**
     * Returns the whole text as one value; no splitting into entries happens here.
     */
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

    /**
     * Independent of third_party_pay_amount and payment_price; the class never reconciles them.
     */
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

    /**
     * Text like the other amounts; a caller working out a total must parse this and card_total_fee
     * itself.
     */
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

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    /**
     * Returns 0 both when the count was set to 0 and when it was never set.
     */
    public int getUsable_coupon_count() {
        return usable_coupon_count;
    }

    public void setUsable_coupon_count(int usable_coupon_count) {
        this.usable_coupon_count = usable_coupon_count;
    }

    /**
     * Also 0 by default, so a caller cannot tell from this value alone whether it was ever set.
     */
    public int getIn_activity() {
        return in_activity;
    }

    public void setIn_activity(int in_activity) {
        this.in_activity = in_activity;
    }

    /**
     * Null until setActivity is called; callers must check before dereferencing.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned list
     * are seen by this bean. The result is null if no list was set, so a caller must check before
     * iterating.
     */
    public List<TicketListBean> getTicket_list() {
        return ticket_list;
    }

    /**
     * Stores the caller's list reference as given; later changes the caller makes to that list
     * show through getTicket_list.
     */
    public void setTicket_list(List<TicketListBean> ticket_list) {
        this.ticket_list = ticket_list;
    }

    public List<CommodityListBean> getCommodityList() {
        return commodityList;
    }

    /**
     * Stores the reference as given, the same way as setTicket_list.
     */
    public void setCommodityList(List<CommodityListBean> commodityList) {
        this.commodityList = commodityList;
    }



    /**
     * Prints every field in declaration order. The nested activity and both lists are shown
     * through their own toString methods, so their output depends on those types.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset order_id prints
        // as order_id='null', exactly like a field holding the string "null". The two int fields,
        // activity and the lists print without quotes, for example usable_coupon_count=0.
        return "ConfirmOrderBean{" +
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
                ", language='" + language + '\'' +
                ", dimensional='" + dimensional + '\'' +
                ", litpic='" + litpic + '\'' +
                ", usable_coupon_count=" + usable_coupon_count +
                ", in_activity=" + in_activity +
                ", activity=" + activity +
                ", ticket_list=" + ticket_list +
                ", commodityList=" + commodityList +
                '}';
    }




}
