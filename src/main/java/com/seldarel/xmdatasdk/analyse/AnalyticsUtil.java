/*
 * Builds the "<>"-separated device, network, app and user record that is URI-encoded for the
 * server, and queues analytics events for storage or sending. Device values come from DeviceInfo,
 * the ids come from LogSender, and the user id and nick persist in PreferenceStore between runs.
 * buildEncodedInfo adds a time-based signature and its timestamp, and buildEncodedInfoNoTime
 * leaves both out. sendEvent checks the event id on the caller's thread, then builds a LogData on
 * TaskExecutor and either inserts it into LogDatabase or passes it to LogSender, depending on
 * Constants.realtimeMode.
 */
package com.seldarel.xmdatasdk.analyse;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;
import com.seldarel.xmdatasdk.store.TaskExecutor;
import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.HashUtil;
import com.seldarel.xmdatasdk.util.Logger;
import com.seldarel.xmdatasdk.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class AnalyticsUtil {	
	
	/**
	 * The hashed input is the device id, netIdAndLogsId and the GMT+8 hour, minute and second, in
	 * an order chosen by the second. Example: at 14:05:07, 7 % 3 = 1, so the input is deviceId +
	 * "140507" + netIdAndLogsId, and the result is three random digits followed by the hash text
	 * after its first three characters.
	 */
	static String buildSignature(Context context, String netIdAndLogsId){
		//		取当前时间的秒数 除以3 获取余数
		long currentTime = System.currentTimeMillis();
		Logger.info("currentTime:"+currentTime);
		//保存此次 签名来获取的当前时间
		PreferenceStore.getInstance().putLong(context,"currentTime",currentTime);
		Date date = new Date(currentTime); 
		// The fixed GMT+8 pattern makes the time digits independent of the device's own zone, and
		// "HH:mm:ss" is the last space-separated token.
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);  
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8")); 
		String time = sdf.format(date); 

		String[] split = time.split("\\s+");
		String hms =split [split.length-1];
		String[] split3 = hms.split(":");

		String HH = split3 [0];
		String MM = split3 [1];
		String SS = split3 [2];

		Logger.info("HH:"+HH+"MM:"+MM+"SS:"+SS);

		// 0 hashes id+ids+HHMMSS, 1 hashes id+HHMMSS+ids, and 2 hashes id+ids+SSMMHH with the time
		// reversed; the remainder is 0 to 2, so one of these cases runs.
		int index = Integer.parseInt(SS)%3;
		Logger.info("index:"+index);; 
		String yuanshi = "";
		String s = "";
		switch (index) 
		{ 
		case 0: 

			yuanshi = AnalyticsUtil .getDeviceIdValue ()+ netIdAndLogsId +HH+MM+SS;
			// trim only strips leading and trailing whitespace; inner spaces stay in the hashed
			// text.
			s = HashUtil.hash(yuanshi.trim());

			break; 
		case 1: 
			yuanshi = AnalyticsUtil .getDeviceIdValue ()+ HH+MM+SS +netIdAndLogsId;
			s = HashUtil.hash(yuanshi.trim());
			break; 
		case 2: 
			yuanshi =AnalyticsUtil .getDeviceIdValue ()+  netIdAndLogsId+SS+MM+HH;
			s = HashUtil.hash(yuanshi.trim());
			break; 
		default: 
		} 
		//截取加密串第3位之后的29位
		Logger.info("yuanshi:"+yuanshi);
		//前3位为0-8之间的随机数字
		java.util.Random random = new java.util.Random(); 
		StringBuilder sb = new StringBuilder(3); 
		for(int i=0; i<3; i++){ 
		    int r = random.nextInt(9); 
		    sb.append(r); 
		} 
		
		char[] chars = new char[29];  
	    // With a 32-character hash, index 3 to the end is exactly 29 characters, which fills the
	    // buffer.
	    s.getChars(3, s.length(), chars, 0);
		
		Logger.info("yuanshi--3--:"+chars);
	    sb.append(chars);
		//拼装完成，返回此时生成的签名
		return sb.toString(); 
	}

	static String getUserId(Context context) {
        // Returns "" until setUserId has stored a value under the same "userId" key.
        String userId = PreferenceStore.getInstance().getString(context,"userId", "");
		return userId;
    }

    static void setUserId(Context context,String userId) {
    	PreferenceStore.getInstance().putString(context,  "userId", userId);

    }

    static String getUserNick(Context context) {
        String userNick = PreferenceStore.getInstance().getString(context,"userNick", "");
		return userNick;
    }

    static void setUserNick(Context context,String userNick) {
        PreferenceStore.getInstance().putString(context, "userNick", userNick);
    }

    static String getDeviceIdValue() {
        return DeviceInfo.getDeviceId();
    }

    static String getImsiValue() {
        return DeviceInfo.getImsi();
    }

    static String getMacAddressValue() {
        return DeviceInfo.getMacAddress();
    }

    static String getManufacturerValue() {
        return DeviceInfo.getManufacturer();
    }

    /**
     * Fills the fifth slot of both info strings, so later fields keep their positions.
     */
    static String getReserved() {
        return "";
    }

    static String getUniqueIdValue() {
        return DeviceInfo.getDeviceUniqueId();
    }

    static String getModelValue() {
        return DeviceInfo.getDeviceModel();
    }

    static String getResolutionValue() {
        return DeviceInfo.getScreenResolution();
    }

    static String getOperatorValue() {
        return DeviceInfo.getNetworkOperatorName();
    }

    /**
     * DeviceInfo returns "extra:type"; this takes the part before the colon, e.g. "cmnet:LTE"
     * gives "cmnet". For ":" split returns an empty array, so the result is "".
     */
    static String getNetworkType() {
        String networkType = DeviceInfo.getNetworkType();
        if (networkType != null) {
            String[] arr = networkType.split(":");
            if (arr.length > 0)
                return arr[0];
        }
        return "";
    }
    /**
     * Takes the part after the colon, e.g. "cmnet:LTE" gives "LTE"; "cmnet:" splits to one
     * element, so the result is "".
     */
    static String getNetworkSubtype() {
    	String networkType = DeviceInfo.getNetworkType();
    	if (networkType != null) {
    		String[] arr = networkType.split(":");
    		if (arr.length > 1)
    			return arr[1];
    	}
    	return "";
    }
    static String getLanguageValue() {
        return DeviceInfo.getLanguage();
    }

    static String getOsVersionValue() {
        return DeviceInfo.getOsVersion();
    }

    static String getAppVersion() {
        return XmAnalytics.getAppVersion();
    }
    
    public static String getLatitude() {
        return DeviceInfo.getLatitude();
    }

    public static String getLongitude() {
    	return DeviceInfo.getLongitude();
    }

    public static void sendEvent(String sessionId, String eventId) {
        sendEvent(sessionId, eventId, null, 1);
    }

    public static void sendEvent(String sessionId, String eventId, HashMap<String, String> args) {
        sendEvent(sessionId, eventId, args, 1);
    }

    /**
     * An empty id or one over 128 UTF-8 bytes is dropped with no error. If the encoding lookup
     * fails, the size check is skipped and the event still goes ahead.
     */
    public static void sendEvent(final String sessionId, final String eventId, final HashMap<String, String> args, final int value) {
        try {
            if (TextUtils.isEmpty(eventId)) return;
            if (eventId.getBytes("utf-8").length > 128) return;
        } catch (UnsupportedEncodingException e) {
            Logger.error(e.toString());
        }
        // Everything below runs later on TaskExecutor, so the timestamp records when the task
        // runs, not when sendEvent was called.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogData logData = new LogData();
                StringBuilder sb = new StringBuilder();
                if (args != null) {
                    for (String key : args.keySet()) {
                        // Pairs are skipped one by one: a null key or value, a key over 128 bytes, or a
                        // value over 256 bytes. Kept pairs are written as "key=value[]".
                        if (key == null || args.get(key) == null) continue;
                        try {
                            if (key.getBytes("utf-8").length > 128) continue;
                            if (args.get(key).getBytes("utf-8").length > 256) continue;
                        } catch (UnsupportedEncodingException e) {
                            Logger.error(e.toString());
                            continue;
                        }
                        // Only keys that are empty after the size checks are skipped here.
                        if (!TextUtils.isEmpty(key)) {
                            sb.append(StringUtil.escapeParam(key) + "=" + StringUtil.escapeParam(args.get(key))).append("[]");
                        }
                    }
                }
                // Every text field is passed through StringUtil.encode before it is stored or
                // sent.
                logData.setSessionId(StringUtil.encode(sessionId));
                logData.setTimestamp(System.currentTimeMillis());
                logData.setValue(value);
                logData.setArgs(StringUtil.encode(sb.toString()));
                // A new record starts with no send attempts.
                logData.setTryCount(0);
                logData.setEventId(StringUtil.encode(eventId));
                logData.setGpsX(StringUtil.encode(AnalyticsUtil.getLatitude()));
                logData.setGpsY(StringUtil.encode(AnalyticsUtil.getLongitude()));
                // In realtime mode the record skips the database and goes straight to LogSender;
                // otherwise it is inserted, then up to 1000 stored logs are queried.
                if (!Constants.realtimeMode) {
                    LogDatabase.getInstance().insert(logData);
                    LogDatabase.getInstance().queryLogs(1000);
                } else {
                    LogSender.sendLog(logData);
                }
            }
        });
    }
	
	/**
	 * The fields are "<>"-separated in a fixed order, each followed by "<>". The reserved slot is
	 * always empty. Java evaluates the concatenation left to right, so buildSignature stores
	 * currentTime before getLong reads it, which pairs the signature with its own timestamp.
	 */
	public static String buildEncodedInfo(Context context) {
		// Built once, so the info field and the signature use the same "netId,logsId" value;
		// unlike most fields, it is not escaped.
		String netIdAndLogsId = LogSender.getNetId() + "," + LogSender.getLogsId();
		String info = getDeviceIdValue() + "<>" + 
				getImsiValue() + "<>" + 
				getMacAddressValue() + "<>" + 
				StringUtil.escape(getManufacturerValue()) + "<>" + 
				getReserved() + "<>" 
				+ getUniqueIdValue() + "<>" + 
				StringUtil.escape(getModelValue()) + "<>" + 
				StringUtil.escape(getResolutionValue()) + "<>" + 
				StringUtil.escape(getOperatorValue()) + "<>" + 
				StringUtil.escape(getNetworkType()) + "<>" 
				+ StringUtil.escape(getNetworkSubtype()) + "<>" + 
				StringUtil.escape(getLanguageValue()) + "<>" + 
				StringUtil.escape("android") + "<>" + 
				StringUtil.escape(getOsVersionValue()) + "<>" + 
				StringUtil.escape(AnalyticsUtil.getAppVersion()) + "<>" + 
				netIdAndLogsId + "<>" + 
				StringUtil.escape(XmAnalytics.getAppKey()) + "<>" + 
				StringUtil.escape(XmAnalytics.getXmChannel()) + "<>" + 
				StringUtil.escape(AnalyticsUtil.getUserId(context)) + "<>" + 
				StringUtil.escape(AnalyticsUtil.getUserNick(context)) + "<>" + 
				AnalyticsUtil.buildSignature(context,netIdAndLogsId)+ "<>"+ PreferenceStore.getInstance().getLong(context,"currentTime",0L)+"<>";
		// Uri.encode percent-encodes everything outside letters, digits and its unreserved marks,
		// so each "<>" becomes "%3C%3E".
		return Uri.encode(info,"UTF-8");
	}

	/**
	 * Same fields in the same order as buildEncodedInfo, ending after the user nick, with no
	 * signature or timestamp and no write to "currentTime".
	 */
	public static String buildEncodedInfoNoTime(Context context) {
		String netIdAndLogsId = LogSender.getNetId() + "," + LogSender.getLogsId();
		String info = getDeviceIdValue() + "<>" +
				getImsiValue() + "<>" +
				getMacAddressValue() + "<>" +
				StringUtil.escape(getManufacturerValue()) + "<>" +
				getReserved() + "<>"
				+ getUniqueIdValue() + "<>" +
				StringUtil.escape(getModelValue()) + "<>" +
				StringUtil.escape(getResolutionValue()) + "<>" +
				StringUtil.escape(getOperatorValue()) + "<>" +
				StringUtil.escape(getNetworkType()) + "<>"
				+ StringUtil.escape(getNetworkSubtype()) + "<>" +
				StringUtil.escape(getLanguageValue()) + "<>" +
				StringUtil.escape("android") + "<>" +
				StringUtil.escape(getOsVersionValue()) + "<>" +
				StringUtil.escape(AnalyticsUtil.getAppVersion()) + "<>" +
				netIdAndLogsId + "<>" +
				StringUtil.escape(XmAnalytics.getAppKey()) + "<>" +
				StringUtil.escape(XmAnalytics.getXmChannel()) + "<>" +
				StringUtil.escape(AnalyticsUtil.getUserId(context)) + "<>" +
				StringUtil.escape(AnalyticsUtil.getUserNick(context)) + "<>";
		return Uri.encode(info,"UTF-8");
	}
}
