/*
 * Carries one order record as a plain data holder: sixty-seven String fields, one int count, and
 * two lists of static nested row types for tickets and commodities. Values pass only through
 * getter and setter pairs that store and return the given reference with no parsing, trimming or
 * checks, so amounts, times and flags stay as text exactly as supplied. No method depends on
 * another or on call order. Any object field never set reads back as null, and the int fields read
 * back as 0.
 */
package com.zenvoria.client.a.bean.pay;

import java.util.List;

public class PayOrderInfo {

    /**
     * Field names mix snake_case, PascalCase (TicketCount, CinemaId) and camelCase (qryOrderLog);
     * renaming one changes the key that any tool mapping by field name reads, so existing data
     * would stop filling it.
     */
    private String order_id;
    private String order_type;
    /**
     * Monetary values such as total_amount and pay_amount are Strings, so callers must parse them
     * before doing arithmetic, and Double.parseDouble or new BigDecimal throws on null or
     * non-numeric text.
     */
    private String total_amount;
    /**
     * JavaBeans introspection of getTicketCount yields the property name ticketCount, which
     * differs from this field name, so field-based and accessor-based mapping see different keys
     * for the same value.
     */
    private String TicketCount;
    /**
     * Times are kept as raw text; no format is enforced, so comparing or sorting them needs
     * parsing first.
     */
    private String add_time;
    private String pay_amount;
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
    private String CinemaId;
    private String CinemaLinkId;
    private String HallId;
    private String FilmId;
    private String SectionId;
    private String ShowSeqNo;
    private String seq_no;
    private String ShowDate;
    private String ShowTime;
    /**
     * PriceList and FeeList are single Strings, not lists; any per-seat separation lives inside
     * the text and nothing here splits it.
     */
    private String PriceList;
    private String FeeList;
    private String RandKey;
    private String Payment;
    private String PaymentType;
    private String PaymentNo;
    private String purchase_way;
    private String payment_price;
    private String payment_fee;
    private String trans_id;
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
    /**
     * access_token is just another String field here; it is stored and returned unchanged like the
     * rest.
     */
    private String access_token;
    private String card_total_price;
    private String card_total_fee;
    private String is_sendsms;
    private String is_op;
    private String third_party_pay_amount;
    /**
     * Returns the stored reference, which is null if nothing was ever assigned.
     */
    public String getOrder_id() {
        return order_id;
    }

    /**
     * Stores the argument as given, including null or empty text; nothing ties order_id to
     * order_no or to the order_id inside each TicketListBean.
     */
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

    /**
     * Returns the count as text, so a value such as "2" must be parsed before use as a number.
     */
    public String getTicketCount() {
        return TicketCount;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what writes the field;
     * without it the parameter would be assigned to itself and the field would stay unchanged.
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

    /**
     * lock_time is returned as stored; nothing here compares it with the current time.
     */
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

    /**
     * order_no, life_order_no, to_order_no and booking_no are independent fields; setting one
     * never updates another.
     */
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

    /**
     * status and payment_status are separate Strings, and no code here keeps them consistent with
     * each other.
     */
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

    /**
     * Getter names follow the capitalised fields, such as getCinemaId for CinemaId, so these
     * accessors map to properties cinemaId, hallId, filmId and so on.
     */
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
     * Returns the whole PriceList text; splitting it into individual prices is left to the caller.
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

    /**
     * Payment, PaymentType and PaymentNo coexist with payment_type_id, payment_code and
     * payment_price; each is a distinct field with its own accessors.
     */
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
     * This accessor sits apart from the pay_amount field declared near the top; position in the
     * class has no effect on behaviour.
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

    /**
     * Seatsid holds all seats as one String, while seat details per ticket live in ticket_list.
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

    /**
     * Flags such as is_over, is_sendsms, is_op and forbid_print are Strings, not booleans, so
     * checks must compare text rather than test truth.
     */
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

    /**
     * Returns the token text as stored; nothing here masks or transforms it.
     */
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

    /**
     * third_party_pay_amount is unrelated in code to pay_amount or total_amount; no sum or
     * difference is computed here.
     */
    public String getThird_party_pay_amount() {
        return third_party_pay_amount;
    }

    public void setThird_party_pay_amount(String third_party_pay_amount) {
        this.third_party_pay_amount = third_party_pay_amount;
    }

    /**
     * Reads a field declared further down the class; Java lets methods use fields declared later,
     * so moving declarations does not affect these accessors.
     */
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

    /**
     * payment_account is a plain String returned unchanged.
     */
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
     * These late-declared fields belong to the same object state as those at the top and follow
     * the same String, null-by-default rules.
     */
    private String payment_policy_id;
    private String new_activity_id;
    private String commodity_id;
    //可用优惠券数量
    private int usable_coupon_count;

    /**
     * Being an int, the count defaults to 0, so an order whose count was never set cannot be told
     * apart from one with truly zero coupons; negatives are not rejected.
     */
    public int getUsable_coupon_count() {
        return usable_coupon_count;
    }

    public void setUsable_coupon_count(int usable_coupon_count) {
        this.usable_coupon_count = usable_coupon_count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this order; it is
     * null, not empty, until a list is set.
     */
    public List<TicketListBean> getTicket_list() {
        return ticket_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public void setTicket_list(List<TicketListBean> ticket_list) {
        this.ticket_list = ticket_list;
    }

    /**
     * Named commodityList in camelCase, unlike ticket_list, so the key differs in style from its
     * sibling list.
     */
    public List<CommodityListBean> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<CommodityListBean> commodityList) {
        this.commodityList = commodityList;
    }

    private String commodity_coupon;
    private String commodity_price;
    private String payment_account;
    private String litpic;

    /**
     * Element type is the nested TicketListBean; the list may hold any number of entries,
     * including none.
     */
    private List<TicketListBean> ticket_list;
    private List<CommodityListBean> commodityList;

    /**
     * One entry per ticket row. Being a static nested class, it can be created without an outer
     * PayOrderInfo, which lets list elements be built on their own. Its order_id, seq_no and
     * add_time repeat names used in the outer class but are never synchronised with them.
     */
    public static class TicketListBean {
        private String seat_id;
        private String seq_no;
        private String status;
        private String order_id;
        private String sale_price;
        private String sale_fee;
        private String print_time;
        private String print_kiosk;
        private String seat_name;
        private String row_name;
        private String col_name;
        private String film_name;
        private String cinema_name;
        private String hall_name;
        private String show_seq_no;
        private String show_date;
        private String show_time;
        private String add_time;
        private String ext_name;
        private String ticket_id;

        /**
         * ticket_id is declared last yet its accessors come first; order in the class does not
         * matter.
         */
        public String getTicket_id() {
            return ticket_id;
        }

        public void setTicket_id(String ticket_id) {
            this.ticket_id = ticket_id;
        }

        public String getSeat_id() {
            return seat_id;
        }

        public void setSeat_id(String seat_id) {
            this.seat_id = seat_id;
        }

        public String getSeq_no() {
            return seq_no;
        }

        public void setSeq_no(String seq_no) {
            this.seq_no = seq_no;
        }

        /**
         * A ticket's status is independent of the outer order's status; both are free text.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * sale_price and sale_fee are Strings; summing a list of tickets means parsing each one.
         */
        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getSale_fee() {
            return sale_fee;
        }

        public void setSale_fee(String sale_fee) {
            this.sale_fee = sale_fee;
        }

        /**
         * print_time and print_kiosk stay null for any ticket where they were never set.
         */
        public String getPrint_time() {
            return print_time;
        }

        public void setPrint_time(String print_time) {
            this.print_time = print_time;
        }

        public String getPrint_kiosk() {
            return print_kiosk;
        }

        public void setPrint_kiosk(String print_kiosk) {
            this.print_kiosk = print_kiosk;
        }

        public String getSeat_name() {
            return seat_name;
        }

        public void setSeat_name(String seat_name) {
            this.seat_name = seat_name;
        }

        /**
         * row_name and col_name are separate texts, and seat_name is a third field; nothing here
         * builds one from the others.
         */
        public String getRow_name() {
            return row_name;
        }

        public void setRow_name(String row_name) {
            this.row_name = row_name;
        }

        public String getCol_name() {
            return col_name;
        }

        public void setCol_name(String col_name) {
            this.col_name = col_name;
        }

        public String getFilm_name() {
            return film_name;
        }

        public void setFilm_name(String film_name) {
            this.film_name = film_name;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public void setCinema_name(String cinema_name) {
            this.cinema_name = cinema_name;
        }

        public String getHall_name() {
            return hall_name;
        }

        public void setHall_name(String hall_name) {
            this.hall_name = hall_name;
        }

        public String getShow_seq_no() {
            return show_seq_no;
        }

        public void setShow_seq_no(String show_seq_no) {
            this.show_seq_no = show_seq_no;
        }

        /**
         * show_date and show_time per ticket are kept apart from the outer ShowDate and ShowTime,
         * with no code linking them.
         */
        public String getShow_date() {
            return show_date;
        }

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getExt_name() {
            return ext_name;
        }

        public void setExt_name(String ext_name) {
            this.ext_name = ext_name;
        }
    }

    /**
     * One entry per commodity line. price is text while number and pay_count are ints, so those
     * two default to 0 when absent and can be used in arithmetic directly.
     */
    public static class CommodityListBean {
        private String id;
        private String name;
        private String price;
        private String pic;
        private String shelves;
        private int number;
        private int pay_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * price is returned as text; multiplying by number needs it parsed first, for example
         * "12.5" and number 2 give 25.0.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * shelves is a String, so any on/off meaning must be checked by comparing text.
         */
        public String getShelves() {
            return shelves;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        /**
         * number is an int with no bounds check; zero or negative values are accepted as given.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * pay_count is stored independently of number; nothing here keeps pay_count at or below
         * number.
         */
        public int getPay_count() {
            return pay_count;
        }

        /**
         * Accepts any int, including negatives; the value is stored unchanged.
         */
        public void setPay_count(int pay_count) {
            this.pay_count = pay_count;
        }
    }
}
