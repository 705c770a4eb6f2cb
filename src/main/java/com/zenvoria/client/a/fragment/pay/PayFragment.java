/*
 * Drives the payment checkout screen: a header item with the order info, one selectable item per
 * payment method, and a confirm button pinned below the list. Clicking a method's child view
 * unchecks all methods, checks that one so that at most one is selected, and redraws the list. The
 * chosen method arrives through OnPayActionCallBack. The confirm button then calls pay.aliPay or
 * pay.wxPay for orderId, and does nothing until a method has been reported.
 */
package com.zenvoria.client.a.fragment.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.pay.PayActivity;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.data.PayData;
import com.zenvoria.client.a.data.PayData.OnPayActionCallBack;
import com.zenvoria.client.a.data.PayData.PayActionData;
import com.zenvoria.client.a.fragment.pay.base.BasePayFragment;
import com.zenvoria.client.a.provider.pay.PayFragmentPayActionProvider;
import com.zenvoria.client.a.provider.pay.PayFragmentProvider;
import com.zenvoria.client.a.view.ActionBar;

import java.util.List;

public class PayFragment extends BasePayFragment implements  OnClickListener,
		OnPayActionCallBack {
	private static final int BOX_ID_HOMEDATA = 0x777888;
	public PayData mData;
	public String orderId = "";
	public String mFrom = "";
	/**
	 * Tag that marks payment method items; actionClickListener ignores clicks from items without
	 * it.
	 */
	public String actionListenerTag = "payAction";
	/**
	 * Last method passed to OnPayActionCallBack; it stays null until then, which makes the confirm
	 * button a no-op.
	 */
	private PayActionData mPayData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Button btn = (Button) View.inflate(getContext(),
				R.layout.orange_bg_white_text_button_full, null);
		btn.setText(R.string.confirm_payment);
		// This id lets the list be placed above the button and lets onClick recognise it.
		btn.setId(R.id.recycler_view_inner_1);
		btn.setOnClickListener(this);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which pins the button to the bottom edge.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		ptrWrapper.addView(btn, lp2);
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mPtrRecyclerView
				.getLayoutParams();
		// Keeps the last list rows from sliding under the button.
		lp1.addRule(RelativeLayout.ABOVE, R.id.recycler_view_inner_1);
		return ptrWrapper;
	}

	public static PayFragment getInstance(String orderId, String from) {
		// Delegates so that mData and orderId are set the same way, then records the caller.
		PayFragment checkStandFragment = getInstance(orderId);
		checkStandFragment.mFrom = from;
		return checkStandFragment;
	}

	public static PayFragment getInstance(String orderId) {
		PayFragment checkStandFragment = new PayFragment();
		checkStandFragment.orderId = orderId;
		// Built only here, so getItems needs an instance made through getInstance.
		checkStandFragment.mData = new PayData(1);
		return checkStandFragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActionItemSelected(ActionBar actionBar, View itemView,
                                     int itemId) {
		switch (itemId) {
		case R.id.frame_actionbar_left_container:
			((PayActivity) mActivity).doFinish();
			break;
		}
	}

	@Override
	public void onMessageReceived(int boxID, Bundle letter) {
		super.onMessageReceived(boxID, letter);
	}

	@Override
	public List<Item> getItems(List<Item> items) {
		Item item = new Item.Builder(mActivity)
				.setItemClickable(false)
				.withProvider(new PayFragmentProvider())
				.setData(pay.getPayOrderInfo())
				.setLayout(R.layout.checkstandfragment_layout_top)
				.endConfig().build();
		items.add(item);
		// Each method item gets a provider holding this fragment as its callback, plus a child
		// action routed to actionClickListener.
		for (PayActionData data : mData.mPayAction) {
			Item itemPayAction = new Item.Builder(mActivity)
					.setItemClickable(false)
					.setTag(actionListenerTag)
					.withProvider(new PayFragmentPayActionProvider(this))
					.setData(data)
					.setLayout(
							R.layout.checkstandfragment_layout_payment_action)
					.addAction(
							R.id.check_stand_fragment_layout_payment_action,
							new ItemChildAction(getContext()).setListener(actionClickListener))
					.endConfig().build();
			items.add(itemPayAction);
		}
		return items;
	}

	private OnActionClickListener actionClickListener = new OnActionClickListener() {
		
		@Override
		public void onActionClicked(View view, Item item) {
			
			if (item.getTag() != null && item.getTag().equals(actionListenerTag)) {
				// Unchecks every method first, so exactly the clicked one ends up checked.
				for (PayActionData data : mData.mPayAction) {
					data.setCheck(false);
				}
				((PayActionData)item.getProvider().getData()).setCheck(true);
				// A full refresh, so each row redraws its check state.
				mAdapter.notifyDataSetChanged();
			}
		}
	};
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recycler_view_inner_1:
			if(null!=mPayData ){
				// Methods other than the two handled fall through to default and start nothing.
				switch(mPayData.payAction)
				{
				case ALi_Pay:
					pay.aliPay(orderId);
					break;
				case WX_PAY:
					pay.wxPay(orderId);
					break;
				default:
					break;
				}
			}
			break;
		}
	}


	@Override
	public void OnPayActionCallBack(PayActionData data) {
		mPayData  = data;
	}





}
