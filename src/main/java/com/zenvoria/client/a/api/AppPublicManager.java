/*
 * Defines getStartAppData, a task sent to URL.SERVER_DO with only the ma code 20002. OldManager
 * has a task of the same name that uses setAction and another URL instead.
 */
package com.zenvoria.client.a.api;

import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.ATask;
import com.zenvoria.client.net.endpoints.URL;

public class AppPublicManager extends StartManager {
    public static class getStartAppData extends ATask{
        public getStartAppData(Class<? extends MessageDestination> destination, int BOX_ID) {
            super(destination, BOX_ID);
            addParam("ma",20002);
        }

        @Override
        public String getUrl() {
            return URL.SERVER_DO;
        }
    }
}
