/*
 * Holds an arbitrary object and a message string; both are set once by the constructor and only
 * read back through the two getters.
 */
package com.zenvoria.client.a.others;

public class MyEvent {

    private Object mObj;
    private String mMsg;

    public MyEvent(Object obj, String msg) {
        this.mObj = obj;
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

    public Object getObj() {
        return mObj;
    }
}
