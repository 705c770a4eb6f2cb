package com.seldarel.xmdatasdk.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil {
    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; "" if hashing fails.
     */
    public static String hash(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            Logger.error(e.toString());
            return "";
        }
    }
}
