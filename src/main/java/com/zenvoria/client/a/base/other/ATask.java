/*
 * Sends a form-style POST to a subclass-supplied URL through one Volley client shared by all
 * tasks, and turns the result into a local broadcast for a destination class. setContext must be
 * called before run, since it creates the shared client and the application context that
 * sendMessage uses; DroidApplication.execute(ATask) does both in that order. A success is wrapped
 * in a Bundle under "RESPONSE_DATA" and sent with the task's BOX_ID. Errors and failures are both
 * sent with XNotifier.NT_FAIL, so the receiver gets onFailed instead.
 */
package com.zenvoria.client.a.base.other;

import android.os.Bundle;

import com.zenvoria.client.a.api.NewHttpApi;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.net.volley.RequestListener;
import com.zenvoria.client.net.volley.VolleyHttpClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class ATask{

	public static final String NEW_API_ACTION_KEY = "act";

	public static final String NEW_API_OPTION_KEY = "op";

	protected DroidApplication appContext;

	/**
	 * Static, so it is shared by every task; it is built once, on the first setContext call, from
	 * that task's application context.
	 */
	protected static VolleyHttpClient mHttpClient;

	protected Class<? extends MessageDestination> destination;

	protected int BOX_ID = 0;

	/**
	 * Created lazily by getParams; setParam may replace it or set it to null, and a null map is
	 * rebuilt empty on the next read.
	 */
	Map<String, String> param;

	public ATask(Class<? extends MessageDestination> destination, int BOX_ID) {
		this.setBoxIdAndMessageDestination(destination, BOX_ID);
	}

	public Map<String, String> getParams() {
		if (param == null) {
			param=new HashMap<String, String>();
		}
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}

	/**
	 * The map key comes from this annotation through getValue, so here it is "act". The string
	 * passed to getValue must match this method's name, or the lookup fails.
	 */
	@NewHttpApi("act")
	public void setAction(String value) {
		this.getParams().put(this.getValue("setAction"), value);
	}

	@NewHttpApi("op")
	public void setOption(String value) {
		this.getParams().put(this.getValue("setOption"), value);
	}

	public void addParam(String key, String value) {
		this.getParams().put(key, value);
	}

	public void addParam(String key, int value) {
		this.getParams().put(key, "" + value);
	}

	public void setBoxIdAndMessageDestination(
			Class<? extends MessageDestination> destination, int BOX_ID) {
		this.destination = destination;
		this.BOX_ID = BOX_ID;
	}

	/**
	 * Neither field is overwritten once set, so later calls with another application have no
	 * effect.
	 */
	public void setContext(DroidApplication droidApplication) {
		if (this.appContext == null) {
			this.appContext = droidApplication;
		}
		if (mHttpClient == null) {
			mHttpClient = new VolleyHttpClient(appContext);
		}
	}

	/**
	 * 获取请求页面URL，由子类实现
	 * 
	 * @return 请求的URL
	 */
	public abstract String getUrl();

	/**
	 * The isOldAPi result is passed straight through to the client's post call.
	 */
	public void run() {
		mHttpClient.post(this.getUrl(), this.getParams(), new ResponseCall(),
				this.isOldAPi());
	}
	
	/**
	 * Subclasses override this to change the flag sent with every post.
	 */
	public boolean isOldAPi() {
		return true;
	}

	void sendMessage(Class<? extends MessageDestination> destinationActivity,
			int boxID, Bundle letter) {
		appContext.sendMessage(destinationActivity, boxID, letter);
	}

	/** 读取ATask中指定方法上的NewHttpApi注解值，失败时返回空串 */
	String getValue(String method) {
		// The lookup is made on ATask.class with one String parameter, so a subclass that
		// overrides setAction or setOption still gets the annotation value declared here.
		Method oMethod;
		String s = "";
		try {
			oMethod = ATask.class.getDeclaredMethod(method, String.class);
			NewHttpApi oMyMethodAnnotation = oMethod
					.getAnnotation(NewHttpApi.class);
			s = oMyMethodAnnotation.value();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public class ResponseCall implements RequestListener {

		@Override
		public void onPreRequest() {
		}

		@Override
		public void onEndRequst() {
		}

		@Override
		public void onRequestSuccess(IpiaoResponse response) {
			// The receiver registered under the destination's class name gets this as
			// onMessageReceived(BOX_ID, letter).
			Bundle letter = new Bundle();
			letter.putSerializable("RESPONSE_DATA", response);
			sendMessage(destination, BOX_ID, letter);
		}

		@Override
		public void onRequestError(int code, String msg) {
			sendErrorBundle(code, msg);
		}

		@Override
		public void onRequestFail(int code, String msg) {
			sendErrorBundle(code, msg);
		}

		/**
		 * BOX_ID is dropped here; the receiver only sees NT_FAIL plus the "error" and "message"
		 * entries, which is the same layout XNotifier.getErrorBundle builds.
		 */
		void sendErrorBundle(int code, String msg) {
			Bundle letter = new Bundle();
			letter.putInt("error", code);
			letter.putString("message", msg);
			sendMessage(destination, XNotifier.NT_FAIL, letter);
		}
	}

}
