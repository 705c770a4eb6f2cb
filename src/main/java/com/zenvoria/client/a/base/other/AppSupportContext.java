/*
 * Keeps no state: the constructor takes a Context and discards it.
 */
package com.zenvoria.client.a.base.other;

import android.content.Context;

public class AppSupportContext {
    public AppSupportContext(Context context) {}
}
