/*
 * Lets the user pick seats for one showing and turns the choice into a locked-seat order. The
 * showing passed in the intent supplies the sequence number for the seat-map request; the reply
 * fills seatMap and sizes the seat layouts, and clicks on seats update seatHaveSelect and the info
 * strip together. Submit checks that no chosen seat stands alone, sends the user to log in when no
 * user id is stored, then locks the seats and opens the order page. Returning from that page
 * either closes this screen with RESULT_OK or unlocks the seats on cancel.
 */
package com.zenvoria.client.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.activity.order.OrderActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.LockSeat;
import com.zenvoria.client.bean.Seat;
import com.zenvoria.client.bean.ticket.Showing;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.a.utils.StringUtils;
import com.zenvoria.client.widget.SeatInfoLayout;
import com.zenvoria.client.widget.SeatLayout;
import com.zenvoria.client.widget.SeatNumLayout;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 选择影院场次后的选择座位页面
 * 
 */
public class CinemaSeatSelectActivity extends BaseActivity {
	private Button btnBack;
	private Button submit;
	private View backLayout;

	private TextView tvTitleName;

	private TextView tvFilmName;
	private TextView tvFilmType;
	private TextView tvSessionDetail;
	private String seq_no;
	private int orderid = 0;
	private Seat seat;
	private LockSeat lockSeat;
	/**
	 * Seats from the server keyed by (row - 1) * maxCol + col - 1, so maxCol must be set before
	 * any key is built.
	 */
	private HashMap<Integer, Seat.SeatItem> seatMap;
	/**
	 * Selected seats under the same key as seatMap; a seat counts as selected exactly when its key
	 * is present here.
	 */
	private HashMap<Integer, Seat.SeatItem> seatHaveSelect = new HashMap<>();
	
	/**
	 * The click handler refuses a new seat once this many are held, so an order holds at most 4
	 * seats.
	 */
	private int maxSeatNum = 4;// 一个订单最多选择座位数

	private SeatLayout seatLayout;
	private SeatNumLayout numLayout;
	private SeatInfoLayout seatInfoLayout;

	public TicketAPI ticketAPI;

	public int maxRow = 0;
	public int maxCol = 0;
	/**
	 * Set by analyzeData when the first seat's column name is a number above 1, then passed to the
	 * seat layout.
	 */
	private boolean ifFromRight;// 是否是从右边开始的状况

	private Showing.ShowingDateItem showingDateItem;
	private String filmName;;
	private String order_no;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_selectseat);
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void iniView() {
		super.iniView();
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		tvTitleName.setText(getString(R.string.select_seat));
		submit = (Button) findViewById(R.id.submit);

		tvFilmName = (TextView) findViewById(R.id.tvFilmName);
		tvFilmType = (TextView) findViewById(R.id.tvFilmType);
		tvSessionDetail = (TextView) findViewById(R.id.tvSessionDetail);

		seatLayout = (SeatLayout) findViewById(R.id.seatLayout);
		numLayout = (SeatNumLayout) findViewById(R.id.searnumlayout);
		seatInfoLayout = (SeatInfoLayout) findViewById(R.id.seatinfoLayout);

		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void initData() {
		ticketAPI = TicketAPI.getInstance();
		intent = getIntent();
		showingDateItem = (Showing.ShowingDateItem) intent
				.getSerializableExtra("seatItem");
		filmName = intent.getStringExtra("filmName");

		// Without the showing item nothing is shown or requested, and the seat area stays empty.
		if (showingDateItem != null) {
			seq_no = showingDateItem.seq_no;
			showSessionData();
			loadData();
		}
	}

	private void showSessionData() {
		tvFilmName.setText(filmName);

		// Builds the format label from the flags and the dimension text, e.g. is_imax 1,
		// is_digital 1 and dimensional "3D" give "IMAX数字3D".
		StringBuffer sbIVD=new StringBuffer();
		if (showingDateItem.is_imax==1) {
			sbIVD.append("IMAX");
		}
		if (showingDateItem.is_digital==1) {
			sbIVD.append("数字");
		}
		sbIVD.append(showingDateItem.dimensional);
		tvFilmType.setText(sbIVD.toString());

		// The cinema name comes from stored preferences, falling back to
		// WholeData.currentCinemaName, and is filtered before the date, time and hall are
		// appended.
		String detail = StringUtils.filterCinemaName(SPUtil.get(this,
				"cinema_name", WholeData.currentCinemaName));
		detail += " " + showingDateItem.date_str + "  "
				+ showingDateItem.time_str + "  " + showingDateItem.hall_name;
		tvSessionDetail.setText(detail);
	}

	/** 获取场次的座位图的网络请求 */
	private void loadData() {
		ticketAPI.getSeatInfo(seq_no, rListener);
	}

	/** 请求接口 */
	RequestListener rListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate(true);
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			if (!TextUtils.isEmpty(result)) {
				int status = JSONHelper.getStatus(result);
				if (status != 1) {
					showToastShort(JSONHelper.getMsgFromString(result));
				} else {
					LogUtil.logd("test", "result=====" + result);
					seat = JsonUtil.getMode2(result, Seat.class);
					// analyzeData must run before doSeat because it sets maxRow, maxCol,
					// ifFromRight and seatMap, which doSeat hands to the layouts; an empty seat
					// plan skips both.
					if (seat != null && seat.status == 1
							&& seat.data.seatplan.size() > 0) {
						analyzeData();
						doSeat();
					}
				}
			}
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
			// Only a timeout gets a message; other failures just hide the progress indicator.
			if ("NetworkTimeout".equals(result)) {
				showToastShort(getString(R.string.network_exception));
			}

		}
	};

	private void doSeat() {
		seatLayout.setMaxRow(maxRow);
		seatLayout.setMaxColumn(maxCol);
		seatLayout.setIfStartFromRight(ifFromRight);
		seatLayout.setSeatItemsMap(seatMap);

		numLayout.setSeatLayout(seatLayout);
		numLayout.setNum(maxRow);
		numLayout.setOrder(false);

		// Listeners are attached before drawSeat and drawNun are called at the end.
		seatInfoLayout.setOnCloseListener(new SeatInfoLayout.onCloseListener() {

			@Override
			public void onClose(Seat.SeatItem seatItem) {
				removeViews(seatItem);
			}
		});
		seatLayout.setOnSeatClicklistener(new SeatLayout.onSeatClicklistener() {

			@Override
			public void onclick(View v) {
				if (v instanceof TextView) {
					TextView tv = (TextView) v;
					Seat.SeatItem item = (Seat.SeatItem) v.getTag();
					// The limits apply only when selecting; deselecting always goes through, even
					// if it leaves a held seat with no neighbour, which checkSeparation catches on
					// submit.
					if (!tv.isSelected()) {
						// 选中
						if (seatHaveSelect.size() > maxSeatNum - 1) {
							showToastLong(getString(R.string.t_select_seat_five_more));
							return;
						}
						// The first seat may go anywhere; each further one must touch a held seat.
						if (seatHaveSelect.size() > 0) {
							if (!checkCanSelect(item)) {
								showToastLong(getString(R.string.t_select_seat_separation));
								return;
							}
						}
					}

					tv.setSelected(!v.isSelected());
					if (tv.isSelected()) {
						tv.setText("√");
						tv.setTextColor(getResources().getColor(
								android.R.color.white));
					} else {
						tv.setText("");
					}
					// Same key as seatMap, e.g. maxCol 10, row 3, col 4 gives 2 * 10 + 4 - 1 = 23;
					// whether the key is present decides if this click adds or removes the seat.
					int posionKey = (item.row - 1) * maxCol + item.col - 1;
					if (!seatHaveSelect.containsKey(posionKey)) {
						seatHaveSelect.put(posionKey, item);
						seatInfoLayout.addSeatItem(CinemaSeatSelectActivity.this,
								item);
					} else {
						seatHaveSelect.remove(posionKey);
						seatInfoLayout.removeSeatItem(item);
					}

				}
			}
		});

		seatLayout.drawSeat(this);
		numLayout.drawNun(this);
	}

	/**
	 * Called when a seat is closed from the info strip; it resets that seat's view through
	 * changeView and drops the seat from the strip and from seatHaveSelect.
	 */
	public void removeViews(Seat.SeatItem seatItem) {
		seatLayout.changeView((seatItem.row - 1) * maxCol + seatItem.col,
				1);
		seatInfoLayout.removeSeatItem(seatItem);
		seatHaveSelect.remove((seatItem.row - 1) * maxCol + seatItem.col - 1);
	}

	/** 检查取位能不能选上 */
	private boolean checkCanSelect(Seat.SeatItem item) {
		int row = item.row;
		int col = item.col;
		boolean can = false;
		Iterator<Seat.SeatItem> seatIter = seatHaveSelect.values().iterator();
		while (seatIter.hasNext()) {
			Seat.SeatItem itemTemp = seatIter.next();
			if ((row == itemTemp.row && (col + 1 == itemTemp.col || col - 1 == itemTemp.col))
					|| (col == itemTemp.col && (row + 1 == itemTemp.row || row - 1 == itemTemp.row))) {
				can = true;
				break;
			}
		}
		return can;
	}

	/**
	 * Returns true, and shows a toast, when submit must stop: no seat is chosen, or some chosen
	 * seat has no chosen seat directly left, right, above or below it. A single seat always
	 * passes.
	 */
	private boolean checkSeparation() {
		boolean ifSeparation;
		if (seatHaveSelect.size() == 0) {
			ifSeparation = true;
			showToast("您还没选择座位", false);
		} else if (seatHaveSelect.size() == 1) {
			ifSeparation = false;
		} else {
			ifSeparation = false;
			OUT: for (Seat.SeatItem item : seatHaveSelect.values()) {
				int row = item.row;
				int col = item.col;
				int forNum = 0;// 记录循环次数
				Iterator<Seat.SeatItem> seatIter = seatHaveSelect.values()
						.iterator();
				// Comparing a seat with itself never matches, since col + 1 and col - 1 differ
				// from col; reaching the last entry with no match marks the seat as isolated. E.g.
				// seats (5,3), (5,4) and (5,7): (5,7) finds no neighbour and the method returns
				// true.
				while (seatIter.hasNext()) {
					Seat.SeatItem itemTemp = seatIter.next();
					forNum += 1;
					if ((row == itemTemp.row && (col + 1 == itemTemp.col || col - 1 == itemTemp.col))
							|| (col == itemTemp.col && (row + 1 == itemTemp.row || row - 1 == itemTemp.row))) {
						continue OUT;
					} else if (forNum == seatHaveSelect.size()) {
						ifSeparation = true;
						break OUT;
					}
				}
			}

			if (ifSeparation) {
				showToast("不能隔座选位", false);
			}

		}
		return ifSeparation;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submit:
			// 锁座
			if (!checkSeparation()) {
				// A missing stored user id means no login; the login screen opens with request
				// code 100, so onActivityResult retries the order on success.
				if (TextUtils.isEmpty(SPUtil.getUserData(this, "userId", ""))) {
					intent = new Intent(this, UserLoginActivity.class);
					intent.putExtra("from", 3);
					startActivityForResult(intent, 100);
				} else {
					getTicketOrder();
				}
			}

			break;
		case R.id.back_layout:
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * Sends the stored auth token, the showing's sequence number, the comma-joined seat ids and
	 * the stored mobile to lock the seats; the reply goes to lockSeatReturn.
	 */
	private void getTicketOrder() {
		/** 获取电影票订单的网络请求 */
		LogUtil.logd("test", "seq_no================"+seq_no);
		String ids = getIds();
		String mobile = SPUtil.getUserData(this, "mobile", "");
		LogUtil.logd("test", "mobile================"+mobile);
		ticketAPI.getTicketOrder(
				SPUtil.getUserData(this, "userAuth", ""), seq_no,
				ids, mobile, lockSeatRListener);
	}

	RequestListener lockSeatRListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate();
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			lockSeatReturn(result);
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
			if ("NetworkTimeout".equals(result)) {
				showToastShort(getString(R.string.network_exception));
			}
		}
	};

	private void lockSeatReturn(String result) {
		LogUtil.logd("test", "JSONHelper.getStatus(result)========" + JSONHelper.getStatus(result));
		
		if (!TextUtils.isEmpty(result)) {
			if (JSONHelper.getStatus(result) == 1) {
				this.lockSeat = JsonUtil.getMode2(result,
						LockSeat.class);
				// orderid is reset so a value from an earlier lock is not reused; only a positive
				// order id from this reply opens the order page.
				orderid = 0;
				if (lockSeat != null && lockSeat.data!=null &&
						lockSeat.data.order_id > 0) {
					orderid = lockSeat.data.order_id;
					order_no = lockSeat.data.order_no;
				}
				if (orderid > 0) {
					showToast("请15分钟内付款", R.drawable.tc_clock);
					// The lock data travels to the order page; request code 101 lets
					// onActivityResult finish or unlock depending on how that page ends.
					intent = new Intent(this, OrderActivity.class);
					intent.putExtra("from", "CinemaSeatSelectActivity");
					intent.putExtra("lockSeat", lockSeat.data);
					startActivityForResult(intent,101);
				} else if (orderid <= 0 && orderid== - 404) {
					
				}
			} else {
				showToastShort(JSONHelper.getMsgFromString(result));
			}
		}
	}

	/**
	 * Joins the selected seat ids with commas in the map's iteration order, e.g. ids 11 and 12
	 * give "11,12"; no selection gives an empty string.
	 */
	private String getIds() {
		String ids = "";
		Collection<Seat.SeatItem> values = seatHaveSelect.values();
		int index = 0;
		for (Seat.SeatItem item : values) {
			if (index < values.size() - 1) {
				ids += item.id + ",";
			} else {
				ids += item.id;
			}
			index++;
		}
		return ids;
	}

	private void analyzeData() {
		maxCol = seat.data.detail.max_col;
		maxRow = seat.data.detail.max_row;

		// The initial capacity is the grid size, maxCol * maxRow.
		seatMap = new HashMap<>(maxCol * maxRow);
		Seat.SeatItem item = seat.data.seatplan.get(0);
		// A non-numeric column name throws and is ignored, leaving ifFromRight false; e.g. "12"
		// sets it to true and "1" leaves it unchanged.
		if (item != null && !TextUtils.isEmpty(item.col_name)) {
			try {
				int colNum = Integer.parseInt(item.col_name);
				if (colNum > 1) {
					ifFromRight = true;
				}
			} catch (Exception e) {
			}
		}

		for (Seat.SeatItem seatItem : seat.data.seatplan) {
			seatMap.put((seatItem.row - 1) * maxCol + seatItem.col - 1, seatItem);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.logd("test", "resultCode=========" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				getTicketOrder();
			} else if(requestCode == 101) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (resultCode == RESULT_CANCELED && requestCode == 101) {
			ticketAPI.unlockSeatUrl(SPUtil.getUserData(this, "userAuth", ""), 
					order_no, unLockListener);
		}
	}
	
	RequestListener unLockListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate();
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
		}

		@Override
		public void onComplete(String result) {
			LogUtil.logd("test", result);
			hideUpdata();
		}
	};
}
