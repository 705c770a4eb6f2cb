package com.zenvoria.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvoria.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** The stand-in server on the port the surefire setting zenvoria.host names, started once. */
public final class StandIn {
	private static StubServer server;

	public static synchronized StubServer server() {
		if (server == null) {
			server = StubServer.start(Integer.parseInt(System.getProperty("zenvoria.host").replaceAll(".*:", "")));
		}
		return server;
	}

	public static synchronized void stop() {
		server().stop();
		server = null;
	}

	/**
	 * LocalActivityManager (the main screen's tabs) launches embedded activities through
	 * ActivityThread, which asks the SDK sandbox about them when this platform flag is on; the
	 * sandbox service is not part of Robolectric's host, so the flag is turned off, as on devices
	 * without it.
	 */
	public static void hostWithoutSdkSandbox() {
		com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(
				new com.android.sdksandbox.flags.FeatureFlagsImpl());
		flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
	}

	/** A returning user: the guide and the city choice done before (the preferences those screens write). */
	public static void guided(String cityId) {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		com.zenvoria.client.utils.SPUtil.set(app, "isguided", true);
		com.zenvoria.client.utils.SPUtil.set(app, "city_id", cityId);
		((com.zenvoria.client.a.base.other.DroidApplication) app).getPreferenceEditor()
				.putBoolean(com.zenvoria.client.utils.DeviceHelper.getVersionName(), true).commit();
	}

	/** Starts a screen the way the host does, with the SDK-sandbox flag off (see above). */
	public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
		hostWithoutSdkSandbox();
		return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next screen the app asks the host to start, waiting for network replies. */
	public static android.content.Intent next() {
		android.content.Intent[] next = new android.content.Intent[1];
		await(() -> (next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Every visible text under a view. */
	public static String texts(android.view.View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() == android.view.View.VISIBLE) {
			if (view instanceof android.widget.TextView) {
				sb.append(((android.widget.TextView) view).getText()).append('|');
			}
			if (view instanceof android.view.ViewGroup) {
				android.view.ViewGroup group = (android.view.ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					sb.append(texts(group.getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}

	/** A finger's tap at (x, y) of a view, sent through its window; the point must lie inside the window. */
	public static void tap(android.view.View view, float x, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		android.view.View window = view.getRootView();
		x += at[0];
		y += at[1];
		org.junit.Assert.assertTrue(view + " at " + x + "," + y + " is off the screen",
				view.isShown() && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
	}

	/** The screen's back button shows 返回 whole, inside the window, and a tap on it closes the screen. */
	public static void backShowsItsWordAndCloses(android.app.Activity screen) {
		android.widget.TextView back = screen.findViewById(com.zenvoria.client.R.id.back);
		org.junit.Assert.assertEquals("返回", back.getText().toString());
		android.graphics.Rect seen = new android.graphics.Rect();
		org.junit.Assert.assertTrue(screen + ": back button cut off", back.getGlobalVisibleRect(seen)
				&& seen.width() == back.getWidth() && seen.height() == back.getHeight());
		org.junit.Assert.assertTrue(screen + ": word cut off", back.getLineCount() == 1 && back.getLayout().getLineWidth(0)
				<= back.getWidth() - back.getTotalPaddingLeft() - back.getTotalPaddingRight());
		tap(back, back.getWidth() / 2f, back.getHeight() / 2f);
		org.junit.Assert.assertTrue(screen + " still open", screen.isFinishing());
	}

	/** Runs the main looper, its clock in step, until the condition holds (replies arrive on other threads). */
	public static void await(BooleanSupplier done) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}

	private StandIn() {
	}
}
