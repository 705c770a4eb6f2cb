/*
 * Callback contract: a tagged task reports either its result or a failure message and code.
 */
package com.zenvoria.client.net.httptask.impl;

public interface HttpTaskCompleteListener {
    void onTaskSuc(String tag, Object result, String responseMsg );
    void onTaskFail(String tag, String errMsg, String code);
}
