/*
 * Handler that holds back messages while no activity is attached: pause detaches, handleMessage
 * buffers copies, and resume attaches an activity and re-sends the buffer in arrival order.
 * Re-sent messages go through handleMessage again before reaching processMessage, which subclasses
 * implement.
 */
package com.zenvoria.client.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PauseHandler extends Handler
{
	/**
	 * Message Queue Buffer
	 */
	private final List<Message> messageQueueBuffer = Collections.synchronizedList(new ArrayList<Message>());
	
	/**
	 * Current activity; null while paused
	 */
	private Activity activity;

	/**
	 * Resumes handling and resends the buffered messages
	 */
	public final synchronized void resume(Activity activity)
	{
		this.activity = activity;
		while (messageQueueBuffer.size() > 0)
		{
			// Takes from the front so buffered messages keep their original order.
			final Message msg = messageQueueBuffer.get(0);
			messageQueueBuffer.remove(0);
			// Re-sent messages are queued, not handled here; if pause runs before they are
			// dispatched they get buffered again.
			sendMessage(msg);
		}
	}

	/**
	 * Pauses handling; incoming messages are buffered
	 */
	public final synchronized void pause()
	{
		this.activity = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final synchronized void handleMessage(Message msg)
	{
		if (activity == null)
		{
			// A copy is kept because the looper recycles the original message once handleMessage
			// returns.
			final Message msgCopy = new Message();
			msgCopy.copyFrom(msg);
			messageQueueBuffer.add(msgCopy);
		}
		else
		{
			processMessage(activity, msg);
		}
	}

	public Activity getActivity()
	{
		return activity;
	}

	/**
	 * 
	 * processMessage
	 */
	protected abstract void processMessage(Activity activity, Message msg);
}
