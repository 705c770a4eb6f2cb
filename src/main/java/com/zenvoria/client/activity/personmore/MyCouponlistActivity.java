/*
 * Shows the user's coupons in a RecyclerView whose adapter shares the couponBeans list, so
 * changing that list and calling notifyDataSetChanged redraws the rows. onCreate requests every
 * coupon with the type "all", and the reply fills the list and switches between the list and the
 * empty view. The right button opens a dialog where a code can be entered. The bind reply adds the
 * returned coupon at the top and shows the server's message. The dialog is built once and reused
 * on later presses.
 */
package com.zenvoria.client.activity.personmore;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.adapter.CouponAdapter;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.CouponBean;
import com.zenvoria.client.bean.CouponListBean;
import com.zenvoria.client.bean.CouponListBean2;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的代金券
 */
public class MyCouponlistActivity extends BaseActivity{
	private static final String REQUEST_TYPE = "all" ;
	private CustomDialog dialog;
	private View emptyView;
	private RecyclerView mRecyclerView ;
	private CouponAdapter mAdapter ;
	/**
	 * Owned by this activity but read directly by CouponAdapter; changes must be followed by
	 * notifyDataSetChanged.
	 */
	private List<CouponBean> couponBeans = new ArrayList<CouponBean>() ;
	private Button rightbut ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_conpons);
		initView();
		showCouponList();
	}

	public void initView(){
		((TextView)findViewById(R.id.titleText)).setText(R.string.p_my_coupons);
		rightbut = (Button) findViewById(R.id.rightBut);
		rightbut.setText("新增");
		rightbut.setTextColor(getResources().getColor(R.color.orange_color));
		rightbut.setVisibility(View.VISIBLE);
		rightbut.setOnClickListener(this);
		findViewById(R.id.back_layout).setOnClickListener(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		emptyView = findViewById(R.id.emptyView) ;
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new CouponAdapter(this ,couponBeans);
		mRecyclerView.setAdapter(mAdapter);
	}

	//显示优惠卷列表
	private void showCouponList(){
		TicketAPI.getInstance().showCouponList(REQUEST_TYPE ,couponListListener );
	}

	RequestListener couponListListener = new RequestListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(String result) {
			CouponListBean listBean = JsonUtil.getMode2(result, CouponListBean.class);
			if(listBean != null && listBean.getData()!=null) {
				// Adds to whatever couponBeans already holds; nothing here clears the list first.
				couponBeans.addAll(listBean.getData()) ;
				mAdapter.notifyDataSetChanged();
				if(couponBeans.size() > 0){
					emptyView.setVisibility(View.GONE);
					mRecyclerView.setVisibility(View.VISIBLE);
				}else {
					emptyView.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.GONE);
				}
			}else {
				// An unparsed reply or a missing data field is shown the same way as an empty
				// list.
				emptyView.setVisibility(View.VISIBLE);
				mRecyclerView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(String result) {
		}
	};

	RequestListener bindcouponListener = new RequestListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(String result) {
			CouponListBean2 listBean = JsonUtil.getMode2(result, CouponListBean2.class);
			if(listBean != null && listBean.getData()!=null &&listBean.getData().getCouponBean() !=null) {
				// Index 0 puts the newly bound coupon above the ones already loaded.
				couponBeans.add(0,listBean.getData().getCouponBean()) ;
				mAdapter.notifyDataSetChanged();
				if(couponBeans.size() > 0){
					emptyView.setVisibility(View.GONE);
					mRecyclerView.setVisibility(View.VISIBLE);
				}else {
					emptyView.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.GONE);
				}
			}
			// The server message is shown whenever data is present, whether or not a coupon came
			// back.
			if(listBean != null && listBean.getData()!=null) {
				ToastUtil.getInstance(MyCouponlistActivity.this).show(listBean.getData().getMsg());
			}
		}

		@Override
		public void onFailure(String result) {
			ToastUtil.getInstance(MyCouponlistActivity.this).show("验证码错误!!!");
		}
	};
	public void getCustomDialog(){
		// The builder and its button listeners are set up only on the first press; later presses
		// reuse the same dialog.
		if(dialog==null){
			final CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("添加代金券");
				dialog=builder.create();
			//设置取消按钮事件
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}
			});
			//设置确定按钮事件
			builder.setPositiveButton("绑定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only a completely empty field is refused. Otherwise the code is sent as
					// typed, the field is cleared for the next use, and the dialog closes before
					// the reply arrives.
					if(!builder.getEditText().getText().toString().isEmpty()){
						TicketAPI.getInstance().bindCoupon(builder.getEditText().getText().toString(),bindcouponListener);
						builder.getEditText().setText("");
						dialog.dismiss();
					}else {
						ToastUtil.getInstance(MyCouponlistActivity.this).show("优惠码不能为空!!!");
					}

				}
			});
		}
		dialog.show();
		// Keeps the soft keyboard open so the code field can be typed into straight away.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				this.finish();
				break;
			case R.id.rightBut:
				getCustomDialog();
				break;

		}
	}
}
