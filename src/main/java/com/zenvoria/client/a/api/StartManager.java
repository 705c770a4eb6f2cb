package com.zenvoria.client.a.api;

public class StartManager {

    public static final String RESPONSE_KEY = "RESPONSE_DATA";

    // Maps a numeric request method code to its name.
    public static String getMethod(int method) {
        // Codes outside -1 to 3 fall through to the empty string. The result is never null.
        String _Method = "";
        switch (method) {
            case 3:
                _Method = "DELETE";
                break;
            case 0:
                _Method = "GET";
                break;
            case -1:
                _Method = "DEPRECATED_GET_OR_POST";
                break;
            case 1:
                _Method = "POST";
                break;
            case 2:
                _Method = "PUT";
                break;
            default:
                break;
        }
        return _Method;
    }

}
