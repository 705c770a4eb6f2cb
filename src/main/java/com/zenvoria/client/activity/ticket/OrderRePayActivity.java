/*
 * Shows an unpaid ticket order so the user can pay for it again. The order comes from the
 * launching intent as "orderItem". initData fills the header lines from that item and calls
 * loadData. The detail response, parsed by listener into lockSeat, then fills the price, commodity
 * and seat lines. The repay button calls reLockSeat, whose success opens PayActivity with request
 * code 0. A RESULT_OK from that screen is passed back to this screen's caller and the screen
 * closes.
 */
package com.zenvoria.client.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.pay.PayActivity;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.LockSeat;
import com.zenvoria.client.bean.MyOrderItem;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * 进行支付的界面
 *
 */
public class OrderRePayActivity extends BaseActivity{

	/**
	 * Read from the launching intent. It stays null when the "orderItem" extra is missing, and
	 * then no view is filled and no request is sent.
	 */
	private MyOrderItem orderItem;
	
	
	private TextView tvOrder;
	private TextView tvStatus;
	private TextView tvTime;
	private TextView tvFilmName;	
	private TextView tvCinemaName;
	private TextView tvSession;
	private TextView tvSeatNum;
	private TextView tvPrice;
	private TextView tvTotalCount;	
	private Button btnRepay;
	private Button btnBack;
	private View backLayout;
	private TextView tvCommidity;
	private TextView tvTitleName;
	
	/**
	 * Starts as the intent item's order number and is used for the detail request. It is replaced
	 * by the server's order_no once the detail response is parsed.
	 */
	private String order_no;

	private TicketAPI ticketAPI;
	private UserAPI userAPI;
	/**
	 * Parsed detail response. reLockSeat and setSeatText read it, so the repay button does nothing
	 * until a status-1 detail response has arrived.
	 */
	private LockSeat lockSeat;
	/**
	 * First ticket of the detail response; setSeatText uses its hall_name as the start of the seat
	 * text.
	 */
	private LockSeat.LockSeatTicketItem lockSeatTicketItem = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_repay);
		initView();
		// initView has to run first, because initData writes into the views that initView looks
		// up.
		initData();
	}

	public void initView() {
		tvOrder = (TextView) findViewById(R.id.tvOrder);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvFilmName = (TextView) findViewById(R.id.tvFilmName);
		tvCinemaName = (TextView) findViewById(R.id.tvCinemaName);
		tvSession = (TextView) findViewById(R.id.tvSession);
		tvSeatNum = (TextView) findViewById(R.id.tvSeatNum);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvTotalCount = (TextView) findViewById(R.id.tvTotalCount);
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		btnRepay = (Button) findViewById(R.id.btnRepay);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		tvCommidity = (TextView) findViewById(R.id.tvCommidity);
		
		tvTitleName.setText(getString(R.string.f_re_pay));
		// 添加监听器
		btnBack.setOnClickListener(OrderRePayActivity.this);
		backLayout.setOnClickListener(OrderRePayActivity.this);
		btnRepay.setOnClickListener(OrderRePayActivity.this);
	}

	private void initData() {
		ticketAPI = TicketAPI.getInstance();
		userAPI = UserAPI.getInstance();
		intent = getIntent();
		if (intent.getSerializableExtra("orderItem") != null) {
			orderItem = (MyOrderItem) intent.getSerializableExtra("orderItem");
		}
		// Without an order item every view keeps its layout default and loadData is never called.
		if (orderItem != null) {
			LogUtil.logd("test", "orderItem.ticket_list"
					+ orderItem.ticket_list.size());
			tvOrder.setText(String.format(getString(R.string.order_and_space),
					orderItem.order_no));
			tvStatus.setText(String
					.format(getString(R.string.status_and_space),
							getString(R.string.my_order_no_payment)));
			tvTime.setText(String.format(getString(R.string.order_time_and_space), orderItem.add_time));
			tvFilmName.setText(String.format(getString(R.string.film_name_and_space), orderItem.film_name));
			tvCinemaName.setText(String.format(getString(R.string.film_cinema_and_space), orderItem.cinema_name));
			tvSession.setText(String.format(getString(R.string.film_session_and_space), orderItem.ShowDate));
			// The seat line starts with an empty value and is filled later by setSeatText from the
			// detail response.
			tvSeatNum.setText(String.format(getString(R.string.film_seat_and_space), ""));
			// The total line uses pay_amount and TicketCount from the intent item and is not
			// recomputed from the detail response.
			tvTotalCount.setText(String.format(getString(R.string.total_and_space), orderItem.pay_amount,orderItem.TicketCount));
			order_no = orderItem.order_no;
			
			loadData();
		}
	}
	
	/**
	 * 加载订单详情
	 */
	private void loadData() {
		// The response is handled by listener below, which controls the progress display and fills
		// the rest of the screen.
		userAPI.getOrderDetail(loginToken.getAuth(), "detail", order_no, listener);
	}

	RequestListener listener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate(true);
		}

		@Override
		public void onFailure(String error) {
			hideUpdata();
		}

		@Override
		public void onComplete(String response) {
			hideUpdata();
			// An empty response is ignored. A status other than 1 shows the server's message as a
			// short toast.
			if (!TextUtils.isEmpty(response)) {
				int status = JSONHelper.getStatus(response);
				if (status == 1) {
					lockSeat = JsonUtil.getMode2(response, LockSeat.class);
					// Nothing is shown unless the server returns a positive order_id and a ticket.
					if (lockSeat != null && lockSeat.data != null
							&& lockSeat.data.order_id > 0 && lockSeat.data.ticket_list != null
							&& lockSeat.data.ticket_list.size() > 0) {
						lockSeatTicketItem = lockSeat.data.ticket_list
								.elementAt(0);
						// The shown price is built from the first ticket only, as sale_price
						// parsed from text plus sale_fee. For example, "35.00" plus 2.0 is shown
						// as "37.00". Float.parseFloat throws if sale_price is not numeric.
						float total = 0;
						if (lockSeat.data.ticket_list != null
								&& lockSeat.data.ticket_list.size() > 0) {
							LockSeat.LockSeatTicketItem ticketItem = lockSeat.data.ticket_list
									.get(0);
							total = Float.parseFloat(ticketItem.sale_price)
									+ ticketItem.sale_fee;
						}
						tvPrice.setText(String.format(
								getString(R.string.price_and_space),
								new DecimalFormat("0.00").format(total)));
						// From here on, reLockSeat and the PayActivity intent use the server's
						// order number rather than the one from the intent.
						order_no = lockSeat.data.order_no;

						float commidity = 0f;
						// An empty or missing commodity_price counts as 0 and hides the commodity
						// line. For example, "12.5" is shown as "12.50".
						if (!TextUtils.isEmpty(lockSeat.data.commodity_price)) {
							commidity = Float
									.parseFloat(lockSeat.data.commodity_price);
						}
						if (commidity == 0f) {
							tvCommidity.setVisibility(View.GONE);
						} else {
							tvCommidity.setVisibility(View.VISIBLE);
							tvCommidity
									.setText(String.format(
											getString(R.string.commidity_and_space),
											new DecimalFormat("0.00")
													.format(commidity)));
						}

						setSeatText();
					}
				} else {
					showToastShort(JSONHelper.getMsgFromString(response));
				}
			}
		}
	};
	
	/**
	 * Builds the seat text as the first ticket's hall name followed at once by all seat names
	 * joined with commas. For example, hall "H2" with seats "5-6" and "5-7" gives "H25-6,5-7".
	 */
	private void setSeatText() {
		Vector<LockSeat.LockSeatTicketItem> tickets = lockSeat.data.ticket_list;
		if (tickets != null && tickets.size() > 0) {
			LockSeat.LockSeatTicketItem seatItem;
			String seat = lockSeatTicketItem.hall_name;
			for (int i = 0; i < tickets.size(); i++) {
				seatItem = tickets.get(i);
				if (i == 0) {
					seat += seatItem.seat_name;
				} else {
					seat += "," + seatItem.seat_name;
				}
			}
			LogUtil.logd("seat:" + seat);
			tvSeatNum.setText(String.format(getString(R.string.film_seat_and_space), seat));
		}
	}
	
	RequestListener reLockSeatListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate();
		}

		@Override
		public void onFailure(String error) {
			showToast(getString(R.string.network_exception));
			hideUpdata();
		}

		// A status of 1 means the seats were locked again and payment can go ahead. Any other
		// status shows a fixed toast saying the order has expired, and PayActivity is not opened.
		@Override
		public void onComplete(String response) {
			hideUpdata();
			if(!TextUtils.isEmpty(response)){
				int status = JSONHelper.getStatus(response);
				if(status == 1){
					// The order id is passed as a string. Request code 0 is the code that
					// onActivityResult checks for.
					intent = PayActivity.getIntent(OrderRePayActivity.this,lockSeat.data.order_id+"",lockSeat.data.order_no);
					startActivityForResult(intent, 0);
				}else{
					showToast("订单已经失效，请重新下订单");
				}
			}
		}
	};

	private void reLockSeat(){
		if(lockSeat != null){
			// Authenticates with the "userAuth" value stored through SPUtil, which defaults to an
			// empty string.
			ticketAPI.reLockSeat(
					SPUtil.getUserData(OrderRePayActivity.this, "userAuth", ""),
					lockSeat.data.order_no, reLockSeatListener
					);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRepay:
			reLockSeat();
			break;
		// Both the back button and the back area only close this screen.
		case R.id.back_layout:
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the payment screen (request code 0) closes this screen. A
		// cancelled payment leaves it open, so the user can retry.
		if (resultCode == RESULT_OK && requestCode == 0) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
