/*
 * Defines one request task, getCode, which passes its destination and BOX_ID to ATask, adds no
 * parameters and targets URL.ACTIVITY_GET_CODE rather than SERVER_DO.
 */
package com.zenvoria.client.a.api;

import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.ATask;
import com.zenvoria.client.net.endpoints.URL;

public class ActivitiesManager extends StartManager {

    public static class getCode extends ATask {

        public getCode(Class<? extends MessageDestination> destination, int BOX_ID) {
            super(destination, BOX_ID);
        }

        @Override
        public String getUrl() {
            return URL.ACTIVITY_GET_CODE;
        }
    }
}
