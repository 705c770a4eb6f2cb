/*
 * Shows a single payment result item and routes its two buttons and the action bar's right item to
 * follow-up screens. mTag, success by default and changed through setTag, decides both the item's
 * tag and the routing. On failure, left returns to the payment screen and right opens the order
 * detail; on success, left opens the order detail and right the film home tab. Both the order
 * detail and film home exits finish the hosting activity.
 */
package com.zenvoria.client.a.fragment.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.pay.PayActivity;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.fragment.pay.base.BasePayFragment;
import com.zenvoria.client.a.provider.pay.PayResultProvider;
import com.zenvoria.client.a.view.ActionBar;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.activity.personmore.MyOrderDetailActivity;

import java.util.List;

public class PayResultFragment extends BasePayFragment implements
		OnActionClickListener {
	public static String STATUS_SUCCESS = "success";
	public static String STATUS_FAIL = "fail";
	private String mTag = STATUS_SUCCESS;
	private String mFrom = "";

	/**
	 * Creates the fragment without arguments, so onCreate falls back to an empty mFrom.
	 */
	public static PayResultFragment getInstance(String orderId) {
		PayResultFragment checkStandFragment = new PayResultFragment();
		return checkStandFragment;
	}

	public static PayResultFragment getInstance(String orderId, String from) {
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		bundle.putString("from", from);
		PayResultFragment checkStandFragment = new PayResultFragment();
		checkStandFragment.setArguments(bundle);
		return checkStandFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments, bundle is null and getString throws, which is caught here; a missing
		// "from" key leaves mFrom null, which the equals check in onActionItemSelected tolerates.
		try {
			mFrom = bundle.getString("from");
		} catch (Exception e) {
			mFrom = "";
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public List<Item> getItems(List<Item> items) {
		// mTag is read when items are built, so setTag must run before that to change the shown
		// tag.
		items.add(getItem(mTag));
		return items;
	}

	@NonNull
	private Item getItem(String tag) {
		return new Item.Builder(mActivity)
				.setItemClickable(false)
				.setTag(tag)
				.withProvider(new PayResultProvider())
				.setData( pay.getPayOrderInfo() )
				.setLayout(R.layout.pay_result_layout)
				.addAction(
						R.id.pay_result_order_left_btn,
						new ItemChildAction(appContext, "left")
								.setListener(this))
				.addAction(
						R.id.pay_result_order_right_btn,
						new ItemChildAction(appContext, "right")
								.setListener(this)).endConfig().build();
	}

	public void setTag(String tag) {
		// Empty or null tags are ignored, and the previous status is kept.
		if (!TextUtils.isEmpty(tag)) {
			mTag = tag;
		}
	}

	@Override
	public void onActionClicked(View view, Item item) {
		ItemChildAction mItemChildAction = ((ItemChildAction) item
				.getProvider().getAction(view.getId()));
		if (mItemChildAction != null) {
			switch (mItemChildAction.getTAG()) {
			case "left":
				if (mTag.equals(STATUS_FAIL)) {
					((PayActivity) mActivity).showPayFragment();
				} else {
					goToOrderDetail();
				}
				break;
			case "right":
				if (mTag.equals(STATUS_FAIL)) {
					goToOrderDetail();
				} else {
					goToFilmIndex();
				}
				break;
			}
		}
	}

	@Override
	public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
		switch (itemId) {
			case R.id.frame_actionbar_right_container:
				// Only the confirm-order flow routes like the right button; any other caller just
				// closes the screen.
				if ("ConfirmOrderActivity".equals(mFrom) ) {
					if (mTag.equals(STATUS_FAIL)) {
						goToOrderDetail();
					} else {
						goToFilmIndex();
					}
				} else {
					mActivity.finish();
				}
				break;
		}
	}

	public void goToFilmIndex() {
		Intent intent = new Intent(mActivity, MainActivityGroup.class);
		// CLEAR_TOP reuses an existing main screen and drops the activities above it; tab 1
		// selects which tab opens.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tab", 1);
		startActivity(intent);
		mActivity.finish();
	}

	private void goToOrderDetail() {
		Intent intent = MyOrderDetailActivity.getIntent(mActivity, pay.getPayOrderInfo().getOrder_no(), "PayActivity");
		startActivity(intent);
		mActivity.finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mAdapter = null;
	}
}
