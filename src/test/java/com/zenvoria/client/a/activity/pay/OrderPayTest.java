/*
 * Tests the steps after a seat lock against the server from StandIn.server(): the confirm screen
 * with promotion, snack and coupons, payment through the WeChat and Alipay SDK classes, order
 * detail, repay and the order list. Each test starts with a newly registered user whose login is
 * written to the user-data preferences. App tasks run through app.execute, and their replies are
 * collected in Box by box id; plain API calls fill a Reply. Payment outcomes are set through
 * static flags on PayTask and WXAPIFactory, and the server is told of a payment with markPaid.
 */
package com.zenvoria.client.a.activity.pay;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.backShowsItsWordAndCloses;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.activity.film.ConfirmOrderActivity;
import com.zenvoria.client.a.activity.order.BaseOrderActivity;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.ATask;
import com.zenvoria.client.a.bean.ConfirmOrderBean;
import com.zenvoria.client.a.bean.SeatMapBean;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.activity.personmore.MyOrderAllActivity;
import com.zenvoria.client.activity.personmore.MyOrderDetailActivity;
import com.zenvoria.client.activity.ticket.OrderCouponlistActivity;
import com.zenvoria.client.activity.ticket.OrderRePayActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.user.NewLoginData;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.wxapi.WXPayEntryActivity;
import com.zenvoria.stubserver.StubServer;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Order and payment: a registered user's locked order through confirm, coupons, pay, detail, repay and the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
	private SnsApp app;
	private StubServer server;

	/** Replies of the app's ATask calls, by box id. */
	public static class Box implements MessageDestination {
		/**
		 * Static, so whichever Box instance receives a reply writes into the one map the test
		 * reads. onFailed drops errors, so a failed task ends in await's timeout.
		 */
		static final Map<Integer, IpiaoResponse> got = new ConcurrentHashMap<>();

		public void onMessageReceived(int boxID, Bundle letter) {
			got.put(boxID, (IpiaoResponse) letter.getSerializable("RESPONSE_DATA"));
		}

		public void onFailed(int error, String message) {
		}
	}

	/** The raw reply of an app API call. */
	static class Reply implements RequestListener, HTTP.OK {
		/**
		 * Written on the reply thread and read by the await loop on the test thread, hence
		 * volatile. Each Reply serves one call, since json never clears it.
		 */
		volatile String body;

		public void onStart() {
		}

		public void onComplete(String result) {
			body = result;
		}

		public void onFailure(String result) {
			body = result;
		}

		public void OnOK(String response) {
			body = response;
		}

		public void OnError(String error) {
			body = error;
		}

		/**
		 * Waits for any answer, success or error, and parses it as JSON.
		 */
		JSONObject json() throws Exception {
			await(() -> body != null);
			return new JSONObject(body);
		}
	}

	private IpiaoResponse task(ATask task, int box) {
		// The old entry is removed first; otherwise a previous reply in the same box would end the
		// wait at once.
		Box.got.remove(box);
		app.execute(task);
		await(() -> Box.got.containsKey(box));
		return Box.got.get(box);
	}

	/** Registers a new user on the server and stores the login as the login screen does. */
	@Before
	public void setUp() throws Exception {
		app = (SnsApp) RuntimeEnvironment.getApplication();
		server = StandIn.server();
		// Registered so that task replies reach Box.got.
		app.notifier.register(new Box());
		// An 11-digit mobile built from the clock: a nanoTime ending in 123456789 gives
		// 13123456789, so tests seldom reuse a number.
		String mobile = "13" + String.format("%09d", System.nanoTime() % 1000000000);
		HTTP http = new HTTP();
		Reply code = new Reply(), reg = new Reply(), info = new Reply();
		http.setOk(code);
		http.volley_get(app, String.format(URL.REGISTER_URL_SEND_SMS, mobile));
		// Here json() is called only to wait: the SMS request must finish before the server can
		// give its code.
		code.json();
		http.setOk(reg);
		http.volley_get(app, String.format(URL.REGISTER_URL_SEND_SMS_REGISTER, mobile, server.smsCode(mobile), "abc123", "abc123"));
		reg.json();
		// http.to reads the HTTP object's reply to the register call as NewLoginData.
		NewLoginData login = http.to(NewLoginData.class);
		UserAPI.getInstance().GetUserInfo("" + login.uid, info);
		JSONObject d = info.json().getJSONObject("data");
		// Pairs of key and value for user data, mixing the register reply and the user info; the
		// loop below steps by two.
		String[] kv = {"uid", "" + login.uid, "user_key", login.key, "user_name", login.username, "userId", d.getString("uid"),
				"userAuth", d.getString("auth"), "loginCode", d.getString("loginCode"), "mobile", mobile};
		for (int i = 0; i < kv.length; i += 2) {
			SPUtil.setUserData(app, kv[i], kv[i + 1]);
		}
		app.setLoginToken(null); // read back from the preferences, as at the next start
	}

	@After
	public void tearDown() {
		// These static flags choose whether the next Alipay or WeChat payment succeeds; a test
		// that sets them would otherwise pass success on to the next test.
		PayTask.paid = false;
		WXAPIFactory.paid = false;
		// the support library's LocalBroadcastManager is a static singleton: the next test's app gets a new one, not
		// this test's receivers (its pay screen's presenter, never destroyed, would answer the next pay result)
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
	}

	private SeatMapBean seats(String seq) {
		// Box 1 carries the seat map.
		return task(new FilmManager.getChoiceSeat(Box.class, 1, seq), 1).readObject(SeatMapBean.class);
	}

	/** Locks n free seats of a showtime as the seat screen does; the order it answers. */
	private ConfirmOrderBean lock(String seq, int n) {
		StringBuilder ids = new StringBuilder();
		for (SeatMapBean.SeatplanBean s : seats(seq).getSeatplan()) {
			// Short-circuiting counts n down only on free seats, so the first n seats with status
			// 0 are taken. With free seats a, b, c and n = 2, the ids are "a,b".
			if (s.getStatus() == 0 && n-- > 0) {
				ids.append(ids.length() > 0 ? "," : "").append(s.getId());
			}
		}
		// Box 2 carries the lock reply, which is read as the order the confirm screen is given.
		return task(new FilmManager.getLockSeat(Box.class, 2, app.getLoginToken().getAuth(), seq, ids.toString(),
				app.getLoginToken().getMobile(), ""), 2).readObject(ConfirmOrderBean.class);
	}

	private ConfirmOrderActivity confirm(ConfirmOrderBean order) {
		return open(ConfirmOrderActivity.class, new Intent().putExtra("confirmOrder", order));
	}

	private JSONObject detail(String orderNo) throws Exception {
		Reply r = new Reply();
		UserAPI.getInstance().getOrderDetail(app.getLoginToken().getAuth(), "detail", orderNo, r);
		return r.json().getJSONObject("data");
	}

	/** Taps the coupon row, chooses the first coupon of the list it opens, and returns with it; gives the list's intent. */
	private Intent pickFirstCoupon(ConfirmOrderActivity screen) {
		// The coupon list is started for result, so its intent comes from the screen's for-result
		// queue.
		screen.findViewById(R.id.confirm_order_coupon_layout).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		OrderCouponlistActivity coupons = open(OrderCouponlistActivity.class, pick);
		RecyclerView list = coupons.findViewById(R.id.recyclerview);
		await(() -> list.getChildCount() > 0);
		list.getChildAt(0).performClick();
		// The list's result is handed back to the confirm screen by hand, as the host would do on
		// return.
		shadowOf(screen).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		// Clears the list's start from the app-wide queue so that a later next() gets the screen
		// after it.
		shadowOf(app).clearNextStartedActivities();
		return pick;
	}

	private static String total(Activity a) {
		return ((TextView) a.findViewById(R.id.confirm_order_total)).getText().toString();
	}

	private static String shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private PayActivity pay(ConfirmOrderBean order) {
		confirm(order).findViewById(R.id.confirm_order_confirm_btn).performClick();
		PayActivity pay = open(PayActivity.class, next());
		// The payment choices are drawn only after the pay screen's data arrives.
		await(() -> shown(pay).contains("支付宝"));
		return pay;
	}

	/** WeChat's answer: the screen its app starts after sendReq, started as the host does; it closes at once. */
	private static void wechatAnswers() {
		Intent answer = next();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertTrue(open(WXPayEntryActivity.class, answer).isFinishing());
	}

	/** Taps the view showing a text, as a finger does (the tap reaches its clickable parent), and lets the screen redraw. */
	private static void click(Activity a, String text) {
		assertTrue(text, click(a.getWindow().getDecorView(), text));
		// A wait whose condition already holds still runs the main looper for one 25 ms step
		// before returning.
		await(() -> true);
	}

	private static boolean click(View v, String text) {
		// The search is depth-first: the first TextView whose text equals the given one wins.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			// Climbs to the nearest clickable ancestor, which is where a finger's tap on a
			// non-clickable text would land.
			while (!v.isClickable()) {
				v = (View) v.getParent();
			}
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (click(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void confirmOrderChangesMobileAddsSnackAppliesAndReleasesCoupon() throws Exception {
		Reply bind = new Reply();
		TicketAPI.getInstance().bindCoupon("1003", bind);
		assertEquals(1, bind.json().getInt("status"));
		ConfirmOrderBean order = lock("900001", 2);
		ConfirmOrderActivity screen = confirm(order);
		assertEquals("15:00|", texts(screen.findViewById(R.id.confirm_order_rest_time_tv)));
		// the film's promotion is joined at once: 2 x (45 + 2) less 2 x (45 - 30)
		await(() -> total(screen).equals("¥64.0"));
		screen.findViewById(R.id.confirm_order_add).performClick();
		// The snack adds 25 to the 64.
		assertEquals("¥89.0", total(screen));

		Intent pick = pickFirstCoupon(screen);
		// the promotion is left for the 5 yuan coupon: 94 - 5 + 25
		await(() -> total(screen).equals("¥114.0"));
		screen.findViewById(R.id.confirm_order_coupon_layout).performClick();
		// A second tap on the coupon row releases the coupon. The total becomes 94 + 25 = 119,
		// with neither coupon nor promotion applied.
		await(() -> total(screen).equals("¥119.0"));

		((TextView) screen.findViewById(R.id.confirm_order_phone_number_et)).setText("13900001111");
		screen.findViewById(R.id.confirm_order_confirm_btn).performClick();
		Intent pay = next();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The server's order now holds the edited mobile and the 119 total, both sent when paying
		// was confirmed.
		JSONObject o = detail(order.getOrder_no());
		assertEquals("13900001111", o.getString("mobile"));
		assertEquals("119.00", o.getString("pay_amount"));

		// the 15 minutes run out (a minute more: under Robolectric the ticks run slightly late): the order is cancelled, the screen closes
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
		await(screen::isFinishing);
		assertEquals(2, detail(order.getOrder_no()).getInt("status"));
		// The coupon list, opened again from its intent, must still close from its back button.
		backShowsItsWordAndCloses(open(OrderCouponlistActivity.class, pick));
	}

	@Test
	public void cancelClosesTheScreenAndFreesTheSeats() {
		ConfirmOrderBean order = lock("900002", 1);
		String seat = order.getTicket_list().get(0).getSeat_id();
		ConfirmOrderActivity screen = confirm(order);
		// The back button asks before cancelling, and the dialog's negative button is the one that
		// cancels.
		click(screen, "返回");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(screen::isFinishing);
		// Only the one locked seat is checked; status 0 means it is free again.
		for (SeatMapBean.SeatplanBean s : seats("900002").getSeatplan()) {
			if (s.getId().equals(seat)) {
				assertEquals(0, s.getStatus());
			}
		}
	}

	@Test
	public void unpaidShowsFailureAndTheOrderStaysUnpaid() throws Exception {
		ConfirmOrderBean order = lock("900002", 1);
		PayActivity pay = pay(order);
		click(pay, pay.getString(R.string.confirm_payment)); // 微信支付, the default
		wechatAnswers();
		// With WXAPIFactory.paid false the answer is a failure, shown with a retry choice and a
		// view-order choice.
		await(() -> shown(pay).matches(".*支付失败.*重新支付.*查看订单.*"));
		assertTrue(WXAPIFactory.lastReq.prepayId.contains(order.getOrder_no()));
		click(pay, "重新支付");
		click(pay, "支付宝");
		click(pay, pay.getString(R.string.confirm_payment));
		await(() -> shown(pay).contains("支付失败"));
		// With PayTask.paid false, the dialog's message contains 6001.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("6001"));
		assertTrue(PayTask.lastOrderInfo.contains(order.getOrder_no()));

		MyOrderAllActivity mine = open(MyOrderAllActivity.class, new Intent());
		ListView rows = mine.findViewById(R.id.lvMyOrder);
		// The order is still unpaid on the server, so the list offers 重新付款.
		await(() -> texts(rows).matches(".*\\(未付款\\).*重新付款.*"));
	}

	@Test
	public void paidOrderShowsItsTicketCodesAndBackLeadsThroughMyOrders() throws Exception {
		ConfirmOrderBean order = lock("900002", 1);
		PayActivity pay = pay(order);
		PayTask.paid = true;
		// Cleared so the thread below waits for this payment's order info rather than an old one.
		PayTask.lastOrderInfo = null;
		// Alipay's notice to the server, as soon as the user pays
		new Thread(() -> {
			while (PayTask.lastOrderInfo == null) {
				// Polls every millisecond until the pay screen has handed its order info to
				// PayTask.
				LockSupport.parkNanos(1000000);
			}
			server.markPaid(order.getOrder_no());
		}).start();
		click(pay, "支付宝");
		click(pay, pay.getString(R.string.confirm_payment));
		await(() -> shown(pay).contains("支付成功"));
		click(pay, "订单详情");
		MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, next());
		// The codes come from the server's detail, and the first two must show in that order.
		String[] codes = detail(order.getOrder_no()).getString("validation_code").split(",");
		await(() -> shown(detail).matches(".*" + codes[0] + ".*" + codes[1] + ".*"));

		backShowsItsWordAndCloses(detail);
		Intent mine = next();
		// Back from the detail leads to the order list, which is told where it came from.
		assertEquals("MyOrderDetailActivity", mine.getStringExtra(BaseOrderActivity.FROM));
		backShowsItsWordAndCloses(open(MyOrderAllActivity.class, mine));
		// Back from the order list goes to the main screen.
		assertEquals(MainActivityGroup.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void wechatPaidShowsTheTicketCodes() throws Exception {
		ConfirmOrderBean order = lock("900002", 1);
		PayActivity pay = pay(order);
		WXAPIFactory.paid = true;
		// Cleared so the wait below sees this screen's request.
		WXAPIFactory.lastReq = null;
		click(pay, pay.getString(R.string.confirm_payment));
		await(() -> WXAPIFactory.lastReq != null);
		server.markPaid(order.getOrder_no()); // WeChat's notice to the server comes before its answer to the app
		wechatAnswers();
		String[] codes = detail(order.getOrder_no()).getString("validation_code").split(",");
		await(() -> shown(pay).matches(".*支付成功.*" + codes[0] + ".*" + codes[1] + ".*"));
	}

	@Test
	public void unlockedOrderIsRepaidWithinItsWindow() throws Exception {
		ConfirmOrderBean order = lock("900002", 1);
		Reply unlock = new Reply();
		// Unlocking frees the seats but leaves the order unpaid, so the list offers a repay.
		TicketAPI.getInstance().unlockSeatUrl(app.getLoginToken().getAuth(), order.getOrder_no(), unlock);
		unlock.json();
		MyOrderAllActivity mine = open(MyOrderAllActivity.class, new Intent());
		ListView rows = mine.findViewById(R.id.lvMyOrder);
		await(() -> texts(rows).contains("重新付款"));
		rows.performItemClick(null, 1, 0);
		Intent repay = shadowOf(mine).getNextStartedActivityForResult().intent;
		assertEquals(OrderRePayActivity.class.getName(), repay.getComponent().getClassName());
		OrderRePayActivity screen = open(OrderRePayActivity.class, repay);
		await(() -> shown(screen).contains("金额："));
		screen.findViewById(R.id.btnRepay).performClick();
		// The repay button's start of the pay screen is not immediate, so it is awaited.
		await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// Status 0: the order is still unpaid when the pay screen is reached.
		assertEquals(0, detail(order.getOrder_no()).getInt("status"));
		backShowsItsWordAndCloses(screen);
	}

	@Test
	public void expiredOrderCannotBeRepaid() throws Exception {
		ConfirmOrderBean order = lock("900002", 1);
		// 16 × 60000 ms is 16 minutes on the server clock, past the 15-minute window the confirm
		// screen shows.
		server.advanceClock(16 * 60000L);
		MyOrderAllActivity mine = open(MyOrderAllActivity.class, new Intent());
		ListView rows = mine.findViewById(R.id.lvMyOrder);
		await(() -> texts(rows).contains("已过期"));
		rows.performItemClick(null, 1, 0);
		Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
		// An expired order opens its detail, not the repay screen.
		assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aCouponOnOneOrderLeavesTheNextOrdersCouponRowToChooseOne() throws Exception {
		for (String code : new String[]{"1001", "1002"}) {
			Reply bind = new Reply();
			TicketAPI.getInstance().bindCoupon(code, bind);
			assertEquals(1, bind.json().getInt("status"));
		}
		ConfirmOrderActivity first = confirm(lock("900001", 1));
		await(() -> total(first).equals("¥32.0")); // 45 + 2 less the promotion's 15
		pickFirstCoupon(first);
		await(() -> total(first).startsWith("¥37.")); // 47 less the 10 yuan or the 20% coupon

		ConfirmOrderActivity second = confirm(lock("900002", 1));
		// Even with a coupon used on the first order, the second order's coupon row still opens
		// the list to choose from.
		second.findViewById(R.id.confirm_order_coupon_layout).performClick();
		assertEquals(OrderCouponlistActivity.class.getName(), shadowOf(second).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
