/*
 * Drives ticket buying against the server StandIn.server() starts, from the main screen's film tab
 * through cinema, date and showtime to the seat map. It ends with a seat lock that yields a
 * confirm-order intent. Users are registered through the server's SMS and register calls, then
 * logged in by writing the token and user data as the login screen does. Seats are picked by
 * tapping computed cell centres on the SeatTable view. Results are read from started intents,
 * toasts and drawn texts, waiting on the main looper with await.
 */
package com.zenvoria.client.a.activity.film;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.adapter.film.FilmTimesFragmentAdapter;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.recycler.PullToRefreshRecyclerView;
import com.zenvoria.client.a.bean.ConfirmOrderBean;
import com.zenvoria.client.a.bean.TicketListBean;
import com.zenvoria.client.a.view.SeatTable;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.bean.user.NewLoginData;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying: film → cinema → date → showtime → seats → lock. Hall 1: 4 rows of 9 columns, a gap in column 5. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
	/**
	 * Counts registrations so that each registered mobile number differs.
	 */
	private static int users;
	private SnsApp app;

	@Before
	public void setUp() {
		app = (SnsApp) RuntimeEnvironment.getApplication();
		StandIn.server();
		SPUtil.set(app, "city_id", "1");
	}

	/** A reply of the act API, an API call or a task. */
	public static class Reply implements HTTP.OK, RequestListener, MessageDestination {
		/**
		 * Holds the last result or error text from whichever callback fired. onStart leaves it
		 * null, so waiting on got != null waits for the answer itself; callers reset it to null
		 * before each new call.
		 */
		String got;

		public void OnOK(String response) {
			got = response;
		}

		public void OnError(String error) {
			got = error;
		}

		public void onStart() {
		}

		public void onComplete(String result) {
			got = result;
		}

		public void onFailure(String result) {
			got = result;
		}

		public void onMessageReceived(int boxID, Bundle letter) {
			// Task replies carry an IpiaoResponse under RESPONSE_DATA, and only its result string
			// is kept.
			got = ((IpiaoResponse) letter.getSerializable("RESPONSE_DATA")).getResult();
		}

		public void onFailed(int error, String message) {
			got = message;
		}
	}

	/** A new user registered through the server's account calls (the server is the SMS gateway): ma 1093's data, as the login screen reads it. */
	private JSONObject register() throws JSONException {
		// Each call takes the next number: the first gives 13708200001, the second 13708200002.
		String mobile = String.format("1370820%04d", ++users);
		Reply reply = new Reply();
		HTTP http = new HTTP();
		http.setOk(reply);
		http.volley_get(app, String.format(URL.REGISTER_URL_SEND_SMS, mobile));
		await(() -> reply.got != null);
		// Reset before each request; otherwise the next await would return at once on the previous
		// reply.
		reply.got = null;
		// The code the server issued for this mobile is read straight from it, as the user would
		// type it.
		http.volley_get(app, String.format(URL.REGISTER_URL_SEND_SMS_REGISTER, mobile, StandIn.server().smsCode(mobile), "pw1234", "pw1234"));
		await(() -> reply.got != null);
		reply.got = null;
		// http.to reads the HTTP object's reply, here the register answer, as NewLoginData for its
		// uid.
		UserAPI.getInstance().GetUserInfo(String.valueOf(http.to(NewLoginData.class).uid), reply);
		await(() -> reply.got != null);
		return new JSONObject(reply.got).getJSONObject("data");
	}

	/** Stores a login as the login screen does. */
	private void logIn() throws JSONException {
		// Only auth, mobile and userId are written, and the token object returned by getLoginToken
		// is changed in place.
		JSONObject user = register();
		LoginToken token = app.getLoginToken();
		token.setAuth(user.getString("auth"));
		token.setMobile(user.getString("mobile"));
		SPUtil.setUserData(app, "userId", user.getString("uid"));
	}

	/** The seat screen as the showtimes screen starts it. */
	private ChoiceSeatActivity seats(Intent intent) {
		ChoiceSeatActivity seat = open(ChoiceSeatActivity.class, intent);
		// Taps wait until the film name is drawn, which means the screen's data has arrived.
		await(() -> texts(seat.findViewById(R.id.choice_seat_movie_name)).contains("星河尽头"));
		return seat;
	}

	/** A tap on a seat, as SeatTable lays the hall out: a 40dp screen bar, then square cells centred across. */
	private static void tap(Activity seat, int row, int col) {
		SeatTable t = seat.findViewById(R.id.choice_seat_seattable);
		// cell is the largest square that fits 9 columns across and 4 rows below the bar. At
		// density 2.0 the bar is 80px, so a 900x480 view gives cell = min(100, (480 - 80) / 4) =
		// 100.
		float bar = 40 * t.getResources().getDisplayMetrics().density, cell = Math.min(t.getWidth() / 9f, (t.getHeight() - bar) / 4);
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// The tap lands on the cell centre, with the grid centred horizontally. For col 6 with
			// cell 100 in a 900px view, x = 0 + 5.5 × 100 = 550; row 3 gives y = 80 + 2.5 × 100 =
			// 330.
			t.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (t.getWidth() - 9 * cell) / 2 + (col - .5f) * cell, bar + (row - .5f) * cell, 0));
		}
	}

	private ConfirmOrderBean order() {
		// next waits for the next started screen; it must be the confirm screen, whose extra
		// carries the locked order.
		Intent confirm = next();
		assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		return (ConfirmOrderBean) confirm.getSerializableExtra("confirmOrder");
	}

	@Test
	public void filmCinemaDateShowtimeSeatsLockAnOrder() throws JSONException {
		logIn();
		MainActivityGroup main = open(MainActivityGroup.class, new Intent());
		main.findViewById(R.id.llActivities).performClick();
		await(() -> texts(main.findViewById(R.id.Container)).contains("星河尽头"));
		// The buy button is on the tab's embedded activity, not among the main screen's own views.
		main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.btnBuyTicket).performClick();

		ChooseCinemaActivity cinemas = open(ChooseCinemaActivity.class, next());
		View list = cinemas.findViewById(R.id.frg_replace);
		// The date tabs are drawn once the cinema data arrives; the second tab is then selected to
		// show its 21:00 showtime.
		await(() -> texts(list).contains("明天"));
		((TabLayout) cinemas.findViewById(R.id.recycler_view_inner_5)).getTabAt(1).select();
		await(() -> texts(list).contains("21:00"));
		cinemas.findViewById(R.id.cinema_list_item).performClick();

		MovieTimesActivity times = open(MovieTimesActivity.class, next());
		await(() -> texts(times.findViewById(R.id.movie_times_layout_cinema_info_name)).contains("星光影城（朝阳店）"));
		((TabLayout) times.findViewById(R.id.movie_times_layout_pager_tabs)).getTabAt(1).select();
		ViewPager pager = times.findViewById(R.id.movie_times_layout_pager);
		// The showtime list lives in the pager's current fragment, reached through the adapter's
		// item and its pull-to-refresh wrapper.
		RecyclerView rows = ((PullToRefreshRecyclerView) ((FilmTimesFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
				.getView().findViewById(R.id.recycler_view)).getRefreshableView();
		assertTrue(texts(rows).contains("21:00"));
		// Taking the first row starts the seat screen with that showtime's seq_no.
		rows.getChildAt(0).performClick();

		Intent pick = next();
		assertEquals("900004", pick.getStringExtra("seq_no"));
		ChoiceSeatActivity seat = seats(pick);
		// Columns 6 and 7 lie past the gap in column 5, so they are labelled seats 5 and 6 while
		// their ids stay 3-6 and 3-7.
		tap(seat, 3, 6);
		tap(seat, 3, 7);
		assertEquals("3排5座|3排6座|", texts(seat.findViewById(R.id.choice_seat_selected_one)) + texts(seat.findViewById(R.id.choice_seat_selected_two)));
		seat.findViewById(R.id.choice_seat_confirm_btn).performClick();
		ConfirmOrderBean order = order();
		assertTrue(Integer.parseInt(order.getOrder_id()) > 0);
		assertEquals("3-6", ((TicketListBean) order.getTicket_list().get(0)).getSeat_id());
		assertEquals("3-7", ((TicketListBean) order.getTicket_list().get(1)).getSeat_id());
		assertEquals("94.00", order.getTotal_amount()); // 2 × (45 + 2 fee)
	}

	@Test
	public void aSoldSeatCannotBePicked() throws JSONException {
		logIn();
		ChoiceSeatActivity seat = seats(ChoiceSeatActivity.getIntent(app, "900004", "3001"));
		// Seat 1-1 is locked by this user, then markPaid makes it sold before the screen is opened
		// a second time.
		tap(seat, 1, 1);
		seat.findViewById(R.id.choice_seat_confirm_btn).performClick();
		StandIn.server().markPaid(order().getOrder_id());
		ChoiceSeatActivity again = seats(ChoiceSeatActivity.getIntent(app, "900004", "3001"));
		tap(again, 1, 1);
		// A tap on a sold seat adds nothing: no selection label appears and the confirm button
		// stays disabled.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.choice_seat_selected_one).getVisibility());
		assertFalse(again.findViewById(R.id.choice_seat_confirm_btn).isEnabled());
	}

	@Test
	public void lockingASeatAnotherOrderHoldsIsRefused() throws JSONException {
		logIn();
		ChoiceSeatActivity seat = seats(ChoiceSeatActivity.getIntent(app, "900004", "3001"));
		// This user only selects seat 1-2 on the screen. A second user then locks the same seat
		// directly through a task whose reply reaches held through the app's notifier.
		tap(seat, 1, 2);
		JSONObject other = register();
		Reply held = new Reply();
		app.notifier.register(held);
		app.execute(new FilmManager.getLockSeat(Reply.class, 1, other.getString("auth"), "900004", "1-2", other.getString("mobile"), null));
		// Waiting here puts the other lock in place before this user confirms.
		await(() -> held.got != null);
		seat.findViewById(R.id.choice_seat_confirm_btn).performClick();
		// a refused lock comes back as a failure: the server's message, then the presenter's own text
		await(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("1排2座已被占用，请重新选座"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void pickingPastTheLimitIsRefused() {
		ChoiceSeatActivity seat = seats(ChoiceSeatActivity.getIntent(app, "900004", "3001"));
		// Column 5 is the gap and is not tapped; column 6, the fifth tap, is the one refused.
		for (int col : new int[]{1, 2, 3, 4, 6}) {
			tap(seat, 2, col);
		}
		assertEquals("最多只能选择4个座位", ShadowToast.getTextOfLatestToast());
		// The parent holds all selection labels, so exactly the first four seats must show.
		assertEquals("2排1座|2排2座|2排3座|2排4座|", texts((View) seat.findViewById(R.id.choice_seat_selected_one).getParent()));
	}

	@Test
	public void loggedOutTheLoginScreenComesFirstThenTheLock() throws JSONException {
		// No logIn here, so confirming goes to the login screen first.
		ChoiceSeatActivity seat = seats(ChoiceSeatActivity.getIntent(app, "900004", "3001"));
		tap(seat, 1, 3);
		seat.findViewById(R.id.choice_seat_confirm_btn).performClick();
		Intent login = next();
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(3, login.getIntExtra("from", 0));
		JSONObject user = register();
		// what the login screen gives back (LOGINBACK) after a login
		shadowOf(seat).receiveResult(login, 0x30, new Intent().putExtra("result", 1).putExtra("auth", user.getString("auth"))
				.putExtra("mobile", user.getString("mobile")));
		// After the login result, the seat screen locks the selected seat itself and starts the
		// confirm screen with seat 1-3.
		assertEquals("1-3", ((TicketListBean) order().getTicket_list().get(0)).getSeat_id());
	}
}
