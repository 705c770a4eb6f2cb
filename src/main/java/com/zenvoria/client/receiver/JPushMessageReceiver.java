/*
 * Receives JPush broadcasts and branches on the intent action. A new registration id is saved
 * through SPUtil under "regId". Unregister events, custom messages and received notifications are
 * only logged. An opened notification has its JSON extra parsed into type, url, title and filmId,
 * which startIntent maps to the screen to launch. Unknown actions are logged and otherwise
 * ignored.
 */
package com.zenvoria.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zenvoria.client.activity.ActivitiesDetailActivity;
import com.zenvoria.client.activity.DetailPageActivity;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 处理极光推送给用户的消息
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // Appending "" turns an absent id into the text "null" rather than passing null to
            // SPUtil.
            SPUtil.set(context, "regId", regId + "");

        } else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.logd(TAG, "接收UnRegistration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.logd(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.logd(TAG, "接收到推送下来的通知");

            // These notification fields are only logged; nothing from this branch is stored or
            // acted on.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            // 自定义字段
            String developer_arg0 = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_DEVELOPER_ARG0);
            String content = bundle.getString("cn.jpush.android.ALERT");
            LogUtil.logd(TAG, "接收到推送下来的通知的ID: " + notifactionId + " title=" + title + " content=" + content + "developer_arg0=" + developer_arg0);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            String extra = bundle.getString("cn.jpush.android.EXTRA");
            String type = "";
            String url = "";
            String title = "";
            String filmId = "";
            try {
                // type 1 活动, 2 电影
                // filmId 要跳往的电影的唯一标识
                // title 活动标题(只适用于有活动需要跳转的情况)
                // url 活动url(只适用于有活动需要跳转的情况)
                JSONObject jsonObject = new JSONObject(extra == null ? "" : extra);
                // optString yields "" for a missing key, so a partial payload still reaches
                // startIntent.
                type = jsonObject.optString("type");
                url = jsonObject.optString("url");
                title = jsonObject.optString("title");
                filmId = jsonObject.optString("filmId");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.logd(TAG, e.getMessage() + "");
            }
            LogUtil.logd(TAG, "打开通知extra=" + extra + " activity=" + type + " url=" + url + " filemId=" + filmId);
            startIntent(context, type, url, title, filmId);

        } else {
            LogUtil.logd(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 跳转到指定页面
     *
     * @param context
     * @param activity
     * @param url
     * @param activityTitleName
     * @param filemId 需要查看的电影ID
     */
    private void startIntent(Context context, String activity, String url, String activityTitleName, String filemId) {
        Intent mIntent;
        // Only the exact strings "1" and "2" select a detail screen. For example, extra
        // {"type":"2","filmId":"88"} opens DetailPageActivity with film_id "88", while any other
        // type, including "", falls back to MainActivityGroup on tab 0.
        if ("1".equals(activity)) {// 跳转到活动
            mIntent = new Intent(context, ActivitiesDetailActivity.class);
            mIntent.putExtra("url", url);
            mIntent.putExtra("title", activityTitleName);
        } else if ("2".equals(activity)) {
            mIntent = new Intent(context, DetailPageActivity.class);
            mIntent.putExtra("film_id", filemId);
        } else {
            mIntent = new Intent(context, MainActivityGroup.class);
            mIntent.putExtra("tab", 0);
        }
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
