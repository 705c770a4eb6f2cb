/*
 * Delivers messages in the process through LocalBroadcastManager. The intent action is the
 * destination's class name, and the extras hold an int box ID and a Bundle. register creates a
 * receiver that matches its target's runtime class name and the common "*" action. That receiver
 * sends NT_FAIL to onFailed and every other box ID to onMessageReceived, and on "*" it first shows
 * a toast for the network codes. The caller keeps the returned receiver and must pass it to
 * unregister.
 */
package com.zenvoria.client.a.base.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.configuration.Constants;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.utils.ViewUtil;

public class XNotifier extends AppContextSupport {

	private static final String tag = XNotifier.class.getSimpleName();

	public static final String KEY_BOXID = "BOXID";

	public static final String KEY_LETTER = "LETTER";

	/** 当横幅消息比较普遍时候，可以采用此通用的的destination */
	public static final String NT_COMMON_DESTINATION = "*";

	/**
	 * 通用失败boxID，接收时会回调 MessageDestination#onFailed
	 */
	public static final int NT_FAIL = -99993;

	/**
	 * The receiver's switch shows no toast for this code, so it only reaches onMessageReceived.
	 */
	public static final int NT_SERVER_UNAVAILABLE = -99992;

	public static boolean NOTIFY_ENABLE = true;

	private LocalBroadcastManager localBroadcastManager;

	private XNotifier(DroidApplication appContext) {
		super(appContext);
		localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
	}

	/**
	 * A new instance is made on each call; all instances share the same LocalBroadcastManager for
	 * this application, so they reach the same receivers.
	 */
	public static XNotifier getInstance(DroidApplication appContext) {
		return new XNotifier(appContext);
	}

	public void sendMessage(Class<?> destinationActivity, final int boxID, Bundle letter) {
		String destination = destinationActivity.getName();
		sendMessage(destination, boxID, letter);
	}

	public void sendMessage(final String destination, final int boxID, final Bundle _letter) {
		final Bundle letter;
		// A null letter is replaced with an empty Bundle, so receivers always get a non-null
		// letter for messages sent this way.
		if (_letter == null) {
			letter = new Bundle();
		} else {
			letter = _letter;
		}

		Intent intent = new Intent(destination);
		intent.putExtra(KEY_BOXID, boxID);
		intent.putExtra(KEY_LETTER, letter);
		localBroadcastManager.sendBroadcast(intent);
	}

	public BroadcastReceiver register(MessageDestination destination) {

		// The runtime class is used, so an instance of a subclass only hears messages sent to the
		// subclass name, not to its parent's name.
		Class<?> destinationClass = destination.getClass();

		BroadcastReceiver messageReceiver = new InternalMessageReceiver(
				destination);

		IntentFilter filter = new IntentFilter(destinationClass.getName());
		filter.addAction(NT_COMMON_DESTINATION);

		localBroadcastManager.registerReceiver(messageReceiver, filter);

		return messageReceiver;
	}

	/**
	 * Pass the receiver returned by register; a new receiver for the same destination would not
	 * match.
	 */
	public void unregister(BroadcastReceiver messageReceiver) {
		localBroadcastManager.unregisterReceiver(messageReceiver);
	}

	private static class InternalMessageReceiver extends BroadcastReceiver {
		private MessageDestination destination;

		public InternalMessageReceiver(MessageDestination destination) {
			this.destination = destination;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing box ID reads as 0.
			int boxID = intent.getIntExtra(KEY_BOXID, 0);

			// A "*" message still goes on to normal dispatch after any toast, so the destination
			// also gets the callback.
			if (intent.getAction().equals(NT_COMMON_DESTINATION)) {
				switch (boxID) {
					case NT_SERVER_UNAVAILABLE:
						break;

					case Constants.NT_NETWORK_UNAVAILABLE: // 网络不可用
						ViewUtil.toast(context,
								context.getString(R.string.msg_network_unavailable));
						break;

					case Constants.CONNECT_TIMEOUT: // 连接超时

						ViewUtil.toast(context,
								context.getString(R.string.connect_timeout));
						break;

					case Constants.UNKNOW_HOST:
						ViewUtil.toast(context,
								context.getString(R.string.unknow_host));
						break;
				}
			}

			// Intents from sendNetWorkErr have no letter, so here it is null and onMessageReceived
			// gets null.
			Bundle letter = intent.getBundleExtra(KEY_LETTER);

			Log.v(tag, "destination = %s, boxID = %d", destination.toString(), boxID);
			// onFailed runs outside the try block, so its exceptions propagate; exceptions from
			// onMessageReceived are printed and then ignored.
			if (NT_FAIL == boxID) {
				int error = letter.getInt("error");
				String message = letter.getString("message");
				destination.onFailed(error, message);
			} else {
				try {
					destination.onMessageReceived(boxID, letter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void clearNotification() {
	}

	/**
	 * Same keys that InternalMessageReceiver reads for an NT_FAIL message.
	 */
	public static Bundle getErrorBundle(int error, String message) {
		Bundle mBundle = new Bundle();
		mBundle.putInt("error", error);
		mBundle.putString("message", message);
		return mBundle;
	}

	/**
	 * Unlike sendMessage, this adds no LETTER extra, so receivers see a null Bundle for these
	 * codes.
	 */
	public void sendNetWorkErr(int error) {
		Intent intent = new Intent(NT_COMMON_DESTINATION);
		intent.putExtra(KEY_BOXID, error);
		localBroadcastManager.sendBroadcast(intent);
	}
}
