/*
 * Runs each request on its own thread: it builds a form body from the params, posts it, parses the
 * JSON reply and hands one Message back to the request's handler, which delivers it on that
 * handler's own thread. The single instance shares one Gson across these worker threads. Any
 * exception inside ends in the catch: a non-200 status, a reply without a numeric "code", a
 * non-object reply or a bean mismatch. Every path assigns msg before the final sendToTarget.
 */
package com.seldarel.xmdatasdk.net;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a request's params form-urlencoded to Constants.HOST + its path on a new thread. The
 * request's handler gets what = the reply's "code" and obj = the reply read as the request's
 * bean; any failure gives what 100 (retry) with a null obj.
 */
public class NetworkClient {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final NetworkClient instance = new NetworkClient();
    private final Gson gson = new Gson();

    public static NetworkClient getInstance() {
        return instance;
    }

    public void send(final NetRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> e : request.params.entrySet()) {
                        // '&' goes only between entries, so an empty params map posts an empty
                        // body. For example, {dc=a b, log=x} becomes "dc=a+b&log=x", because
                        // URLEncoder turns a space into '+'.
                        if (body.length() > 0) body.append('&');
                        body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(Constants.HOST + request.path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = null;
                    Reader in = null;
                    try {
                        out = conn.getOutputStream();
                        out.write(body.toString().getBytes("UTF-8"));
                        // Closing here completes the body before the status is read. The close in
                        // finally only matters for paths that throw before this line.
                        out.close();
                        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            // A non-200 status is turned into an IOException so that it takes the
                            // same what-100 path as a network error.
                            throw new IOException("HTTP " + conn.getResponseCode());
                        }
                        in = new InputStreamReader(conn.getInputStream(), "UTF-8");
                        // getAsJsonObject throws IllegalStateException for a non-object reply,
                        // which also lands in the catch.
                        JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                        in.close();
                        // "code" is read from the raw tree and the same tree is then mapped onto
                        // the bean. For example, {"code":201} read as BaseBean gives what 201 and
                        // a bean whose entity is null. A missing "code" makes get return null and
                        // throws, so the caller sees 100.
                        msg = request.handler.obtainMessage(json.get("code").getAsInt(), gson.fromJson(json, request.bean));
                    } finally {
                        if (out != null) try { out.close(); } catch (IOException ignored) { }
                        if (in != null) try { in.close(); } catch (IOException ignored) { }
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    Logger.error(e.toString());
                    // what 100 carries no obj, so a handler must not read obj for this code.
                    msg = request.handler.obtainMessage(100);
                }
                // Safe to call from the worker thread: the Message targets the handler, which runs
                // the callback on its own looper.
                msg.sendToTarget();
            }
        }).start();
    }
}
