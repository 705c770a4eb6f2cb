/*
 * Shows a toast only when a context is given, toasts are enabled, silent mode is off and the
 * service type is not 2.
 */
package com.albetor.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.albetor.sdk.config.SdkConfig;

public final class ToastUtil2 {
	
	
	public static void showToast(Context context ,String msg, int length) {
		if (context != null && SdkConfig.isShowToast()) {
			if (!SdkConfig.isSilentMode()
					&& SdkConfig.getServiceType() != 2) {
				Toast.makeText(context, msg, length).show();
			}	
		}
	}
	
	
}
