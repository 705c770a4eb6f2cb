/*
 * Models one coupon with its serial data, amounts, validity times and selection state, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor handle
 * the same fields in the same order, so the two must change together. Several amount getters run
 * the stored string through trimZero, which turns whole numbers into integer text. Equality
 * depends only on the serial number, and the expiry answer comes from the integer expire rather
 * than the isExpired field.
 */
package com.zenvoria.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {

    /**
     * Amounts and flags stay as the raw strings set on the bean; only the getters that call
     * trimZero parse them, so a null or non-numeric value fails there rather than when stored.
     */
    private String serial_id;
    private String serial_number;
    private String password;
    private String type_id;
    private String child_id;
    private String total_value;
    private String remain_value;
    private String sale_value;
    private String quota_price;
    private String user_id;
    private String mobile;
    private String is_disabled;
    private String add_time;
    private String face_value;
    private String order_id;
    private String validation_count;
    private String validation_time;
    private String is_free;
    private String is_actived;
    private String actived_time;
    private String settlement_price;
    private String is_sendmsg;
    private String short_name;
    private String batch_remark;
    private int is_bounding;

    /**
     * Coupon type codes are held as strings, so comparisons must use equals rather than ==.
     */
    public static final String CASH_COUPON = "1";
    public static final String TRADE_COUPON = "2";
    public static final String DISCOUNT = "5";

    public static final String QUOTO_COUPON = "8";

    /**
     * Only setIsExpired, the parcel and toString touch this flag; isExpired() ignores it and reads
     * expire.
     */
    private boolean isExpired; //  注意，这里的isExpired是假的，使用要注意！！！
    private String start_time;
    private String end_time;
    /**
     * expire == 1  优惠券过期
     */
    private int expire;

    /**
     * Selection state travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isSelected;

    private String info_id;


    /**
     * Leaves every String null and every int and boolean at zero or false, so the trimming getters
     * throw until their amounts are set.
     */
    public CouponBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a read here without the same change there shifts every later
     * value into the wrong field. Booleans are rebuilt from one byte, where any non-zero value
     * means true.
     */
    protected CouponBean(Parcel in) {
        serial_id = in.readString();
        serial_number = in.readString();
        password = in.readString();
        type_id = in.readString();
        child_id = in.readString();
        total_value = in.readString();
        remain_value = in.readString();
        sale_value = in.readString();
        quota_price = in.readString();
        user_id = in.readString();
        mobile = in.readString();
        is_disabled = in.readString();
        add_time = in.readString();
        face_value = in.readString();
        order_id = in.readString();
        validation_count = in.readString();
        validation_time = in.readString();
        is_free = in.readString();
        is_actived = in.readString();
        actived_time = in.readString();
        settlement_price = in.readString();
        is_sendmsg = in.readString();
        short_name = in.readString();
        batch_remark = in.readString();
        is_bounding = in.readInt();
        isExpired = in.readByte() != 0;
        start_time = in.readString();
        end_time = in.readString();
        expire = in.readInt();
        isSelected = in.readByte() != 0;
        info_id = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild coupons from a Parcel; newArray returns an array
     * of the requested size whose slots are all null.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    /**
     * Reads fields directly instead of through the getters, so the amounts appear raw and
     * untrimmed, in declaration order.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "serial_id='" + serial_id + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", password='" + password + '\'' +
                ", type_id='" + type_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", total_value='" + total_value + '\'' +
                ", remain_value='" + remain_value + '\'' +
                ", sale_value='" + sale_value + '\'' +
                ", quota_price='" + quota_price + '\'' +
                ", user_id='" + user_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_disabled='" + is_disabled + '\'' +
                ", add_time='" + add_time + '\'' +
                ", face_value='" + face_value + '\'' +
                ", order_id='" + order_id + '\'' +
                ", validation_count='" + validation_count + '\'' +
                ", validation_time='" + validation_time + '\'' +
                ", is_free='" + is_free + '\'' +
                ", is_actived='" + is_actived + '\'' +
                ", actived_time='" + actived_time + '\'' +
                ", settlement_price='" + settlement_price + '\'' +
                ", is_sendmsg='" + is_sendmsg + '\'' +
                ", short_name='" + short_name + '\'' +
                ", batch_remark='" + batch_remark + '\'' +
                ", is_bounding=" + is_bounding +
                ", isExpired=" + isExpired +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", expire=" + expire +
                ", isSelected=" + isSelected +
                ", info_id='" + info_id + '\'' +
                '}';
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    /**
     * Returns total_value through trimZero, so "50.00" reads back as "50"; a null or non-numeric
     * stored value throws from Double.parseDouble.
     */
    public String getTotal_value() {
        return trimZero(total_value);
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    /**
     * Trimmed the same way: "12.50" becomes "12.5".
     */
    public String getRemain_value() {
        return trimZero(remain_value);
    }

    public void setRemain_value(String remain_value) {
        this.remain_value = remain_value;
    }

    /**
     * Returned as stored, without trimZero, unlike total_value, remain_value, quota_price and
     * face_value.
     */
    public String getSale_value() {
        return sale_value;
    }

    public void setSale_value(String sale_value) {
        this.sale_value = sale_value;
    }

    /**
     * Trimmed like total_value, so "100.0" reads back as "100".
     */
    public String getQuota_price() {
        return trimZero(quota_price);
    }

    public void setQuota_price(String quota_price) {
        this.quota_price = quota_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(String is_disabled) {
        this.is_disabled = is_disabled;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Trimmed like the other amount getters: "20" stays "20" and "20.80" becomes "20.8".
     */
    public String getFace_value() {
        return trimZero(face_value);
    }

    public void setFace_value(String face_value) {
        this.face_value = face_value;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getValidation_count() {
        return validation_count;
    }

    public void setValidation_count(String validation_count) {
        this.validation_count = validation_count;
    }

    public String getValidation_time() {
        return validation_time;
    }

    public void setValidation_time(String validation_time) {
        this.validation_time = validation_time;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_actived() {
        return is_actived;
    }

    public void setIs_actived(String is_actived) {
        this.is_actived = is_actived;
    }

    public String getActived_time() {
        return actived_time;
    }

    public void setActived_time(String actived_time) {
        this.actived_time = actived_time;
    }

    /**
     * Returned untrimmed, exactly as stored.
     */
    public String getSettlement_price() {
        return settlement_price;
    }

    public void setSettlement_price(String settlement_price) {
        this.settlement_price = settlement_price;
    }

    public String getIs_sendmsg() {
        return is_sendmsg;
    }

    public void setIs_sendmsg(String is_sendmsg) {
        this.is_sendmsg = is_sendmsg;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getBatch_remark() {
        return batch_remark;
    }

    public void setBatch_remark(String batch_remark) {
        this.batch_remark = batch_remark;
    }


    public int getIs_bounding() {
        return is_bounding;
    }

    public void setIs_bounding(int is_bounding) {
        this.is_bounding = is_bounding;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * True only when expire is exactly 1; any other value, including the default 0, counts as not
     * expired, whatever setIsExpired stored.
     */
    public boolean isExpired() {
        return expire == 1;

    }

    /**
     * Changes only the isExpired field, which isExpired() never reads; setExpire is what changes
     * that answer.
     */
    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * Parses the string as a double. If there is no fractional part, it prints the value through a
     * long cast with %d: "30.00" parses to 30.0, which equals (long) 30, so the result is "30".
     * Otherwise %s prints the double's own text, so "8.50" gives "8.5", and very small fractions
     * come out in exponent form, such as "1.0E-4". A null argument throws NullPointerException and
     * non-numeric text throws NumberFormatException; neither is caught here.
     */
    private String trimZero(String str) {
        double value = Double.parseDouble(str);
        if (value == (long) value) {
            str = String.format("%d", (long) value);
        } else {
            str = String.format("%s", value);
        }
        return str;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, with each boolean as one byte,
     * 1 or 0; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serial_id);
        dest.writeString(serial_number);
        dest.writeString(password);
        dest.writeString(type_id);
        dest.writeString(child_id);
        dest.writeString(total_value);
        dest.writeString(remain_value);
        dest.writeString(sale_value);
        dest.writeString(quota_price);
        dest.writeString(user_id);
        dest.writeString(mobile);
        dest.writeString(is_disabled);
        dest.writeString(add_time);
        dest.writeString(face_value);
        dest.writeString(order_id);
        dest.writeString(validation_count);
        dest.writeString(validation_time);
        dest.writeString(is_free);
        dest.writeString(is_actived);
        dest.writeString(actived_time);
        dest.writeString(settlement_price);
        dest.writeString(is_sendmsg);
        dest.writeString(short_name);
        dest.writeString(batch_remark);
        dest.writeInt(is_bounding);
        dest.writeByte((byte)(isExpired ? 1 : 0));
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeInt(expire);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(info_id);
    }

    /**
     * Two coupons are equal when their serial numbers match, whatever their other fields hold, and
     * a null serial_number on this object throws NullPointerException. Anything that is not a
     * CouponBean, null included, falls back to identity comparison and so yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CouponBean) {
            CouponBean coupon = (CouponBean) o;
            return this.getSerial_number().equals(coupon.getSerial_number());
        }
        return super.equals(o);
    }
}
