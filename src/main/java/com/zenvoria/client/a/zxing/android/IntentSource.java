/*
 * Declares a fixed set of four enum constants, with no fields or methods.
 */
package com.zenvoria.client.a.zxing.android;

public enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
