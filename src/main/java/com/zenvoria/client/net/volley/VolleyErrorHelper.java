/*
 * Turns a Volley error into a user-facing string resource. Timeouts get their own message. Server
 * and auth failures go through handleServerError. Every other error falls back to the generic
 * server message.
 */
package com.zenvoria.client.net.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zenvoria.client.R;

public class VolleyErrorHelper {

    public static String getMessage(Context context, VolleyError error) {
        String errorMessage = "";
        // TimeoutError is checked first, so it never reaches the later branches.
        if ( error instanceof TimeoutError)
            errorMessage = context.getResources().getString(R.string.err_socket_timeout);
        else if ( isServerProblem(error))
            errorMessage = handleServerError(context, error);
        else if( isNetworkProblem(error))
            errorMessage = context.getResources().getString(R.string.err_server);
        else
            errorMessage = context.getResources().getString(R.string.err_server);
        return errorMessage;
    }
    private static boolean isNetworkProblem(VolleyError error) {
        // In Volley, NoConnectionError extends NetworkError, so the first test already matches it.
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }
    private static boolean isServerProblem(VolleyError error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }
    private static String handleServerError(Context context, VolleyError error) {
        String errorMessage;
        // networkResponse is null when no reply arrived; that case takes the else branch.
        NetworkResponse response = error.networkResponse;
        if ( response != null ) {
            // Every status code, listed or not, falls through to the same closed-server message,
            // as does a missing response.
            switch (response.statusCode) {
                case 404:
                case 422:
                    // 参数错误
                case 401:
                    // 用户还未登录
                default:
                    errorMessage = context.getResources().getString(R.string.err_server_closed);
                    break;
            }
        } else {
            errorMessage = context.getResources().getString(R.string.err_server_closed);
        }
        return errorMessage;
    }
}
