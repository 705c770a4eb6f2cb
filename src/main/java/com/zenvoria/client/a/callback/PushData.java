/*
 * Callback that passes a push message's type code and its data bundle.
 */
package com.zenvoria.client.a.callback;

import android.os.Bundle;

/**
 *
 * 推送回调
 */
public interface PushData {
	public void pushBundle(int type, Bundle bundle);
}
