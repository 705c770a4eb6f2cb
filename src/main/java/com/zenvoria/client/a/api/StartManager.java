/*
 * Serves as the base class the request managers extend. It holds a shared response key constant
 * and a helper that turns a Volley Request.Method code into its name.
 */
package com.zenvoria.client.a.api;

import com.android.volley.Request;

public class StartManager {

    public static final String RESPONSE_KEY = "RESPONSE_DATA";

    // Maps a numeric request method code to its name.
    public static String getMethod(int method) {
        // Starts as the empty string, which is also the result for any code outside the five
        // cases.
        String _Method = "";
        switch (method) {
            case Request.Method.DELETE:
                _Method = "DELETE";
                break;
            case Request.Method.GET:
                _Method = "GET";
                break;
            case Request.Method.DEPRECATED_GET_OR_POST:
                _Method = "DEPRECATED_GET_OR_POST";
                break;
            case Request.Method.POST:
                _Method = "POST";
                break;
            case Request.Method.PUT:
                _Method = "PUT";
                break;
            // Codes with no case here, such as Request.Method.HEAD or PATCH, leave _Method empty.
            default:
                break;
        }
        return _Method;
    }

}
