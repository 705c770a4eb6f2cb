/*
 * Robolectric tests that drive older and directly opened screens against the server at the
 * zenvoria.host system property. Screens are started with StandIn helpers, and each click is
 * checked by the Intent it starts. setUp takes the application and calls StandIn.server() before
 * every test. login() registers a random mobile at the server, writes its uid and key into SPUtil
 * user data and sets SnsApp.loginToken to null. The helpers from and click assert that a started
 * Intent names the expected screen class and hand it on, so a test can open the next screen with
 * it.
 */
package com.zenvoria.client.activity;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.backShowsItsWordAndCloses;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.tap;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.activity.CommonActivity;
import com.zenvoria.client.a.activity.checkstand.CheckStandActivity;
import com.zenvoria.client.a.base.recycler.PullToRefreshRecyclerView;
import com.zenvoria.client.activity.order.OrderActivity;
import com.zenvoria.client.activity.personmore.AboutUsActivity;
import com.zenvoria.client.activity.personmore.AboutZenvoRiaActivity;
import com.zenvoria.client.activity.personmore.AppUpgradeActivity;
import com.zenvoria.client.activity.personmore.FeedbackActivity;
import com.zenvoria.client.activity.personmore.MyCouponlistActivity;
import com.zenvoria.client.activity.personmore.MyIntegralActivity;
import com.zenvoria.client.activity.personmore.MyOrderAllActivity;
import com.zenvoria.client.activity.personmore.PersonalActivity;
import com.zenvoria.client.activity.personmore.ReturnTicketActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.activity.personmore.UserRegisterActivity;
import com.zenvoria.client.activity.personmore.VipActivity;
import com.zenvoria.client.activity.ticket.AlipayWebPayActivity;
import com.zenvoria.client.activity.ticket.BaiduMapActivity;
import com.zenvoria.client.activity.ticket.CinemaSeatSelectActivity;
import com.zenvoria.client.activity.ticket.DetailCinemaActivity;
import com.zenvoria.client.activity.ticket.FilmSessionChooseActivity;
import com.zenvoria.client.activity.ticket.ImageGalleryViewPagerActivity;
import com.zenvoria.client.bean.LockSeat;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.PullToRefreshListView;
import com.zenvoria.client.widget.TwoWayGridView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Older and direct-entry screens: push open, older film flow, "mine" screens, feedback, coupons, check stand. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
	/**
	 * The application under test, taken again in setUp for each test and written to by login().
	 */
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Called before every test; listsOfANewCity stops it with StandIn.stop() and calls it
		// again in its finally block.
		StandIn.server();
	}

	/** A user registered at the server, stored as the app stores a login. */
	private void login() throws Exception {
		// The 8-digit suffix is 10000000 + (int)(random * 89999999), so it ranges from 10000000 to
		// 99999998 and the mobile always has 11 digits. For example, random 0.5 gives 10000000 +
		// 44999999 = 54999999, so the mobile is 13954999999.
		String m = "139" + (10000000 + (int) (Math.random() * 89999999));
		String u = System.getProperty("zenvoria.host") + "/index.php?act=login&usermobile=" + m;
		// Asks for a type-1 captcha first and closes the stream unread, so the server holds an SMS
		// code for m before the register call reads it.
		new URL(u + "&op=get_captcha&type=1").openStream().close();
		// Registers with matching password and passwordok and the code read back with
		// StandIn.server().smsCode(m). The second overload then stores the answer.
		login(m, u + "&op=register&password=pw1234&passwordok=pw1234&sms_captcha=" + StandIn.server().smsCode(m));
	}

	/** The user that the act API's login or register at url answers for, stored as the app stores a login. */
	private void login(String m, String url) throws Exception {
		// Reads the whole reply as UTF-8 and takes its "result" object. A reply without "result"
		// fails here, before anything is stored.
		JsonObject r = JsonParser.parseString(new String(new URL(url).openStream().readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("result");
		String key = r.get("key").getAsString();
		// Pairs of key and value: uid is stored under both userId and uid, the server's key under
		// both userAuth and loginCode, and the mobile under mobile.
		String[] kv = {"userId", r.get("uid").getAsString(), "uid", r.get("uid").getAsString(), "userAuth", key, "loginCode", key, "mobile", m};
		// Steps two at a time, so kv[i] is always a key and kv[i + 1] its value.
		for (int i = 0; i < kv.length; i += 2) {
			SPUtil.setUserData(app, kv[i], kv[i + 1]);
		}
		((SnsApp) app).loginToken = null;
	}

	/** PersonalActivity's rank, score, balance and coupon count as shown. */
	private static String shown(PersonalActivity mine) {
		// Joins the texts of four views. The regex drops only a trailing "|" from the coupon text,
		// so strings compared later, such as "普通会员|0|0.00|0", end in the coupon count.
		return texts(mine.findViewById(R.id.tv_rank)) + texts(mine.findViewById(R.id.tv_score)) + texts(mine.findViewById(R.id.tv_balance))
				+ texts(mine.findViewById(R.id.tv_coupon)).replaceAll("\\|$", "");
	}

	/**
	 * Fails the test when the Intent starts a different class. An Intent with no component throws
	 * here.
	 */
	private static Intent from(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Returns what StandIn.next() gives after the click. Each caller treats it as the Intent that
	 * the click started.
	 */
	private static Intent click(android.app.Activity screen, int id) {
		screen.findViewById(id).performClick();
		return next();
	}

	@Test
	public void pushOpensTheScreenOfItsType() {
		// Three payloads, matched by index with screens and with the expected extras. Type 1
		// carries a title, type 2 a filmId, and the empty object falls back to MainActivityGroup.
		String[] extras = {"{\"type\":\"1\",\"url\":\"http://x/event/2.html\",\"title\":\"周二半价\"}", "{\"type\":\"2\",\"filmId\":\"101\"}", "{}"};
		Class<?>[] screens = {ActivitiesDetailActivity.class, DetailPageActivity.class, MainActivityGroup.class};
		for (int i = 0; i < 3; i++) {
			// Sent only to the app's own package, with the action JPush uses when a notification
			// is opened and the payload under the JPush extra key.
			app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
					.putExtra("cn.jpush.android.EXTRA", extras[i]));
			Intent screen = from(screens[i], next());
			// Both arrays are picked by i. For i = 1, the "film_id" extra must equal "101". For i
			// = 2, the "tab" extra must equal the Integer 0, so an int extra is required.
			assertEquals(new Object[]{"周二半价", "101", 0}[i], screen.getExtras().get(new String[]{"title", "film_id", "tab"}[i]));
		}
	}

	/**
	 * Walks film list, film detail, still gallery, session choice, cinema pick, seat map, order
	 * and Alipay page, then checks back on two of those screens.
	 */
	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // the screen the program is run on
	public void olderFilmFlowLocksSeatsAndOpensTheOrder() throws Exception {
		// A logged-in user and city_id 1 are stored before the first screen opens.
		login();
		SPUtil.set(app, "city_id", "1");
		ListView filmRows = open(TicketListActivity.class, new Intent()).findViewById(R.id.listview1);
		await(() -> texts(filmRows).contains("星河尽头"));
		for (int i = 0; i < filmRows.getChildCount(); i++) {
			if (texts(filmRows.getChildAt(i)).contains("星河尽头")) {
				// Taps 10 px from the left at mid-height of each row whose text contains the film
				// title.
				tap(filmRows.getChildAt(i), 10, filmRows.getChildAt(i).getHeight() / 2f);
			}
		}
		// The detail screen is opened with the very Intent the row tap started.
		DetailPageActivity film = open(DetailPageActivity.class, from(DetailPageActivity.class, next()));
		await(() -> texts(film.getWindow().getDecorView()).contains("立即选座"));
		TwoWayGridView stills = film.findViewById(R.id.gvPic);
		// Position 1 is the second still. The gallery's index "2/2" counts from one, out of two.
		stills.performItemClick(stills.getChildAt(1), 1, 0);
		ImageGalleryViewPagerActivity gallery = open(ImageGalleryViewPagerActivity.class, from(ImageGalleryViewPagerActivity.class, next()));
		assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tvIndex)).getText().toString());
		FilmSessionChooseActivity sessions = open(FilmSessionChooseActivity.class, from(FilmSessionChooseActivity.class, click(film, R.id.ticket_buy)));
		// no cinema chosen yet: choose one from the cinema list
		Intent pick = from(DistrictCinemaTicketsActivityNew.class, click(sessions, R.id.rlCinemaDetail));
		DistrictCinemaTicketsActivityNew cinemas = open(DistrictCinemaTicketsActivityNew.class, pick);
		ListView list = cinemas.findViewById(R.id.lvCinemaList);
		await(() -> texts(list).contains("星光影城（朝阳店）"));
		// Picks the item at adapter position 2 with no view.
		list.performItemClick(null, 2, 0);
		// Robolectric does not pass one activity's result to another, so the cinema list's result
		// Intent is handed to the session screen as the result for pick.
		shadowOf(sessions).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(cinemas).getResultIntent());
		android.support.v4.view.ViewPager pager = sessions.findViewById(R.id.vpFilmSession);
		// The pager builds its pages only after the chosen cinema's sessions load.
		await(() -> pager.getChildCount() > 0);
		ListView times = pager.getChildAt(0).findViewById(R.id.lvFilmSession);
		// Position 0: the first session on the first page.
		times.performItemClick(null, 0, 0);
		CinemaSeatSelectActivity seats = open(CinemaSeatSelectActivity.class, from(CinemaSeatSelectActivity.class, next()));
		ViewGroup map = seats.findViewById(R.id.seatLayout);
		// Needs both rows and a measured height, or getLocationOnScreen would give positions from
		// an unlaid-out map.
		await(() -> map.getChildCount() > 0 && map.getHeight() > 0);
		// the seats by their place on the screen (top, then left), every one inside the screen
		java.util.TreeMap<Integer, java.util.TreeMap<Integer, android.view.View>> lines = new java.util.TreeMap<>();
		// From the qualifiers on this test: 360 × 640 dp at xhdpi (2×) gives 720 × 1280 px.
		android.util.DisplayMetrics screen = seats.getResources().getDisplayMetrics();
		for (int r = 0; r < map.getChildCount(); r++) {
			for (int c = 0; c < ((ViewGroup) map.getChildAt(r)).getChildCount(); c++) {
				android.view.View seat = ((ViewGroup) map.getChildAt(r)).getChildAt(c);
				int[] at = new int[2];
				seat.getLocationOnScreen(at);
				// Only children with a tag are taken as seats. Untagged children are skipped and
				// are not bound by the screen check.
				if (seat.getTag() != null) {
					// Left edge at or right of 0, and right and bottom edges inside the screen's
					// pixel size.
					assertTrue(at[0] >= 0 && at[0] + seat.getWidth() <= screen.widthPixels && at[1] + seat.getHeight() <= screen.heightPixels);
					// Keyed by y, then x. Seats in one line share a y, and both TreeMaps keep
					// their keys sorted, so firstKey is the top line and lastEntry the rightmost
					// seat.
					lines.computeIfAbsent(at[1], y -> new java.util.TreeMap<>()).put(at[0], seat);
				}
			}
		}
		// Four distinct y values, so the map lays out four lines of seats.
		assertEquals(4, lines.size());
		// the second line from the top: its two rightmost seats, the last column's included
		java.util.TreeMap<Integer, android.view.View> second = lines.higherEntry(lines.firstKey()).getValue();
		// The rightmost seat and the one just left of it are each tapped at their centre.
		for (android.view.View seat : new android.view.View[]{second.lastEntry().getValue(), second.lowerEntry(second.lastKey()).getValue()}) {
			tap(seat, seat.getWidth() / 2f, seat.getHeight() / 2f);
		}
		// The tag of the rightmost seat in the second line has id "2-9".
		assertEquals("2-9", ((com.zenvoria.client.bean.Seat.SeatItem) second.lastEntry().getValue().getTag()).id);
		// Submit starts OrderActivity with the locked seats as a LockSeatData under "lockSeat".
		// Its order_id opens the pay screen and its order_no is checked in the URL.
		LockSeat.LockSeatData order = (LockSeat.LockSeatData) from(OrderActivity.class, click(seats, R.id.submit)).getSerializableExtra("lockSeat");
		AlipayWebPayActivity pay = open(AlipayWebPayActivity.class, new Intent().putExtra("order_id", order.order_id));
		// String.valueOf keeps the wait going while no URL has loaded yet, since it turns null
		// into "null".
		await(() -> String.valueOf(shadowOf((android.webkit.WebView) pay.findViewById(R.id.wbAlipayWebPay)).getLastLoadedUrl())
				.contains("/pay.html?order_no=" + order.order_no));
		// StandIn's back check runs on the seat screen first, then on the session screen.
		backShowsItsWordAndCloses(seats);
		backShowsItsWordAndCloses(sessions);
	}

	/**
	 * Loads both lists for city 1 with the server up, then switches to city 289 with the server
	 * stopped.
	 */
	@Test
	public void listsOfANewCityShowNothingSavedForTheOldOneWhenTheServerIsDown() {
		SPUtil.set(app, "city_id", "1");
		// Both screens open while city_id is still 1.
		PullToRefreshListView beijing = open(DistrictCinemaTicketsActivityNew.class, new Intent()).findViewById(R.id.lvCinemaList);
		PullToRefreshListView films = open(TicketListActivity.class, new Intent()).findViewById(R.id.listview1);
		// the server's lists, not only those saved before
		await(() -> texts(beijing).contains("星光影城（朝阳店）") && texts(films).contains("星河尽头")
				&& !beijing.IsLoading() && !films.IsLoading());
		// The city changes before the server stops, so the new screens ask for city 289 and cannot
		// reach the server.
		SPUtil.set(app, "city_id", "289");
		StandIn.stop();
		try {
			ListView shanghai = open(DistrictCinemaTicketsActivityNew.class, new Intent()).findViewById(R.id.lvCinemaList);
			ListView shanghaiFilms = open(TicketListActivity.class, new Intent()).findViewById(R.id.listview1);
			String timeout = app.getString(R.string.network_timeout_try);
			// Each list must show the app's network_timeout_try text.
			await(() -> texts(shanghai).contains(timeout) && texts(shanghaiFilms).contains(timeout));
			assertFalse(texts(shanghai).contains("朝阳店"));
			// Neither list may show an entry that was loaded for city 1.
			assertFalse(texts(shanghaiFilms).contains("星河尽头"));
		} finally {
			// Runs even when an assertion fails, so StandIn.server() is called again after
			// StandIn.stop().
			StandIn.server();
		}
	}

	@Test
	public void cinemaDetailOpensItsMap() {
		// Opened with cinemaId "201", which the detail page shows as the cinema named below.
		DetailCinemaActivity cinema = open(DetailCinemaActivity.class, new Intent().putExtra("cinemaId", "201"));
		await(() -> texts(cinema.findViewById(R.id.tvCinemaName)).contains("星光影城（朝阳店）"));
		BaiduMapActivity map = open(BaiduMapActivity.class, from(BaiduMapActivity.class, click(cinema, R.id.tvCinemaAddr)));
		// getLatitudeE6 is latitude times one million, so 39914700 is 39.9147 degrees.
		assertEquals(39914700, ((MapView) map.findViewById(R.id.bmapView)).getMapCenter().getLatitudeE6());
	}

	@Test
	public void filmListShowsTheServersFilms() {
		SPUtil.set(app, "city_id", "1");
		TicketListActivity films = open(TicketListActivity.class, new Intent());
		await(() -> texts(films.findViewById(R.id.listview1)).contains("老城旧事"));
		ListView list = films.findViewById(R.id.listview1);
		// Builds every row from the adapter with no recycled view, so rows outside the visible
		// list are checked too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String row = texts(list.getAdapter().getView(i, null, list));
			// The row's text is the failure message. No field may be shown as the word "null".
			assertTrue(row, !row.contains("null"));
		}
	}

	@Test
	public void feedbackReachesTheServer() {
		FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
		((EditText) feedback.findViewById(R.id.etFeedBackContent)).setText("选座页很好用");
		// rightBut submits. The test then waits for the screen to finish before reading the
		// server.
		feedback.findViewById(R.id.rightBut).performClick();
		await(feedback::isFinishing);
		// Reads the "feedback" field of the last feedback the server holds.
		assertEquals("选座页很好用", StandIn.server().feedbacks().get(StandIn.server().feedbacks().size() - 1).get("feedback"));
	}

	@Test
	public void bindingACouponCodeAddsItToTheList() throws Exception {
		login();
		MyCouponlistActivity coupons = open(MyCouponlistActivity.class, new Intent());
		RecyclerView list = coupons.findViewById(R.id.recyclerview);
		// The first code is expected to be rejected and the second to bind. The asserts below
		// check the latest toast and the list size.
		String[] codes = {"ZV99999999", "2001"};
		for (int i = 0; i < 2; i++) {
			coupons.findViewById(R.id.rightBut).performClick();
			// The dialog's content layout: child 0 is the code field, and child 1 is a row whose
			// child 1 confirms.
			ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			((EditText) content.getChildAt(0)).setText(codes[i]);
			((ViewGroup) content.getChildAt(1)).getChildAt(1).performClick();
			// A final copy of i + 1 for the lambda. Each attempt must raise the toast count by
			// exactly one before the next starts.
			int shown = i + 1;
			await(() -> ShadowToast.shownToastCount() == shown);
		}
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// Only the bound code reaches the list. The rejected one adds no row.
		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(ShadowToast.showedToast("优惠码错误"));
	}

	@Test
	public void mineScreensOpenAndTheirLinksStartTheScreensTheyName() throws Exception {
		// Before login(), the links to the login, register, feedback, about and return-ticket
		// screens are checked.
		PersonActivity person = open(PersonActivity.class, new Intent());
		from(UserLoginActivity.class, click(person, R.id.rlLogin));
		from(UserRegisterActivity.class, click(person, R.id.rlRegister));
		from(FeedbackActivity.class, click(person, R.id.rlFeedback));
		from(AboutZenvoRiaActivity.class, click(person, R.id.rlAboutZenvoria));
		from(ReturnTicketActivity.class, click(person, R.id.return_ticket));
		// The version check answers with a dialog. Its positive button starts AppUpgradeActivity
		// with a URL ending in ".apk".
		person.findViewById(R.id.rlCheckVersions).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(from(AppUpgradeActivity.class, next()).getStringExtra("url").endsWith(".apk"));

		AboutUsActivity about = open(AboutUsActivity.class, new Intent());
		// The guide page is told it was opened from the about screen.
		assertEquals("about", from(LogoNewGuidelinesPage.class, click(about, R.id.use_zhi_yin)).getStringExtra("from"));

		// With no user stored, the rank is empty and score, balance and coupons show as zero.
		assertEquals("|0|0.00|0", shown(open(PersonalActivity.class, new Intent())));
		login();
		person = open(PersonActivity.class, new Intent());
		from(MyOrderAllActivity.class, click(person, R.id.rlMyOrder));
		from(MyCouponlistActivity.class, click(person, R.id.rlCoupon));
		from(MyIntegralActivity.class, click(person, R.id.rlIntegral));
		PersonalActivity mine = open(PersonalActivity.class, new Intent());
		// A newly registered user shows the base rank with all zero values.
		await(() -> shown(mine).equals("普通会员|0|0.00|0"));
		OrderActivity orders = open(OrderActivity.class, from(OrderActivity.class, click(mine, R.id.tv_order)));
		from(PersonActivity.class, click(mine, R.id.tv_setting));
		from(FeedbackActivity.class, click(mine, R.id.tv_freeback));
		from(MyOrderAllActivity.class, click(orders, R.id.ll_order_movie));
		// The hotel order entry opens a web detail screen whose URL ends in "/order_list.html".
		assertTrue(from(ActivitiesDetailActivity.class, click(orders, R.id.ll_order_hotel)).getStringExtra("url").endsWith("/order_list.html"));

		String host = System.getProperty("zenvoria.host");
		// Logs in an account already held by the server, whose rank, score and balance differ from
		// a new user's.
		login("13800138000", host + "/index.php?act=login&op=login&username=13800138000&password=xing2024");
		PersonalActivity seeded = open(PersonalActivity.class, new Intent());
		await(() -> shown(seeded).equals("金卡会员|1280|56.50|0"));

		// Each of the six web screens must load a URL on the host. That URL is then fetched
		// directly and must answer 200 with text/html; the regex drops any charset part.
		for (Class<? extends android.app.Activity> web : java.util.List.of(VipActivity.class, StoreActivity.class, MyIntegralActivity.class,
				ReturnTicketActivity.class, AboutZenvoRiaActivity.class, SignActivity.class)) {
			android.app.Activity screen = open(web, new Intent());
			SystemWebView page = screen.findViewById(R.id.wvVipContent);
			await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(host));
			java.net.HttpURLConnection served = (java.net.HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
			assertEquals(web.getSimpleName(), "200 text/html", served.getResponseCode() + " " + served.getContentType().replaceAll(";.*", ""));
			// Only these three of the six also go through the back check.
			if (java.util.List.of(ReturnTicketActivity.class, AboutZenvoRiaActivity.class, SignActivity.class).contains(web)) {
				backShowsItsWordAndCloses(screen);
			}
		}
		// These screens are only opened. The test fails if opening one throws.
		for (Class<? extends android.app.Activity> plain : java.util.List.of(NewLoginListActivity.class, com.zenvoria.client.activity.AppUpgradeActivity.class,
				com.zenvoria.client.activity.personmore.PersionalHomeActivity.class)) {
			open(plain, new Intent());
		}
	}

	@Test
	public void checkStandPaysWithTheChosenAction() {
		// CommonActivity opens first and must show "Item0" before the check stand opens.
		android.app.Activity common = open(CommonActivity.class, CommonActivity.getIntent(app));
		await(() -> texts(common.getWindow().getDecorView()).contains("Item0"));
		// The check stand is opened for order id "100001".
		CheckStandActivity stand = open(CheckStandActivity.class, CheckStandActivity.getIntent(app, "100001"));
		RecyclerView rows = ((PullToRefreshRecyclerView) stand.findViewById(R.id.recycler_view)).getRefreshableView();
		await(() -> rows.getChildCount() > 2);
		// Clicks the payment action in the third row, then idles the main looper so work posted by
		// the click runs before the next click.
		rows.getChildAt(2).findViewById(R.id.check_stand_fragment_layout_payment_action).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		stand.findViewById(R.id.recycler_view_inner_1).performClick();
		// The toast must equal the first "|"-separated part of that third row's text.
		assertEquals(texts(rows.getChildAt(2)).split("\\|")[0], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushWithoutExtrasOpensTheMainTab() {
		// Carries only a title and no JPush payload extra.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "周二半价"));
		// The default of -1 tells a missing "tab" extra apart from tab 0.
		assertEquals(0, from(MainActivityGroup.class, next()).getIntExtra("tab", -1));
	}

	@Test
	public void checkStandShowsItsPayActionsAgainAfterRotation() {
		// Set up through StandIn before the activity is built.
		StandIn.hostWithoutSdkSandbox();
		ActivityController<CheckStandActivity> stand = Robolectric.buildActivity(CheckStandActivity.class, CheckStandActivity.getIntent(app, "100001")).setup();
		// Keeps the first instance, since stand.get() returns the rebuilt one after recreate.
		CheckStandActivity rotated = stand.get();
		stand.recreate(); // as on a rotation: the system rebuilds the fragment through its no-arg constructor
		RecyclerView rows = ((PullToRefreshRecyclerView) stand.get().findViewById(R.id.recycler_view)).getRefreshableView();
		await(() -> rows.getChildCount() > 2);
		assertTrue(texts(rows).contains("支付宝"));
		// Finishes the rebuilt screen and runs it through pause, stop and destroy before reading
		// the current activity.
		stand.get().finish();
		stand.pause().stop().destroy();
		// the screen rebuilt away on the rotation has left the running screens too
		assertNotSame(rotated, ((SnsApp) app).CurrentActivity());
	}
}
