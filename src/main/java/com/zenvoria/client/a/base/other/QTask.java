/*
 * Runnable base for HTTP work that blocks, run on its own static thread pool. Subclasses implement
 * runHttpTask, and setContext must be called before run, because failure handling uses appContext;
 * DroidApplication.execute(QTask) does this first. A thrown HttpRequestException first triggers
 * network broadcasts for some types, then an NT_FAIL bundle goes to the destination. Other
 * exception types are not caught here.
 */
package com.zenvoria.client.a.base.other;

import com.zenvoria.client.a.base.configuration.Constants;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.util.NetUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class QTask implements Runnable {

	private final static String tag = QTask.class.getSimpleName();

	private final static int CORE_POOL_SIZE = 5;
	
	private final static int MAXIMUM_POOL_SIZE = 128;
	
	/**
	 * Threads above the five core threads end after one idle second.
	 */
	private final static int KEEP_ALIVE = 1;
	
	private final static ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			// Names count up from 1 across every thread this pool creates, for example "QTask #1".
			return new Thread(r, "QTask #" + mCount.getAndIncrement());
		}
	};

	/**
	 * With 5 core threads and room for 10 queued tasks, the pool adds threads, up to 128, only
	 * once the queue is full. With 20 tasks at once, 5 run, 10 wait and 5 more threads start. Past
	 * 128 running threads plus 10 queued, execute throws RejectedExecutionException.
	 */
	private final static BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(
			10);

	public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
			sPoolWorkQueue, sThreadFactory);

	protected DroidApplication appContext;

	protected Class<? extends MessageDestination> destination;

	protected int BOX_ID = 0;

	public QTask(Class<? extends MessageDestination> destination, int BOX_ID) {
		this.setBoxIdAndMessageDestination(destination, BOX_ID);
	}

	public void setBoxIdAndMessageDestination(
			Class<? extends MessageDestination> destination, int BOX_ID) {
		this.destination = destination;
		this.BOX_ID = BOX_ID;
	}

	public abstract void runHttpTask() throws HttpRequestException;

	@Override
	public void run() {
		try {
			runHttpTask();
		} catch (HttpRequestException e) {
			e.printStackTrace();
			// This runs before the NT_FAIL send, so any broadcasts to "*" are posted before the
			// failure message.
			dealHttpException(e.getType());
			appContext.sendMessage(destination, XNotifier.NT_FAIL,
					XNotifier.getErrorBundle(e.getType(), e.getMessage()));
		}
	}

	private void dealHttpException(int type) {
		switch (type) {
		case HttpRequestException.UNLOGIN:
			XUser user=appContext.user;
			if (!user.hasIdAndPassword()) {
				Log.w(tag, "没有密码，跳去登录页面！");
				break;
			}
			break;
		case HttpRequestException.NETWORK_UNAVAILABLE:
		case HttpRequestException.CONNECT_TIMEOUT:
		case HttpRequestException.READ_TIMEOUT:
		case HttpRequestException.JSON_PARSE_ERROR:
			// A connected device means the server is slow, so it gets the server-unavailable and
			// timeout broadcasts; otherwise the network-unavailable pair. Each branch posts two
			// intents to "*".
			boolean networkAvailable = NetUtil.isNetworkConnected(appContext);
			if (networkAvailable) {
				Log.w(tag, "调接口失败，连接超时！type = %d", type);
				appContext.sendMessage("*", XNotifier.NT_SERVER_UNAVAILABLE,
						null);
				appContext.notifier.sendNetWorkErr(Constants.CONNECT_TIMEOUT);
			} else {
				Log.w(tag, "调接口失败，网络不可用！type = %d", type);
				appContext.sendMessage("*", Constants.NT_NETWORK_UNAVAILABLE,
						null);
				appContext.notifier.sendNetWorkErr(Constants.NT_NETWORK_UNAVAILABLE);
			}
			break;
		// Only the toast broadcast is sent here, with no sendMessage to "*".
		case HttpRequestException.UNKNOW_HOST:
			if(NetUtil.isNetworkConnected(appContext))
				appContext.notifier.sendNetWorkErr(Constants.UNKNOW_HOST);
			else
				appContext.notifier.sendNetWorkErr(Constants.NT_NETWORK_UNAVAILABLE);
			break;
		// These types send no extra broadcast; run still sends the NT_FAIL bundle.
		case HttpRequestException.HTTP_STATUS_ERROR:
			break;
		case HttpRequestException.UNKOWN_EXCEPTION:
			break;
		case HttpRequestException.FILE_NOTFOUND:
			break;
		default:
			break;
		}
	}

	/**
	 * Each call replaces the context, unlike ATask.setContext, which keeps the first one.
	 */
	public void setContext(DroidApplication droidApplication) {
		this.appContext = droidApplication;
	}

}
