/*
 * String helpers for the UI: enlarging the first character of a TextView, cutting cinema names
 * short after converting full-width characters to half-width, and checking that login fields are
 * filled in.
 */
package com.zenvoria.client.a.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

public class StringUtils {

	/**
	 * 改变textview第一个字符的size
	 * 
	 * @param tv
	 * @param str
	 */
	public static void changTextViewSize(TextView tv, String str) {
		if (!TextUtils.isEmpty(str)) {
			ColorStateList textColors = tv.getTextColors();
			SpannableStringBuilder ssb = new SpannableStringBuilder(str);
			// Only the first character (span 0 to 1) gets text size 50 px while keeping the view's
			// colors; with EXCLUSIVE_INCLUSIVE, text inserted right after that character would
			// take the same style.
			ssb.setSpan(new TextAppearanceSpan(null, 0, 50, textColors, null), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv.setText(ssb);
		}
	}
	
	
	
	public static String filterCinemaName(String cinemafullname) {
		String newcinemafullname = "";
		if (TextUtils.isEmpty(cinemafullname)) {
			return newcinemafullname;
		} else {
			// Converting first lets a full-width bracket match the half-width "(" checked next;
			// the name is cut before the first "(" or, failing that, the first "•", e.g. "Star
			// Cinema(East)" gives "Star Cinema".
			newcinemafullname = ToDBC(cinemafullname);
			if (newcinemafullname.contains("(")) {
				int indexof = newcinemafullname.indexOf("(");
				newcinemafullname = newcinemafullname.substring(0, indexof);
			} else if (newcinemafullname.contains("•")) {
				int indexof = cinemafullname.indexOf("•");
				newcinemafullname = newcinemafullname.substring(0, indexof);
			}
		}
		return newcinemafullname;
	}
	
	/**
     * 全角转半角
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
            char[] c = input.toCharArray();
            for (int i = 0; i< c.length; i++) {
                    // Characters above 65280 and below 65375 are moved down by 65248, e.g. 65288
                    // becomes 40, the half-width "("; 12288 becomes a plain space (32); the string
                    // length is unchanged.
                    if (c[i] == 12288) {
                            c[i] = (char) 32;
                            continue;
                    }
                    if (c[i]> 65280&& c[i]< 65375)
                            c[i] = (char) (c[i] - 65248);
            }
            return new String(c);
    
    }

	public static boolean isNotEmpty(String str) {
		return !TextUtils.isEmpty(str);
	}

	/**
	 * 登录前检查用户名和密码，为空时提示并返回 false
	 */
	public static boolean userNameAndPasswordRight(String userName, String password, Activity activity) {
		// The user name is checked first, so when both fields are empty only the user-name prompt
		// is passed to T.showShort.
		if (TextUtils.isEmpty(userName)) {
			T.showShort(activity, "请输入用户名");
			return false;
		}
		if (TextUtils.isEmpty(password)) {
			T.showShort(activity, "请输入密码");
			return false;
		}
		return true;
	}
}
