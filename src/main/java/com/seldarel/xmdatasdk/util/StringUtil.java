package com.seldarel.xmdatasdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps values from breaking the "<>"-separated info string and the "key=value[]" args; null
 * becomes "".
 */
public class StringUtil {
    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        while (s.contains("<>")) {
            s = s.replace("<>", "");
        }
        return s;
    }

    // URL-encoding also encodes '=', '[' and ']'.
    public static String escapeParam(String s) {
        return encode(s);
    }

    public static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
