/*
 * Shared string constants whose values match their own field names, so every reader and writer of
 * a stored entry uses the same spelling. The values are plain literals with no prefixes added, and
 * nothing here reads or writes storage itself.
 */
package com.zenvoria.client.a.base.key;

public class PreferenceKey {

    /**
     * The trailing underscore is part of the stored key text, so a lookup that leaves it out will
     * not match.
     */
    public final static String webCookie_ = "webCookie_";

    public final static String webHost_ = "webHost_";

    public final static String username = "username";

    public final static String password = "password";

    public final static String userId = "userId";

    public final static String countryList_ = "countryList_";

    public final static String apkVersionDescUrl = "apkVersionDescUrl";

    public final static String apkVersionUrl = "apkVersionUrl";

    public final static String apkVersionCode = "apkVersionCode";

    public final static String apkVersionName = "apkVersionName";

    public final static String imgUrl = "imgUrl";

    public final static String latamdateEnable = "latamdateEnable";
    public final static String telephone = "telephone";

}
