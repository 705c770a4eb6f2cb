/*
 * Drives the events tab of MainActivityGroup, ActivitiesDetailActivity and BannerDetailActivity
 * under Robolectric, checking which intents the screens start and which URL each WebView loads.
 * setUp calls StandIn.server(), grants every permission PermissionsChecker lists and calls
 * StandIn.guided("1") before any screen opens. events() opens the tab and waits for a complete
 * list, storing it in the list field that row() reads. Event pages are opened from the intent that
 * next() returns, so each test follows the route a tap would take.
 */
package com.zenvoria.client.activity;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.backShowsItsWordAndCloses;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.zenvoria.client.R;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.activity.StartAppActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;
import com.zenvoria.client.widget.PullToRefreshListView;

import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Events tab, event page, banner page. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	private Application app;
	/**
	 * Set by events(), and row() reads it, so row() may only be used after events() has run.
	 */
	private PullToRefreshListView list;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StandIn.server();
		// Without these grants StartAppActivity asks for them through PermissionsActivity instead,
		// as LaunchTest shows.
		shadowOf(app).grantPermissions(PermissionsChecker.PERMISSIONS);
		StandIn.guided("1");
	}

	/** Header, events and footer of the list, laid out or not. */
	private android.view.View row(int i) {
		// Asks the adapter for a view with no convertView; with 4 items, index 0 is the refresh
		// header, 1 and 2 are the events and 3 is the footer.
		return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getView(i, null, list);
	}

	/** Main screen → events tab with the server's two events, all on one page. */
	private PullToRefreshListView events() {
		MainActivityGroup main = open(MainActivityGroup.class, new Intent());
		// llVip is the tab that holds the events list, as LaunchTest's
		// eachTabOpensWithItsFirstData also relies on.
		main.findViewById(R.id.llVip).performClick();
		// The list lives in the child activity that the LocalActivityManager shows, not in the
		// main activity's own views.
		list = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.lvActivities);
		// A count of 4 is header plus two events plus footer; the footer's end-of-list text
		// confirms that loading has finished.
		await(() -> list.getAdapter().getCount() == 4 && texts(row(3)).contains("已经显示所有活动"));
		return list;
	}

	private static String loaded(ActivitiesDetailActivity page) {
		// Robolectric's WebView shadow records the last URL passed to loadUrl, and the assertions
		// read that.
		return shadowOf((WebView) page.findViewById(R.id.wvActiviesDetail)).getLastLoadedUrl();
	}

	@Test
	public void listShowsTheServersEventsAndRefreshes() {
		events();
		// A press at y=10, dragged to y=600 and released, pulls the list down far enough to start
		// a refresh.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
		assertTrue(texts(row(0)).contains("正在刷新"));
		await(() -> row(0).getLayoutParams().height == 0); // the reply closes the refresh header
		// After the refresh the count must still be 4: the same two events, with no duplicates
		// appended.
		assertEquals(4, list.getAdapter().getCount());
		// Position 2 is the second event, because position 0 is the header.
		list.performItemClick(null, 2, 0);
		Intent event = next();
		assertTrue(event.getStringExtra("url").endsWith("/event/2.html"));
		ActivitiesDetailActivity page = open(ActivitiesDetailActivity.class, event);
		String url = loaded(page);
		// The page adds from, os, xmdc and xmlog to the event URL before loading it; only the
		// presence of xmdc and xmlog is checked.
		assertTrue(url, url.matches(".*/event/2\\.html\\?from=app&os=android&xmdc=.+&xmlog=.+"));
		backShowsItsWordAndCloses(page);
	}

	@Test
	public void appOnlyEventLoadsTheLinkTheServerGave() throws Exception {
		// Position 1 is the first event, whose intent carries encode=true.
		events().performItemClick(null, 1, 0);
		Intent event = next();
		assertTrue(event.getBooleanExtra("encode", false));
		ActivitiesDetailActivity page = open(ActivitiesDetailActivity.class, event);
		// Here the test waits for a URL instead of reading it straight away as the plain event
		// test does.
		await(() -> loaded(page) != null);
		String url = loaded(page);
		// For this event the app builds its own query with op=app_page, a device token, a numeric
		// id and a secret in place of from and os.
		assertTrue(url, url.matches(".*/event/1\\.html\\?op=app_page&deviceToken=.*&id=\\d+&secret=.+&xmdc=.+&xmlog=.+"));
		// Fetching the loaded URL checks that the server accepts the generated query and returns
		// the page containing the expected text.
		try (Scanner in = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
			assertTrue(in.useDelimiter("\\A").next().contains("新人优惠 已验证"));
		}
	}

	@Test
	public void bridgeToastsAndCallsThePageBack() throws Exception {
		// A known device id is set so the test can assert that it does not show up in the page
		// callback.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		// Built with the activity's own getIntent factory and an empty last argument, not through
		// a tap.
		ActivitiesDetailActivity page = open(ActivitiesDetailActivity.class,
				ActivitiesDetailActivity.getIntent(app, "活动", "http://127.0.0.1/event/2.html", ""));
		// The object the activity registered with the WebView as the JavaScript interface named
		// "test".
		Object test = shadowOf((WebView) page.findViewById(R.id.wvActiviesDetail)).getJavascriptInterface("test");
		java.lang.reflect.Method toast = test.getClass().getMethod("toast", String.class);
		// setAccessible lets reflection call the method even if the interface class is not public.
		toast.setAccessible(true);
		// The message mixes a space, digits and a percent sign, so the toast and the javascript:
		// callback must both carry it unchanged.
		toast.invoke(test, "你好 满100减50%");
		assertEquals("你好 满100减50%", ShadowToast.getTextOfLatestToast());
		// The bridge answers by loading a javascript:h5test(...) URL whose first argument begins
		// with the message; it does not arrive synchronously, hence the await.
		await(() -> loaded(page).startsWith("javascript:h5test('你好 满100减50%"));
		// The callback must contain "/IZenvoRia_android/" but not the device id set above.
		assertTrue(loaded(page).contains("/IZenvoRia_android/"));
		assertFalse(loaded(page).contains("860000000000001"));
	}

	@Test
	public void backFromTheAdsEventPageGoesToMain() {
		StartAppActivity start = open(StartAppActivity.class, new Intent());
		await(() -> start.findViewById(R.id.start_app_jump).getVisibility() == android.view.View.VISIBLE);
		// The launch ad is tapped only once the skip button is visible; tapping the image starts
		// the event page.
		start.findViewById(R.id.start_app_imgbg).performClick();
		ActivitiesDetailActivity page = open(ActivitiesDetailActivity.class, next());
		// Back is sent as onKeyDown because the page handles it itself.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Opened from the ad, back starts MainActivityGroup instead of only closing the page.
		assertEquals(MainActivityGroup.class.getName(), next().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void bannerPageOpensItsUrl() {
		// With only a url extra, BannerDetailActivity appends from=app&os=android and, unlike the
		// event page, no xmdc or xmlog.
		BannerDetailActivity page = open(BannerDetailActivity.class, new Intent().putExtra("url", "http://127.0.0.1/event/2.html"));
		assertEquals("http://127.0.0.1/event/2.html?from=app&os=android",
				shadowOf((WebView) page.findViewById(R.id.wvActiviesDetail)).getLastLoadedUrl());
	}
}
