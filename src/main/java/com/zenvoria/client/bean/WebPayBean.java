package com.zenvoria.client.bean;

/**
 * Holds a response with status, message and data carrying a code and a URL; data starts non-null.
 */
public class WebPayBean {
	public WebData data = new WebData();
    public int status;
    public String info;
    
    public class WebData {
        public int code;
        public String url;
    }
}
