package com.zenvoria.client.a.base.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenvoria.client.a.base.configuration.ConfigConstants;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.utils.T;

import java.util.Stack;
import java.util.concurrent.RejectedExecutionException;

/**
 * 顶级应用程序
 * 
 * 
 */
public class DroidApplication extends Application {
	/** 设置文件的名字 **/
	public static final String PREFERENCE_NAME = "DroidApplication";

	public String tag = this.getClass().getName();

	public XNotifier notifier;

	public XUser user;

	public FrescoSupport fresco;

	@Override
	public void onCreate() {
		// notifier is created first, before anything can reach sendMessage, which depends on it.
		super.onCreate();
		// 初始化通知通信器
		notifier = XNotifier.getInstance(this);
		// 初始化用户信息
		user = XUser.getInstanceInited(this);

		fresco = new FrescoSupport(this);

		T.isShow = true;

		Fresco.initialize(this, ConfigConstants.getImagePipelineConfig(this));
	}

	/**
	 * 按目标类名发送消息
	 * 
	 * @param destinationActivity
	 * @param boxID
	 * @param letter
	 */
	public void sendMessage(Class<? extends MessageDestination> destinationActivity,
			int boxID, Bundle letter) {
		String destination = destinationActivity.getName();
		sendMessage(destination, boxID, letter);
	}

	/**
	 * 通过类名字符串发送消息
	 * 
	 * @param destination
	 * @param boxID
	 * @param letter
	 */
	public void sendMessage(String destination, int boxID, Bundle letter) {
		notifier.sendMessage(destination, boxID, letter);
	}

	/**
	 * 运行在某一个线程之中
	 * 
	 * @param task
	 *            任务
	 */
	@SuppressLint("NewApi")
	public void execute(Runnable task) {
		// On API 11 and later, tasks share AsyncTask's pool. A rejected task is only logged and
		// never runs.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
			} catch (RejectedExecutionException e) {
				Log.e(tag, "execute()RejectedExecutionException", e);
			}
		} else
			new Thread(task).start();
	}

	/**
	 * 进行HttpTask的请求，完成后将会重新发送消息
	 * 
	 * @param task
	 *            HttpTask实例
	 */
	public void execute(ATask task) {
		// setContext must come before run, because run uses the HTTP client that setContext
		// creates.
		task.setContext(this);
		task.run();
	}

	/**
	 * 进行HttpTask的请求，完成后将会重新发送消息
	 * 
	 * @param task
	 *            HttpTask实例
	 */
	public void execute(QTask task) {
		execute(task, true);
	}

	/**
	 * 进行HttpTask的请求，完成后将会重新发送消息
	 * 
	 * @param task
	 *            HttpTask实例
	 * @param concurrently
	 *            未使用，任务总是提交到线程池执行
	 */
	public void execute(QTask task, boolean concurrently) {
		task.setContext(this);

		// QTask's queue holds 10 tasks and the pool grows to 128 threads. Past that,
		// RejectedExecutionException reaches the caller, since nothing here catches it.
		task.THREAD_POOL_EXECUTOR.execute(task);
	}

	/**
	 * 获取用于设置缓存设置的编辑器
	 * 
	 * @return 编辑器
	 */
	public SharedPreferences.Editor getPreferenceEditor() {
		// Each call returns a new editor. Its changes stay pending until commit or apply.
		SharedPreferences settings = getSharedPreferences(PREFERENCE_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		return editor;
	}

	/**
	 * 
	 * @return SharedPreferences
	 */
	public SharedPreferences getPreference() {
		SharedPreferences settings = getSharedPreferences(PREFERENCE_NAME,
				MODE_PRIVATE);

		return settings;
	}

	/** 运行中的Activity栈 */
	private static Stack<Activity> runningActivitys;

	/**
	 * 弹出一个Activity，并且结束他
	 * 
	 * @param activity
	 */
	public void popActivity(Activity activity) {
		// The activity is finished even if it was never pushed, unless it is being recreated for a
		// configuration change: that would finish the instance that replaces it. Removal finds it
		// anywhere in the stack, not only on top.
		if (activity != null) {
			if (!activity.isChangingConfigurations())
				activity.finish();
			if (runningActivitys != null)
				runningActivitys.remove(activity);
		}
	}

	/**
	 * 将Activity压入Stack之中
	 * 
	 * @param activity
	 */
	public void pushActivity(Activity activity) {
		// The stack is static and created on the first push. Null activities are ignored.
		if (runningActivitys == null)
			runningActivitys = new Stack<Activity>();
		if (activity != null)
			runningActivitys.push(activity);
	}

	/**
	 * 获取当前的Activity实例
	 * 
	 * @return 当前的Activity实例
	 */
	public Activity CurrentActivity() {
		// The most recently pushed activity, or null when the stack is empty or was never created.
		if (runningActivitys != null && runningActivitys.size() > 0)
			return runningActivitys.lastElement();
		else
			return null;
	}

	/** 主动结束所有的Activity */
	public void finishAllActivity() {
		// Each pass removes the top activity, so the loop ends once the stack is empty.
		while (true) {
			Activity activity = CurrentActivity();
			if (activity == null)
				break;
			popActivity(activity);
		}
	}
}
