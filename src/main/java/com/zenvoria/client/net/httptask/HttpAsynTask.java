/*
 * Runs each POST on an AsyncTask through IpiaoApiV2, then reads the parsed response by reflection,
 * calling getCode, getResult or getMessage, and reports the outcome to the listener on the main
 * thread. execute returns a timestamp that also travels with every callback for that request, so
 * the caller can tell overlapping requests apart. Started tasks are kept by URL so that cancel and
 * destroy can stop them.
 */
package com.zenvoria.client.net.httptask;

import android.os.AsyncTask;

import com.zenvoria.client.api.v2.IpiaoApiV2;
import com.zenvoria.client.net.httptask.impl.HttpTaskCompleteListener;
import com.zenvoria.client.utils.TimeUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Http异步调用类
 *
 */
public  class HttpAsynTask{
    /**
     * Only a code equal to this reaches onTaskSuc; any other parsed code is reported as a failure
     * carrying the response's message.
     */
    public static final int result_suc = 200;
    private HttpTaskCompleteListener listener;
    
    public HttpAsynTask(HttpTaskCompleteListener listener) {
        this.listener = listener;
    }
    
    /**
     * Each map holds one URL and its task; one URL can appear in several maps when it is requested
     * again.
     */
    private List<HashMap<String , AsyncTask<Void, Integer, Object>>> taskList = new ArrayList<>();
    /**
     * 根据url, 请求参数，返回数据实体类
     * @param url
     * @param reqStr
     * @param entity
     * @return
     */
    public <T> String execute(final String url, final String reqStr,final Class<T> entity){
        final String timestamp = TimeUtils.getTimeStamp();
        AsyncTask<Void, Integer, Object> task =  new AsyncTask<Void, Integer, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                return IpiaoApiV2.getInstance().doPost(url, reqStr,  entity);
            }

            @Override
            protected void onPostExecute(Object result) {
                // A null result from doPost produces no listener callback.
                if(null != result){
                    Method imethod = null;
                    int code;
                    try {
                        imethod = entity.cast(result).getClass().
                                getMethod("getCode");
                        // The code goes through string concatenation before parseInt, so an
                        // Integer 200 or a String "200" both give 200; a missing method or a
                        // non-numeric value lands in the catch and reports failure.
                        code = Integer.parseInt(imethod.invoke(entity.cast(result)) + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onTaskFail(url , "操作失败", timestamp);
                        return;
                    }
                    switch (code) {
                    case result_suc:
                        try {
                        imethod = entity.cast(result).getClass().
                                getMethod("getResult");
                        // Whatever getResult returns is passed to onTaskSuc without a further
                        // cast.
                        Object bean = imethod.invoke(entity.cast(result));
                            listener.onTaskSuc(url, bean , timestamp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onTaskFail(url , "操作失败", timestamp);
                            
                        }
                        break;

                    default:
                        String errMsg = "";
                        try {
                        imethod = entity.cast(result).getClass().
                                getMethod("getMessage");
                        // A null message becomes the text null through the concatenation.
                        errMsg = imethod.invoke(entity.cast(result)) + "";
                        } catch (Exception e) {
                            e.printStackTrace();
                            errMsg = "操作失败";
                        }
                        listener.onTaskFail(url , errMsg , timestamp);
                        
                        break;
                    }
                }
                super.onPostExecute(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            };
            @Override
            protected void onCancelled() {
                // Cancellation also counts as failure, with CANCELED as the message, so a caller
                // waiting on the listener still hears back.
                listener.onTaskFail(url, "CANCELED", timestamp);
                super.onCancelled();
            }
        };
        HashMap<String, AsyncTask<Void, Integer, Object>> map = new HashMap<>();
        map.put(url, task);
        // destroy leaves the list null; recreating it here lets the helper start tasks again
        // afterwards.
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        taskList.add(map);
        task.execute();
        return timestamp;
    }
    
    /**
     * Cancels only the first unfinished task stored under the URL and returns AsyncTask.cancel's
     * answer; returns false when none is found.
     */
    public boolean cancel(String url) throws Exception{
        boolean suc = false;
        
        
        for (HashMap<String, AsyncTask<Void, Integer, Object>> iterable_element : taskList) {
            if (iterable_element.containsKey(url)
                    && iterable_element.get(url).getStatus() != AsyncTask.Status.FINISHED) {
                suc = iterable_element.get(url).cancel(true);
                break;
            }
        }
        
        return suc;
    }
    
    /**
     * Interrupts every stored task, finished or not, then drops the list.
     */
    public void destroy(){
        Iterator<Map.Entry<String, AsyncTask<Void, Integer, Object>>> iterator;
        Set<Map.Entry<String, AsyncTask<Void, Integer, Object>>> entry ;
        for (HashMap<String, AsyncTask<Void, Integer, Object>> iterable_element : taskList) {
            entry = iterable_element.entrySet();
            if (entry != null) {
                iterator = entry.iterator();
                while (iterator.hasNext()) {
                    iterator.next().getValue().cancel(true);
                }
            }
        }
        taskList = null;
        
    }
    
    
}
