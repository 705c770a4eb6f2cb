/*
 * Counts a whole-second total down on the main thread. setTime stores and shows the total, and
 * start schedules tick one second later. Each tick decrements, redraws and reschedules itself
 * until zero, when TimePre is notified. Both start and stop remove pending ticks, so only one
 * chain runs at a time.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 倒计时：显示剩余时间（mm:ss，有小时则 hh:mm:ss），每秒走一次，到 0 时回调 TimePre.overTiem
 */
public class SnapUpCountDownTimerView extends LinearLayout {

	public interface TimePre {
		void overTiem();
	}

	private final TextView timeView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int seconds;
	private TimePre timePre;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Decremented before showing, so the first tick after start shows one second less.
			seconds--;
			showTime();
			if (seconds > 0) {
				handler.postDelayed(this, 1000);
			} else if (timePre != null) {
				timePre.overTiem();
			}
		}
	};

	public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		timeView = new TextView(context);
		addView(timeView);
	}

	public void setTime(int hour, int minute, int second) {
		// For example, 1, 5, 30 gives 3930 seconds.
		seconds = hour * 3600 + minute * 60 + second;
		showTime();
	}

	public void start() {
		// Removing first keeps repeated start calls from running two chains at double speed.
		handler.removeCallbacks(tick);
		// With zero or less, nothing is scheduled and overTiem is not called.
		if (seconds > 0) {
			handler.postDelayed(tick, 1000);
		}
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}

	public void setTimePre(TimePre timePre) {
		this.timePre = timePre;
	}

	private void showTime() {
		// 3930 → h 1, m 5, s 30 → 01:05:30; under an hour the hours are left out.
		int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
		timeView.setText(h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s));
	}
}
