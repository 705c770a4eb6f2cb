/*
 * Static checks for null and blank values, plus number parsing that returns 0 instead of throwing.
 */
package com.zenvoria.client.a.utils;

import java.util.Collection;
import java.util.List;

/**
 * 空值判断与数字解析
 */
public class ValidateHelper {

	public static boolean isEmptyString(String str) {
		// Whitespace-only text counts as empty here. isNullOrEmpty, by contrast, treats " " as not
		// empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmptyString(String str) {
		return !isEmptyString(str);
	}

	/** 去掉首尾空白后相等；任一为 null 时为 false */
	public static boolean isEqualsIgnoreBlank(String a, String b) {
		return a != null && b != null && a.trim().equals(b.trim());
	}

	public static <T> boolean isNotEmptyCollection(List<T> list) {
		return list != null && !list.isEmpty();
	}

	/** null、空字符串或空集合 */
	public static boolean isNullOrEmpty(Object obj) {
		return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
				|| obj instanceof Collection && ((Collection<?>) obj).isEmpty();
	}

	/** 无法解析时为 0 */
	public static double getDoubleForStr(String str) {
		// A null input throws NullPointerException at trim, and bad text throws
		// NumberFormatException. Both are RuntimeExceptions, so either case returns 0.
		try {
			return Double.parseDouble(str.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 无法解析时为 0 */
	public static int getIntegerForStr(String str) {
		try {
			// For example, " 12 " gives 12, while "12.5" and "abc" give 0.
			return Integer.parseInt(str.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
