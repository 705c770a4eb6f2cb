/*
 * Order-confirmation screen. It deserializes a ConfirmOrderBean from the launch Intent's
 * "confirmOrder" extra and passes it, along with the action bar and the activity itself, to a
 * ConfirmOrderActivityPresenter. Results from launched activities are routed by request code to a
 * coupon listener or a pay listener, and the back key is forwarded to a back listener. Each
 * listener is registered through a setter and skipped while null.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.bean.ConfirmOrderBean;
import com.zenvoria.client.a.presenter.film.ConfirmOrderActivityPresenter;

public class ConfirmOrderActivity extends BaseActivity {
	/**
	 * Request codes, matched against requestCode in onActivityResult.
	 */
	private static final int CHOICE_COUPON = 48;
	private static final int CONFIRMORDER = 16;
	private  String TAG="confirm_order";
	private ConfirmOrderActivityPresenter UIPresenter;
	private OnUseCouponListener couponListener;
	private OnPayListener payListener;
	private BackKeycodeListener backListener;
	public String tag = getClass().getName();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_confirm_order);
		mActionBar.setVisibility(true);
		mActionBar.setActionItem(R.id.frame_actionbar_left_container,
				R.layout.titlebar_confirm_order, 3);
		// The cast assumes the "confirmOrder" extra holds a ConfirmOrderBean. If the extra is
		// absent, the presenter receives null.
		ConfirmOrderBean confirmOrderBean=(ConfirmOrderBean) getIntent().getSerializableExtra("confirmOrder");
		UIPresenter = new ConfirmOrderActivityPresenter(appContext, mActionBar,confirmOrderBean,this);
		UIPresenter.findViews();
		UIPresenter.initListener();
		// initData runs last, after the views are found and the listeners are attached.
		UIPresenter.initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UIPresenter.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is by requestCode, and data is passed on even when it is null, so listeners
		// must handle a null Intent.
		switch (requestCode) {
		case CHOICE_COUPON:
			Log.d(TAG, "onActivityResult---------------run--------------");
			if (couponListener != null) {
				couponListener.onUseCoupon(data);
			}
			break;
		case CONFIRMORDER:
			Log.d(TAG, "onActivityResult---------------run--------------");
			if (payListener != null) {
				payListener.onPay(data);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass onKeyDown is never called. Every key, back included, returns false after
		// the optional listener call.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backListener != null) {
				backListener.backKeycode();
			}
		}
		return false;
	}

	/*使用优惠券回调函数*/
	public interface OnUseCouponListener {
		public void onUseCoupon(Intent intent);
	}

	public void setOnUseCouponListener(OnUseCouponListener listener) {
		couponListener = listener;
	}

	public interface OnPayListener {
		public void onPay(Intent intent);
	}

	public void setOnPayListener(OnPayListener listener) {
		payListener = listener;
	}

	public interface BackKeycodeListener {
		public void backKeycode();
	}

	public void setBackKeycodeListener(BackKeycodeListener listener) {
		backListener = listener;
	}
}
