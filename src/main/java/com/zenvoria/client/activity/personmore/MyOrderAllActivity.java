/*
 * Shows the signed-in user's orders as a paged list that loads further pages when scrolled to the
 * bottom. initData binds the adapter to the shared list and requests the first page. Each reply
 * goes through the listener into setData, which appends rows and moves start and pageIndex forward
 * by one page. Tapping a row opens either the repay screen or the detail screen for a result. An
 * OK result clears the list, resets paging and runs initData again, reloading from the first page.
 */
package com.zenvoria.client.activity.personmore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.order.BaseOrderActivity;
import com.zenvoria.client.activity.ticket.OrderRePayActivity;
import com.zenvoria.client.adapter.MyOrderAdapter;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.MyOrderItem;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.TimeUtils;
import com.zenvoria.client.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@SuppressLint("SimpleDateFormat")
public class MyOrderAllActivity extends BaseOrderActivity {
	private Button btnBack;
	private View backLayout;
	private TextView tvTitleName;
	/**
	 * Wraps the same list instance that setData fills, so notifyDataSetChanged is enough to show
	 * appended orders.
	 */
	private MyOrderAdapter mAdapter;
	private UserAPI userAPI;
	private PullToRefreshListView listView;
	private MyOrderItem myOrderData;
	//// 订单列表数据
	private final ArrayList<MyOrderItem> list = new ArrayList<MyOrderItem>();
	/// 当前分页
	private int pageIndex = 1;
	// 起始量
	private int start = 0;
	/// 高度
	private int lvHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_list);
		initView();
		initListener();
		initData();
	}

	private void initView() {
		btnBack = (Button) this.findViewById(R.id.back);
		backLayout = this.findViewById(R.id.back_layout);
		tvTitleName = (TextView) this.findViewById(R.id.titleText);
		tvTitleName.setText(getString(R.string.p_my_order));
		listView = (PullToRefreshListView) this.findViewById(R.id.lvMyOrder);
		// Only pulling from the end is enabled, so together with auto load on bottom the list
		// pages forward through onLoadMore instead of refreshing from the top.
		listView.setMode(PullToRefreshListView.Mode.PULL_FROM_END);
		listView.setAutoLoadOnBottom(true);

	}

	private void initListener() {
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// 监听列表
		listView.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadData(false);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtil.logd("test", "position=====" + position);
				// Positions are taken as offset by one, so position p maps to adapter item p-1;
				// for example, position 1 gives the first order.
				if (position <= mAdapter.getCount()) {
					MyOrderItem order = mAdapter.getItem(position - 1);
					////// 已被取消的订单 待支付 或者待支付时间开始15分钟内的
					LogUtil.logdTest("order.add_time", order.add_time);
					// Status 0, or status 2 when TimeUtils.beforFifMinute accepts add_time, sends
					// the whole order item to the repay screen; every other order opens the detail
					// screen by its order number.
					if (order.status == 0 || (order.status == 2 && TimeUtils.beforFifMinute(order.add_time))) {
						intent = new Intent(MyOrderAllActivity.this, OrderRePayActivity.class);
						intent.putExtra("orderItem", order);
					} else {
						intent = new Intent(MyOrderAllActivity.this, MyOrderDetailActivity.class);
						intent.putExtra("order_no", order.order_no);
					}
					// Request code 0 is the value onActivityResult checks before it reloads the
					// list.
					startActivityForResult(intent, 0);

				}

			}
		});
	}

	private void initData() {
		userAPI = UserAPI.getInstance();
		mAdapter = new MyOrderAdapter(this, list);
		listView.setAdapter(mAdapter);
		loadData(false);
		listView.setIsLoading(true);
	}

	/**
	 * The cache flag is not passed on; each call asks for PAGE_SIZE orders starting at offset
	 * start, using the current login token.
	 */
	private void loadData(boolean IsAllowCache) {
		userAPI.getOrderList(SnsApp.getInstance().getLoginToken().getAuth(), "list", start, AppConstant.PAGE_SIZE,
				listener);
	}

	RequestListener listener = new RequestListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFailure(String result) {
			listView.onLoadMoreComplete();
			// Only a NetworkTimeout failure changes the footer text; other failures just end the
			// load-more state.
			if ("NetworkTimeout".equals(result)) {
				listView.setFootInit(getString(R.string.network_timeout_try));
			}
		}

		@Override
		public void onComplete(String result) {
			listView.onLoadMoreComplete();
			if (!TextUtils.isEmpty(result)) {
				setData(result, false);
			} else {
				// An empty reply shows the retry text only while no page has been loaded yet.
				if (pageIndex == 1) {
					listView.setFootInit(getString(R.string.network_timeout_try));
				}
			}
		}
	};

	private void setData(String result, boolean isFromCache) {
		BaseUtil.LogII("设置数据,是否来着缓存   " + isFromCache);
		List<MyOrderItem> newOrders = JsonUtil.analyzeJSONToObjectData(result,
				MyOrderItem.class);
		// An empty page leaves start and pageIndex unchanged, so the next load asks for the same
		// offset again.
		if (newOrders.size() > 0) {
			// Page 1 replaces whatever the list held, so a reload after onActivityResult does not
			// duplicate rows.
			if (pageIndex == 1) {
				list.clear();
			}
			for (MyOrderItem order : newOrders) {
				list.add(order);
			}
			mAdapter.notifyDataSetChanged();
			// Paging state moves by one full page; for example, with a PAGE_SIZE of 10, the first
			// page takes start from 0 to 10 and pageIndex from 1 to 2.
			start = start + AppConstant.PAGE_SIZE;
			pageIndex++;
		}
		// A page shorter than PAGE_SIZE, including an empty one after earlier pages, marks the end
		// of the list, and an empty list marks that there are no orders at all. A full page leaves
		// the has-more state as it was.
		if (list.size() > 0 && newOrders.size() != AppConstant.PAGE_SIZE) {
			listView.setHasMore(false, "已经显示所有订单");
		} else if (list.size() == 0) {
			listView.setHasMore(false, "没有订单");
		}
		// The parsed page is cleared only after its size has been used in the checks above.
		newOrders.clear();
		if (isFromCache) {
			pageIndex = 1;
			start = 0;
		}
		// 调整listview 高度
		if (lvHeight == 0 && listView.getMeasuredHeight() > 0) {
			lvHeight = listView.getMeasuredHeight();
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
			lParams.height = lvHeight;
			listView.setLayoutParams(lParams);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_layout:
		case R.id.back:
			finishActivity();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 这里的requestCode是我们设置startActivityForResult里面的值,
		// 而resultCode是在前面的activity通过setResult设置的
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 0) {
			// 重新拉取数据并刷新
			list.clear();
			pageIndex = 1;
			start = 0;
			// initData builds a new adapter on the cleared list and fetches page 1 again.
			initData();
		}
	}

}
