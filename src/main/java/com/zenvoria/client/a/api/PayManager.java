package com.zenvoria.client.a.api;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.ATask;
import com.zenvoria.client.net.endpoints.URL;

public class PayManager extends StartManager {

    public static class OrderDetail extends ATask{

        /**
         * @param destination Destination of this task.
         * @param BOX_ID      Unique ID provided by the user that declare this task.
         */
        public OrderDetail(Class<? extends MessageDestination> destination, int BOX_ID,String order_no) {
            // The same value goes out under both order_no and order_id.
            super(destination, BOX_ID);
            addParam("order_no", order_no);
            addParam("order_id", order_no);
        }

        @Override
        public void run() {
            addParam("auth", ((SnsApp)appContext).getLoginToken().getAuth());
            addParam("op", "detail");
            addParam("ma", 1084);
            super.run();
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }


    public static class WXPayOrder extends ATask{

        /**
         * @param destination Destination of this task.
         * @param BOX_ID      Unique ID provided by the user that declare this task.
         */
        public WXPayOrder(Class<? extends MessageDestination> destination, int BOX_ID,String auth,String orderId) {
            // This differs from ALiPayOrder only in its "ma" code, 19001 versus 11002.
            super(destination, BOX_ID);
            addParam("auth", auth);
            addParam("order_id", orderId);
            addParam("ma", 19001);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }


    public static class ALiPayOrder extends ATask{

        /**
         * @param destination Destination of this task.
         * @param BOX_ID      Unique ID provided by the user that declare this task.
         */
        public ALiPayOrder(Class<? extends MessageDestination> destination, int BOX_ID,String auth,String orderId) {
            super(destination, BOX_ID);
            addParam("auth", auth);
            addParam("order_id", orderId);
            addParam("ma", 11002);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }

}
