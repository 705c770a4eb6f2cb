/*
 * Keeps a process-wide stack of activity references so code can finish one screen, the
 * ticket-purchase screens, or all of them. pushActivity creates the stack lazily, so every other
 * method that reads activityStack needs at least one push first, or it throws
 * NullPointerException. popAllActivity also kills the process after finishing every screen.
 */
package com.zenvoria.client.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity堆栈工具类，负责管理Activity
 * 实现应用的Activity的切换和退出控制 1.应用程序Activity堆栈控制 2.存储栈中Activity引用
 * 
 */
public class ActivityStackUtil {
	private Stack<Activity> activityStack;
	private Stack<Activity> mactivityStack;
	private static ActivityStackUtil instance;

	private ActivityStackUtil() {
	}

	public static ActivityStackUtil getInstance() {
		// The single instance is created on the first call and kept for the life of the process.
		if (instance == null) {
			instance = new ActivityStackUtil();
		}
		return instance;
	}

	/**
	 * 结束指定的Activity
	 */
	public void popActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			// Finishes before removing; the removal matches by equals, so only that exact instance
			// leaves the stack.
			activityStack.remove(activity);

		}
	}

	/**
	 * 将activity移出activity栈
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			boolean result = activityStack.remove(activity);
			BaseUtil.LogI("removeActivity " + result);

		}
	}

	/**
	 * 返回当前activity
	 * 
	 * @return
	 */
	public Activity currentActivity() {
		// Throws NoSuchElementException when the stack is empty.
		Activity activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 将activity入栈
	 * 
	 * @param activity
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 移出所有activity,退出程序
	 */
	public void popAllActivity() {
		// The stack is not cleared because the process is killed right after.
		for (Activity actv : activityStack) {
			LogUtil.logd("关闭Activity:" + actv.getClass().getName());
			actv.finish();
		}
		LogUtil.logd("退出程序,杀掉自己的进程:" + android.os.Process.myPid());
		android.os.Process.killProcess(android.os.Process.myPid());
	}
    /**
     * 关闭购票流程的页面
     */
    public void popPayActivity(){
        LogUtil.logd("test开始销毁===");
		// Matches fully qualified class names and only finishes the matches; their references stay
		// on the stack until removeActivity is called for each.
		for (Activity actv : activityStack) {
            String activityName = actv.getClass().getName();
            LogUtil.logd("testactivityName===" + activityName);
             if ("com.zenvoria.client.activity.DetailPageActivity".equals(activityName)
                || "com.zenvoria.client.activity.ticket.FilmSessionChooseActivity".equals(activityName)
                || "com.zenvoria.client.activity.ticket.CinemaSeatSelectActivity".equals(activityName)
                ) {
                 LogUtil.logd("testactivityName===" + actv.getClass().getName());
                 actv.finish();
            }
		}
    }

	/**
	 * 结束所有的好友Activity
	 */
	public void killFriendActivity() {
		if (mactivityStack != null) {
			for (Activity actv : mactivityStack) {
				actv.finish();
				BaseUtil.LogI("关闭Activity:" + actv.getClass().getName());
			}
			mactivityStack.clear();
		}
	}

	/**
	 * 结束所有的Activity
	 */
	public void KillActivity() {
		for (Activity actv : activityStack) {
			actv.finish();
		}
		// Clearing after the loop keeps finished activities from being referenced again.
		activityStack.clear();
	}

}
