/*
 * Lazily created singleton with no requests of its own; callers use the inherited get and post,
 * served by this instance's own HTTP client.
 */
package com.zenvoria.client.api;

/**
 * 话剧API （返回的都是未封装的json）
 */
public class EntAPI extends IpiaoAPI {
    private static EntAPI instance = null;

    public static EntAPI getInstance() {
        if (instance == null) {
            instance = new EntAPI();
        }
        return instance;
    }

}
