/*
 * Groups the film, cinema, seat, coupon, order and activity requests as nested ATask subclasses,
 * each built for a destination class and a BOX_ID passed straight to ATask. Every constructor
 * hands an "ma" code plus its own arguments to addParam, and every getUrl returns URL.SERVER_DO.
 * The tasks therefore share one endpoint and differ only by their parameters. Several of them take
 * an order_no or an order_id, and the two keys are not interchangeable between tasks.
 */
package com.zenvoria.client.a.api;

import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.ATask;
import com.zenvoria.client.net.endpoints.URL;

public class FilmManager extends StartManager {

    /**
     * Needs only auth and order_no, none of the number or commodityId that setLockCommodity adds.
     */
    public static class setUnLockCommodity extends ATask{
        public setUnLockCommodity(Class<? extends MessageDestination> destination, int BOX_ID, String auth,String order_no) {
            super(destination, BOX_ID);
            addParam("ma", 18007);
            addParam("auth", auth);
            addParam("order_no", order_no);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }


    public static class setLockCommodity extends ATask{
        /**
         * All four string arguments go to addParam as given; nothing here checks for null or empty
         * values.
         */
        public setLockCommodity(Class<? extends MessageDestination> destination, int BOX_ID, String auth,String order_no,String number,String commodityId) {
            super(destination, BOX_ID);
            addParam("ma", 18006);
            addParam("auth", auth);
            addParam("order_no", order_no);
            addParam("number", number);
            addParam("commodityId", commodityId);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    public static class setAlterPhone extends ATask{
        /**
         * Unlike the commodity tasks, this one sends no auth; only order_no and mobile are added.
         */
        public setAlterPhone(Class<? extends MessageDestination> destination, int BOX_ID, String order_no,String mobile) {
            super(destination, BOX_ID);
            addParam("ma", 18005);
            addParam("order_no", order_no);
            addParam("mobile", mobile);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    public static class setCancelActivity extends ATask{
        /**
         * Takes the same single order_id as setRunActivity and differs only in its ma code, 18009
         * against 18008. Swapping the two classes would therefore change which operation is
         * requested.
         */
        public setCancelActivity(Class<? extends MessageDestination> destination, int BOX_ID, String order_id) {
            super(destination, BOX_ID);
            addParam("ma", 18009);
            addParam("order_id", order_id);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    public static class setRunActivity extends ATask{
        public setRunActivity(Class<? extends MessageDestination> destination, int BOX_ID, String order_id) {
            super(destination, BOX_ID);
            addParam("ma", 18008);
            addParam("order_id", order_id);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    public static class setcancelCoupon extends ATask{
        /**
         * Keyed by info_id rather than by an order number, unlike setuseCoupon below.
         */
        public setcancelCoupon(Class<? extends MessageDestination> destination, int BOX_ID, String info_id) {
            super(destination, BOX_ID);
            addParam("ma", 18003);
            addParam("info_id", info_id);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    /**
     * 优惠券绑定
     */
    public static class setuseCoupon extends ATask{
        /**
         * The uid comes from the caller here and is not looked up inside the task.
         */
        public setuseCoupon(Class<? extends MessageDestination> destination, int BOX_ID, String sn,String order_no,String uid) {
            super(destination, BOX_ID);
            addParam("ma", 18002);
            addParam("sn", sn);
            addParam("order_no", order_no);
            addParam("uid", uid);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    public static class CancelOrder extends ATask{
        /**
         * Uses the order_id key like the activity tasks, not order_no, and also adds auth.
         */
        public CancelOrder(Class<? extends MessageDestination> destination, int BOX_ID, String auth,String order_id) {
            super(destination, BOX_ID);
            addParam("ma", 18010);
            addParam("auth", auth);
            addParam("order_id", order_id);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }



    /**
     * 解除锁座
     */
    public static class setunLockSeat extends ATask{
        /**
         *
         * @param destination Destination of this task.
         * @param BOX_ID Unique ID provided by the user that declare this task.
         * @param order_no 订单号
         */
        public setunLockSeat(Class<? extends MessageDestination> destination, int BOX_ID,String order_no) {
            // Takes only order_no and no auth, whereas getLockSeat needs auth.
            super(destination, BOX_ID);
            addParam("ma", 15009);
            addParam("order_no", order_no);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    /**
     * 锁定选座
     */
    public static class getLockSeat extends ATask{
        /**
         *
         * @param destination Destination of this task.
         * @param BOX_ID Unique ID provided by the user that declare this task.
         */
        public getLockSeat(Class<? extends MessageDestination> destination, int BOX_ID,String auth,String seq_no,String seat_ids,String mobile,String ChannelName) {
            // seat_ids is passed as one string, so the caller must build the whole seat list
            // before constructing the task.
            super(destination, BOX_ID);
            addParam("ma", 15005);
            addParam("auth", auth);
            addParam("seq_no", seq_no);
            addParam("seat_ids", seat_ids);
            addParam("mobile", mobile);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    /**
     * 获取选座
     */
    public static class getChoiceSeat extends ATask{
        /**
         *
         * @param destination Destination of this task.
         * @param BOX_ID Unique ID provided by the user that declare this task.
         * @param seq_no 排期
         */
        public getChoiceSeat(Class<? extends MessageDestination> destination, int BOX_ID,String seq_no) {
            // seq_no here is the same key that getLockSeat sends, so a seat lock follows from a
            // seq_no fetched this way.
            super(destination, BOX_ID);
            addParam("ma", 15017);
            addParam("seq_no", seq_no);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }





    /**
     * 电影详情
     */
    public static class getFilmDetails extends ATask{
        public getFilmDetails(Class<? extends MessageDestination> destination, int BOX_ID,String userID,String aid) {
            super(destination, BOX_ID);
            addParam("ma", 40002);
            // The parameter userID is sent under the key "userId"; the key's spelling, not the
            // Java name, is what goes out.
            addParam("userId", userID);
            addParam("aid", aid);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    /**
     * 影院详情
     */
    public static class getCinemaDetails extends ATask{
        public getCinemaDetails(Class<? extends MessageDestination> destination, int BOX_ID,String cinemaId) {
            super(destination, BOX_ID);
            addParam("ma", 15002);
            // cinemaId is sent under the key "aid", the same key getFilmDetails uses for its own
            // id, so only the ma code tells the two requests apart.
            addParam("aid", cinemaId);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }
    
    /**
     * 按影片获取影院列表
     */
    public static class getCinemaListByFilmId extends ATask{
        public getCinemaListByFilmId(Class<? extends MessageDestination> destination, int BOX_ID,String cityId,double longitude,double latitude,int p,String FilmId) {
            super(destination, BOX_ID);
            addParam("city_id", cityId);
            addParam("ma", 15015);
            // The page size is fixed at 10 and p selects the page, so callers can change the page
            // but not its size.
            addParam("limit", 10);
            addParam("p", p);
            // The coordinates are turned into text by string concatenation with Double.toString,
            // so 121.47 becomes "121.47". Very small values take exponent form, so 0.0001 becomes
            // "1.0E-4".
            addParam("lng", longitude+"");
            addParam("lat", latitude+"");
            // The film id is sent as "aid", which is the key getFilmDetails also uses.
            addParam("aid", FilmId);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }


    /**
     * 影院列表
     */
    public static class getCinemaList extends ATask{
        /**
         * Sends the same paging and coordinate parameters as getCinemaListByFilmId but without aid
         * and with its own ma code.
         */
        public getCinemaList(Class<? extends MessageDestination> destination, int BOX_ID,String cityId,double longitude,double latitude,int p) {
            super(destination, BOX_ID);
            addParam("city_id", cityId);
            addParam("ma", 15001);
            addParam("limit", 10);
            addParam("p", p);
            addParam("lng", longitude+"");
            addParam("lat", latitude+"");
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }


    /**
     * 放映列表
     */
    public static class getShowingList extends ATask{
        public getShowingList(Class<? extends MessageDestination> destination, int BOX_ID,String cinemaid,String aid) {
            super(destination, BOX_ID);
            // Both ids are sent as given, cinemaid under its own name and the film as "aid".
            addParam("cinemaid", cinemaid);
            addParam("aid", aid);
            addParam("ma", 15016);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    /**
     * 首页广告
     */
    public static class getFilmBanner extends ATask{
        public getFilmBanner(Class<? extends MessageDestination> destination, int BOX_ID) {
            super(destination, BOX_ID);
            // Sends nothing but the ma code, so every instance produces the same parameters.
            addParam("ma", 8025);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

    /**
     * 电影列表
     */
    public static class getFilmList extends ATask{
        public getFilmList(Class<? extends MessageDestination> destination, int BOX_ID,String cityId,int type,int p) {
            super(destination, BOX_ID);
            addParam("city_id", cityId);
            addParam("ma", 40001);
            // type and p stay ints here, whereas the cinema lists convert lng and lat to strings
            // first.
            addParam("type", type);
            addParam("limit", 10);
            addParam("p", p);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }





}
