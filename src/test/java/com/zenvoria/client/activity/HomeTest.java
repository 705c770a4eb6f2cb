/*
 * Drives IndexActivity, the home tab, against StandIn.server(), with city id 1 and 北京市 saved
 * through SPUtil before the screen opens. setUp waits for the banner pager's adapter, and tap()
 * turns a page index into the intent that tapping that banner starts, so the link tests compare
 * extras with URLs built from the zenvoria.host property. Results coming back to home, from
 * CityLocActivity or CaptureActivity, are delivered by hand with receiveResult, using the intent
 * home started for a result. The last test checks that a drag ended by a second finger leaves the
 * pager able to handle a later tap.
 */
package com.zenvoria.client.activity;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.zenvoria.client.R;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.activity.film.FilmDetailActivity;
import com.zenvoria.client.a.activity.film.NewTicketListActivity;
import com.zenvoria.client.a.plugin.QRCodePlugin;
import com.zenvoria.client.a.zxing.android.CaptureActivity;
import com.zenvoria.client.activity.personmore.MemberActivity;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.InsideViewPager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home tab: the chosen city's data, links through the router, search, QR scan. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The expected URLs in the tests below are built from this base.
	 */
	private final String host = System.getProperty("zenvoria.host");
	private IndexActivity home;
	private InsideViewPager banners;

	@Before
	public void setUp() {
		StandIn.server();
		// Saved before IndexActivity opens, so the first load is for city 1.
		SPUtil.set(app, "city_id", "1");
		SPUtil.set(app, "city_name", "北京市");
		home = open(IndexActivity.class, new Intent());
		banners = home.findViewById(R.id.viewPager1);
		// The adapter is only set once the banner data has arrived.
		await(() -> banners.getAdapter() != null);
	}

	private Intent tap(int page) {
		// A down and an up at the same point, 100 ms apart, read as a tap rather than a swipe; the
		// intent the tap started is returned.
		banners.setCurrentItem(page);
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
		return next();
	}

	@Test
	public void showsTheChosenCitysBannersAndRecommendations() {
		// Four banners, one for each kind of link that eachBannerLinkOpensItsScreen checks.
		assertEquals(4, banners.getAdapter().getCount());
		// Beijing's recommendations hold two films, and the joined text must match them in order.
		assertTrue(texts(home.findViewById(R.id.scrollView)).contains("北京市热映|星河尽头|45.00|元起|老城旧事|39.00|"));
		home.findViewById(R.id.titleLeftText).performClick();
		// The title's left text opens the city picker for a result, so the chosen city comes back
		// to home through onActivityResult.
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		CityLocActivity city = open(CityLocActivity.class, pick);
		ListView list = city.findViewById(R.id.lvCityList);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// City 289 is searched for rather than assumed at a fixed position in the list.
		int shanghai = 0;
		while (!"289".equals(((CityObj) list.getAdapter().getItem(shanghai)).getCityId())) {
			shanghai++;
		}
		list.performItemClick(null, shanghai, 0);
		// Robolectric does not return the result on its own, so the picker's result intent is
		// passed to home here.
		shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(city).getResultIntent());
		// Shanghai's data replaces Beijing's: a different price for the same film, and no second
		// film.
		await(() -> texts(home.findViewById(R.id.scrollView)).contains("上海市热映|星河尽头|79.00|"));
		assertFalse(texts(home.findViewById(R.id.scrollView)).contains("老城旧事"));
		// The title shows the short name 上海, although Beijing was saved as 北京市.
		assertEquals("上海", ((android.widget.TextView) home.findViewById(R.id.titleLeftText)).getText());
	}

	@Test
	public void eachBannerLinkOpensItsScreen() {
		// Banner 0 opens a film by its aid, 1 passes its url in an extra, 2 opens the in-app event
		// page and 3 hands its url to an outside app through ACTION_VIEW.
		Intent film = tap(0);
		assertEquals(FilmDetailActivity.class.getName(), film.getComponent().getClassName());
		assertEquals("101", film.getStringExtra("aid"));
		assertEquals(host + "/event/1.html", tap(1).getStringExtra("url"));
		Intent inner = tap(2);
		assertEquals(ActivitiesDetailActivity.class.getName(), inner.getComponent().getClassName());
		assertEquals(host + "/event/2.html", inner.getStringExtra("url"));
		Intent outer = tap(3);
		assertEquals(Intent.ACTION_VIEW, outer.getAction());
		assertEquals(host + "/event/2.html", outer.getDataString());
	}

	@Test
	public void filmCategorySelectsTheFilmTabAndAnUnknownLinkIsLeftAlone() {
		SPUtil.set(app, "isguided", true);
		MainActivityGroup main = open(MainActivityGroup.class, new Intent());
		GridView cates = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.cateGridView);
		await(() -> cates.getAdapter() != null);
		// With checkActivities on, starting an intent that no activity resolves throws, so nothing
		// can be started and go unnoticed.
		shadowOf(app).checkActivities(true);
		cates.performItemClick(null, 2, 0); // 演出: a pcode the router declares but does not handle
		assertNull(shadowOf(app).getNextStartedActivity());
		// Category 0 switches the tab in place instead of starting an activity, so the current
		// child activity is checked.
		cates.performItemClick(null, 0, 0);
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NewTicketListActivity);
	}

	@Test
	public void searchOpensTheContainerOnSearchPage() {
		home.findViewById(R.id.searchText).performClick();
		// Search reuses MemberActivity, the WebView container, loaded with /search.html from the
		// host.
		MemberActivity member = open(MemberActivity.class, next());
		WebView page = member.findViewById(R.id.wvActiviesDetail);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(host + "/search.html"));
	}

	@Test
	public void scannedTextIsReturnedAndRouted() {
		home.findViewById(R.id.titleRightBtn).performClick();
		Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
		CaptureActivity capture = open(CaptureActivity.class, scan);
		String text = host + "/event/2.html";
		Bitmap qr = QRCodePlugin.createQRCode(text);
		// 640×480 luma bytes plus half as many chroma bytes: 307200 + 153600 = 460800.
		byte[] frame = new byte[640 * 480 * 3 / 2]; // NV21 at the preview size
		// 255 makes the whole luma plane white, so only the pasted code has dark pixels.
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < qr.getHeight(); y++) {
			for (int x = 0; x < qr.getWidth(); x++) {
				// getPixel returns an ARGB int and the cast keeps its low byte, 0 for black and
				// 255 for white; the code sits 120 columns in and 40 rows down, and frame row y
				// starts at y*640.
				frame[(y + 40) * 640 + x + 120] = (byte) qr.getPixel(x, y);
			}
		}
		// The preview callback is driven through the activity's private camera field.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		// One frame is enough: it is decoded and the capture screen finishes.
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(capture.isFinishing());
		// The capture result is passed to home by hand, as with the city picker, and home then
		// routes the text.
		shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		Intent event = next();
		assertEquals(ActivitiesDetailActivity.class.getName(), event.getComponent().getClassName());
		// A plain link on this host is routed to the in-app event page unchanged.
		assertEquals(text, event.getStringExtra("url"));
	}

	@Test
	public void scannedRouteOpensItsEncodedPageWithItsQuery() {
		home.findViewById(R.id.titleRightBtn).performClick();
		Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
		String page = host + "/event/2.html?from=qr&at=home";
		// The camera is skipped: codedContent holds an ixingmei route whose url is percent-encoded
		// so its & and = survive, and the router must decode it back to the page with its query.
		shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK,
				new Intent().putExtra("codedContent", "ixingmei://?type=inner_web&url=" + android.net.Uri.encode(page)));
		assertEquals(page, next().getStringExtra("url"));
	}

	@Test
	public void secondFingerTakingOverADragKeepsTheBannersWorking() {
		MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		// Two finger pointers, ids 0 and 1, both starting at (200, 10).
		for (int i = 0; i < 2; i++) {
			fingers[i].id = i;
			fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i].x = 200;
			at[i].y = 10;
		}
		// The first finger goes down at x=200 and drags to 120, 80 px; the second goes down as
		// pointer index 1, hence the shift, and the first lifts with POINTER_UP, whose index bits
		// are 0.
		int[][] gesture = { // action, pointers, x of the first finger
				{MotionEvent.ACTION_DOWN, 1, 200}, {MotionEvent.ACTION_MOVE, 1, 120},
				{MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 120},
				{MotionEvent.ACTION_POINTER_UP, 2, 120}};
		for (int[] step : gesture) {
			at[0].x = step[2];
			// Each event carries step[1] pointers, so the first two events hold only the first
			// finger's data.
			banners.dispatchTouchEvent(MotionEvent.obtain(0, 10, step[0], step[1], fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// From here only the second finger is left, so it moves and lifts as the only pointer of
		// the gesture.
		MotionEvent.PointerProperties[] second = {fingers[1]};
		MotionEvent.PointerCoords[] secondAt = {at[1]};
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 1, second, secondAt, 0, 0, 1, 1, 0, 0, 0, 0));
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 1, second, secondAt, 0, 0, 1, 1, 0, 0, 0, 0));
		// A tap on page 1 after that gesture must still start the link, showing the pager
		// recovered.
		assertEquals(host + "/event/1.html", tap(1).getStringExtra("url"));
	}
}
