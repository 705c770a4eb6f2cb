/*
 * Sends messages for one destination class fixed at construction, so callers pass only a box ID
 * and a Bundle. Every send goes through DroidApplication.sendMessage, which becomes a local
 * broadcast keyed by the class name.
 */
package com.zenvoria.client.a.base.other;

import android.os.Bundle;

import com.zenvoria.client.a.base.i.MessageDestination;

public class LocalBroadCast extends AppContextSupport {
	Class<? extends MessageDestination> destination;

	public LocalBroadCast(DroidApplication appContext,
			Class<? extends MessageDestination> destination) {
		super(appContext);
		this.destination = destination;
	}
	
	/**
	 * Builds the same "error"/"message" layout that the receiver reads for NT_FAIL, so the
	 * destination gets onFailed(code, msg).
	 */
	public void sendErrorBundle(int code,String msg) {
		Bundle letter = new Bundle();
		letter.putInt("error", code);
		letter.putString("message", msg);
		this.sendMessage(destination, XNotifier.NT_FAIL, letter);
	}
	
	public void sendMessage(Class<? extends MessageDestination> destinationActivity,
			int boxID, Bundle letter) {
		appContext.sendMessage(destinationActivity, boxID, letter);
	}

	public void sendMessage(int boxID, Bundle letter) {
		this.sendMessage(destination, boxID, letter);
	}
}
