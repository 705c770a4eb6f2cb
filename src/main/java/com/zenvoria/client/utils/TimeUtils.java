/*
 * Formats millisecond instants as dates and times, checks a 15-minute window after a server time,
 * and labels schedule dates relative to today.
 */
package com.zenvoria.client.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务器的日期为 yyyy-MM-dd，时间为北京时间 yyyy-MM-dd HH:mm:ss，时间戳为秒
 */
public class TimeUtils {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, because Sunday is 1.
	 */
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * A new SimpleDateFormat on each call avoids sharing that non-thread-safe class; it formats in
	 * the device's time zone.
	 */
	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 当前毫秒时间戳 */
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getTimestampStr() {
		return getTimeStamp();
	}

	/** yyyy-MM-dd */
	public static String getDateString(long millis) {
		return format(new Date(millis));
	}

	/** HH:mm */
	public static String getStrHourMi(long millis) {
		return formatTime(new Date(millis));
	}

	public static String format(Date date) {
		return format("yyyy-MM-dd", date);
	}

	public static String formatTime(Date date) {
		return format("HH:mm", date);
	}

	/**
	 * 下单时间（yyyy-MM-dd HH:mm:ss）起 15 分钟内返回 true
	 */
	public static boolean beforFifMinute(String addTime) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		// Parsing as GMT+08:00 makes the check independent of the device's zone: an addTime of
		// 12:00:00 stays inside the window until 12:15:00 Beijing time.
		f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
		try {
			return System.currentTimeMillis() < f.parse(addTime).getTime() + 15 * 60 * 1000L;
		} catch (ParseException | NullPointerException e) {
			return false;
		}
	}

	/**
	 * 影院排期日期标签：yyyy-MM-dd 变为 "今天 05-01"、"明天 05-02"、"后天 05-03" 或 "周六 05-04"，
	 * 无法解析时原样返回
	 */
	public static String getCinemaDate(Context context, String date) {
		Calendar day = Calendar.getInstance();
		try {
			// The parsed day is midnight in the device's zone, which matches the zeroed today
			// below.
			day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException | NullPointerException e) {
			return date;
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// Rounding absorbs the one-hour shift of a daylight-saving change; tomorrow is 86400000 ms
		// ahead, which gives 1 and "明天".
		long days = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
		// Past dates, and dates three or more days ahead, get the weekday name.
		String name = days == 0 ? "今天" : days == 1 ? "明天" : days == 2 ? "后天"
				: WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
		return name + " " + format("MM-dd", day.getTime());
	}

	/** 同 getCinemaDate */
	public static String getTimesDate(Context context, String date) {
		return getCinemaDate(context, date);
	}
}
