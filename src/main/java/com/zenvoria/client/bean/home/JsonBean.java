/*
 * Exposes the result as a raw Gson JsonElement in a public field, leaving all parsing to the
 * caller.
 */
package com.zenvoria.client.bean.home;

import com.google.gson.JsonElement;

public class JsonBean {
	public JsonElement result;
}
