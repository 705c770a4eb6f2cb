/*
 * Shows one ticket order fetched by its order number and lets the user fetch it again while
 * tickets are still being issued. initData reads order_no from the launching intent and calls
 * loadData. The listener parses the reply into lockSeat and takes the first ticket as the source
 * for show time, film, cinema, hall and status. setOrderInfo, setStatus and setSeatText then fill
 * the views. The refresh button posts DATA_REFRESH to mHandler, which calls loadData again on the
 * main thread.
 */
package com.zenvoria.client.activity.personmore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.order.BaseOrderActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.LockSeat;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;

import java.util.Vector;

/**
 * 我的订单详情
 */
public class MyOrderDetailActivity extends BaseOrderActivity {
	private Button back, btnBack, btnRefresh;
	private View backLayout;
	private TextView tvTitleName;
	private UserAPI userAPI;
	// 电影时间
	private TextView tvTime;
	// 验证码1
	private TextView tvValidationCode1;
	// 验证码2
	private TextView tvValidationCode2;
	// 决断验证码1行显示
	private View trValidationCode1;
	// 决断验证码2行显示
	private View trValidationCode2;
	/// 影片名称
	private TextView tvFilmName;
	// 座位
	private TextView tvSeat;
	// 影院名称
	private TextView tvCinema;
	// 金额和张数
	private TextView tvCount;
	// 订单号
	private TextView tvOrder;
	// 订单的当前状态
	private TextView tvStatus;
	private TextView commidityTxt;
	private LockSeat lockSeat;
	private String order_no;
	/**
	 * Message code handled by mHandler; setValidationCode removes any pending one once the codes
	 * have arrived.
	 */
	private final static int DATA_REFRESH = 1;
	/** 订单中的第一张票 */
	private LockSeat.LockSeatTicketItem lockSeatTicketItem = null;
	/// 代金券
	private View comidityView;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DATA_REFRESH:
				loadData();
				break;

			}
		}
	};

	/**
	 * Builds a launch intent carrying both extras, though only order_no is read in this class.
	 */
	public static Intent getIntent(Context mContext, String order_no, String from_Activity) {
		Intent mIntent = new Intent(mContext, MyOrderDetailActivity.class);
		mIntent.putExtra("order_no", order_no);
		mIntent.putExtra("From_Activity", from_Activity);
		return mIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_order_detail);
		initView();
		initData();
	}

	private void initView() {
		back = (Button) this.findViewById(R.id.back);
		backLayout = this.findViewById(R.id.back_layout);
		tvTitleName = (TextView) this.findViewById(R.id.titleText);
		tvFilmName = (TextView) this.findViewById(R.id.tvFilmName);
		tvTime = (TextView) this.findViewById(R.id.tvTime);
		tvSeat = (TextView) this.findViewById(R.id.tvSeat);
		tvCinema = (TextView) this.findViewById(R.id.tvCinema);
		tvCount = (TextView) this.findViewById(R.id.tvCount);
		tvOrder = (TextView) this.findViewById(R.id.tvOrder);
		tvValidationCode1 = (TextView) this.findViewById(R.id.tvValidationCode1);
		tvValidationCode2 = (TextView) this.findViewById(R.id.tvValidationCode2);
		trValidationCode1 = this.findViewById(R.id.trValidationCode1);
		trValidationCode2 = this.findViewById(R.id.trValidationCode2);
		tvStatus = (TextView) this.findViewById(R.id.tvStatus);
		btnBack = (Button) this.findViewById(R.id.btnBack);
		btnRefresh = (Button) this.findViewById(R.id.btnRefresh);
		commidityTxt = (TextView) this.findViewById(R.id.commidity);
		comidityView = this.findViewById(R.id.commidity_layout);

		back.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);

	}

	private void initData() {
		tvTitleName.setText(getString(R.string.order_detail));
		userAPI = UserAPI.getInstance();

		intent = getIntent();
		LogUtil.logd("test", "order_no===" + intent.getStringExtra("order_no"));
		// Without an order_no extra no request is sent and the views keep their layout defaults.
		if (intent.getStringExtra("order_no") != null) {
			order_no = intent.getStringExtra("order_no");
			loadData();
		}
	}

	RequestListener listener = new RequestListener() {
		@Override
		public void onStart() {
			showUpdate(true);
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			if (!TextUtils.isEmpty(result)) {
				// Status 1 marks success; any other status shows the info text as a toast. A reply
				// without data or tickets, or with order_id of 0 or less, leaves the screen unchanged.
				if (JSONHelper.getStatus(result) == 1) {
					lockSeat = JsonUtil.getMode2(result, LockSeat.class);
					if (lockSeat != null && lockSeat.data != null && lockSeat.data.order_id > 0
							&& lockSeat.data.ticket_list != null && lockSeat.data.ticket_list.size() > 0) {
						// The first ticket stands for the whole order in the time, film, cinema,
						// hall and status fields.
						lockSeatTicketItem = lockSeat.data.ticket_list.elementAt(0);
						tvTime.setText(lockSeatTicketItem.show_date + "/" + lockSeatTicketItem.show_time);
						setOrderInfo();
						setSeatText();
					}
				} else {
					showToastShort(JSONHelper.getInfo(result));
				}
			}
		}
	};

	private void setOrderInfo() {
		if (lockSeatTicketItem != null) {
			tvFilmName.setText(lockSeatTicketItem.film_name);
			tvOrder.setText(lockSeat.data.order_no);
			tvCinema.setText(lockSeatTicketItem.cinema_name);
			tvCount.setText(String.format(getString(R.string.count_and_total), lockSeat.data.total_amount,
					lockSeat.data.TicketCount));
			// The commodity coupon row is shown only when the order carries a non-empty coupon
			// text.
			if (TextUtils.isEmpty(lockSeat.data.commodity_coupon)) {
				comidityView.setVisibility(View.GONE);
			} else {
				comidityView.setVisibility(View.VISIBLE);
				commidityTxt.setText(lockSeat.data.commodity_coupon);
			}
			// 设置状态
			setStatus();
		}

	}

	// 设置验证码
	private void setValidationCode() {
		LogUtil.logd("test",
				"lockSeat.data.validation_code===========" + lockSeat.data.validation_code);
		// validation_code is split on commas, and only exactly two parts count as issued. For
		// example, "A,B" fills both rows and shows the back button. A single value, an empty
		// string or three parts show the issuing text and the refresh button instead.
		String codes[] = lockSeat.data.validation_code.split(",");
		if (codes.length == 2) {
			if (btnBack.getVisibility() == View.GONE) {
				btnRefresh.setVisibility(View.GONE);
				btnBack.setVisibility(View.VISIBLE);
			}
			// Drops any refresh still queued, since the codes are now known.
			mHandler.removeMessages(DATA_REFRESH);
			tvValidationCode1.setText(codes[0]);
			tvValidationCode2.setText(codes[1]);
		} else {
			btnRefresh.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
			tvValidationCode1.setText("出票中...");
			tvValidationCode2.setText("出票中...");
		}
	}

	// ////设置出票状态
	private void setStatus() {
		// 出票状态
		if (lockSeatTicketItem.status == 9
				|| lockSeatTicketItem.status == 1) {
			// Statuses 9 and 1 go to setValidationCode, which chooses between showing codes and
			// the issuing text.
			setValidationCode();
		} else {
			// Any other status hides both code rows. Statuses 2, 7 and 10 also set a status text;
			// other values leave tvStatus unchanged.
			trValidationCode1.setVisibility(View.GONE);
			trValidationCode2.setVisibility(View.GONE);
			if (lockSeatTicketItem.status == 2) {
				tvStatus.setText(getString(R.string.have_cancel));
			}// 电话通知
			else if (lockSeatTicketItem.status == 7) {
				tvStatus.setText(getString(R.string.call_service));
			}// 过期
			else if (lockSeatTicketItem.status == 10) {
				tvStatus.setText(getString(R.string.past_due));
			}

		}
	}

	private void loadData() {
		// loginToken comes from the base class. Every reply goes to the same listener, so a
		// refresh redraws the whole screen.
		userAPI.getOrderDetail(loginToken.getAuth(), "detail", order_no, listener);
	}

	/**
	 * 组织显示座位的文本
	 */
	private void setSeatText() {
		Vector<LockSeat.LockSeatTicketItem> vector = lockSeat.data.ticket_list;
		if (vector != null && vector.size() > 0) {
			// Seat text starts with the first ticket's hall name, followed directly by the seat
			// names joined with commas; for example, hall "H1" with seats "5-6" and "5-7" gives
			// "H15-6,5-7".
			String seat = lockSeatTicketItem.hall_name;
			for (int i = 0; i < vector.size(); i++) {
				LockSeat.LockSeatTicketItem item = vector.get(i);
				if (i == 0) {
					seat = seat + item.seat_name;
				} else {
					seat = seat + "," + item.seat_name;
				}
			}
			LogUtil.logd("seat:" + seat);
			tvSeat.setText(seat);
		}

	}

	@Override
	public void onClick(View v) {
		// The base handler runs first; the top back control and btnBack both finish the screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBack:
			finishActivity();
			break;
		case R.id.btnRefresh:

			// Goes through mHandler rather than calling loadData directly, so setValidationCode
			// can cancel a queued refresh.
			Message msg = new Message();
			msg.what = DATA_REFRESH;
			mHandler.sendMessage(msg);
			break;
		case R.id.back_layout:
		case R.id.back:
			finishActivity();
			break;
		}
	}

}
