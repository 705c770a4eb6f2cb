package com.zenvoria.client.bean;

/**
 * Holds a response whose data carries a code, a message, content, afterContent and a sign string;
 * data starts non-null.
 */
public class SignDataBean {
    private static final long serialVersionUID = 1L;
    public SignData data = new SignData();
    public int status;
    public String info;

    public class SignData {
        public int code;
        public String message;
        public String content;
        public String afterContent;
        public String sign;
    }

}
