/*
 * Holds two tasks that do not extend StartManager and name their operation through setAction
 * instead of an ma parameter. Both target URL._NEW_API with every "?" removed and override
 * isOldAPi to return false.
 */
package com.zenvoria.client.a.api;

import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.ATask;
import com.zenvoria.client.net.endpoints.URL;

public class OldManager {

    public static class getStartAppData extends ATask{
        public getStartAppData(Class<? extends MessageDestination> destination, int BOX_ID,String req) {
            super(destination, BOX_ID);
            setAction("starting_advert");
            // Adds an option, load, that getHomeData does not set; req is forwarded unchanged.
            setOption("load");
            addParam("req", req);
        }

        @Override
        public String getUrl() {
            // String.replace drops every "?" character, not just the last, so a URL ending in "?"
            // loses it.
            return URL._NEW_API.replace("?","");
        }

        @Override
        public boolean isOldAPi() {
            return false;
        }
    }

    public static class getHomeData extends ATask{
        public getHomeData(Class<? extends MessageDestination> destination, int BOX_ID) {
            super(destination, BOX_ID);
            setAction("home");
        }

        @Override
        public String getUrl() {
            return URL._NEW_API.replace("?","");
        }

        @Override
        public boolean isOldAPi() {
            return false;
        }
    }
}
