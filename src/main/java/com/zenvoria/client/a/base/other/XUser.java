/*
 * Holds the signed-in user's id, name, password and avatar URL in memory. Each setter also writes
 * its value to the application's shared preferences and commits at once. getInstanceInited
 * rebuilds a user from those preferences. The telephone number has no field: it lives only in
 * preferences and is read from them on each call.
 */
package com.zenvoria.client.a.base.other;

import android.content.SharedPreferences;

public class XUser extends AppContextSupport {
    private String userId;
    private String username;
    private String password;
    private String imgUrl;

    public XUser(DroidApplication appContext) {
        super(appContext);
    }

    /**
     * 返回一个已经初始化的对象
     */
    public static XUser getInstanceInited(DroidApplication appContext) {
        XUser user = new XUser(appContext);
        SharedPreferences sp = appContext.getPreference();
        user.userId = sp.getString("userId", null);
        user.username = sp.getString("username", null);
        user.password = sp.getString("password", null);
        // A missing avatar URL reads as an empty string, while a missing id, name or password
        // stays null, which is what hasIdAndPassword tests for.
        user.imgUrl = sp.getString("imgUrl", "");

        return user;
    }

    public boolean hasIdAndPassword() {
        // Checks only the fields held in memory, not the stored preferences.
        return userId != null && password != null;
    }

    public void clearIdAndPassword() {
        userId = null;
        password = null;
        // Both keys are removed in one editor and one commit, so the stored id and password are
        // cleared together.
        SharedPreferences.Editor editor = appContext.getPreferenceEditor();
        editor.remove("userId");
        editor.remove("password");
        editor.commit();
    }

    /**
     * 获取用户id ，用户的唯一标识(非手机号和用户名)
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        appContext.getPreferenceEditor().putString("userId", userId).commit();
    }

    /**
     * 获取用户名 (非手机号，且不唯一)
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        appContext.getPreferenceEditor().putString("username", username).commit();
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is kept in memory only: no plain-text copy is stored, and one stored before is
     * removed.
     */
    public void setPassword(String password) {
        this.password = password;
        appContext.getPreferenceEditor().remove("password").commit();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        appContext.getPreferenceEditor().putString("imgUrl", imgUrl).commit();
    }

    /**
     * 手机号 (唯一)
     */
    public String getTelephone() {
        // Each call reads preferences directly, and an unset number gives an empty string rather
        // than null.
        return appContext.getPreference().getString("telephone", "");
    }

    public void setTelephone(String telephone) {
        appContext.getPreferenceEditor().putString("telephone", telephone).commit();
    }

    public void setUsernameAndPassword(String username, String password) {
        setUsername(username);
        setPassword(password);
    }

    public void setUserIdAndPassword(String userId, String password) {
        setUserId(userId);
        setPassword(password);
    }
}
