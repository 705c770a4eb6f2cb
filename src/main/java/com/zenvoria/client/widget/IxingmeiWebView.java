/*
 * Cordova system web view that adds only a context-only constructor.
 */
package com.zenvoria.client.widget;

import android.content.Context;

import org.apache.cordova.engine.SystemWebView;

public class IxingmeiWebView extends SystemWebView {
	
	public IxingmeiWebView(Context context) {
		super(context);
	}
}
