/*
 * Runs the order confirmation screen for film tickets. It fills the screen from a
 * ConfirmOrderBean, keeps a running total of the tickets, one snack item and one discount, and
 * lets the user change the snack count, pick an activity promotion or a coupon, edit the phone
 * number and confirm. Each user action sends a request through appContext.execute, tagged with a
 * BoxId. The reply comes back in onMessageReceived, which updates the shared flags and totals or
 * starts the next request in a chain. findViews must run before initData and initListener, because
 * both of them use the view fields it assigns.
 */
package com.zenvoria.client.a.presenter.film;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.film.ConfirmOrderActivity;
import com.zenvoria.client.a.activity.pay.PayActivity;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.i.OnActionItemSelectListener;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.bean.AlterPhoneBean;
import com.zenvoria.client.a.bean.CancelActivityBean;
import com.zenvoria.client.a.bean.CancelConponBean;
import com.zenvoria.client.a.bean.CancelOrderBean;
import com.zenvoria.client.a.bean.ConfirmOrderBean;
import com.zenvoria.client.a.bean.LockCommidityBean;
import com.zenvoria.client.a.bean.RunActivityBean;
import com.zenvoria.client.a.bean.UnLockCommidityBean;
import com.zenvoria.client.a.bean.UnLockSeatBean;
import com.zenvoria.client.a.bean.UseConponBean;
import com.zenvoria.client.a.utils.T;
import com.zenvoria.client.a.utils.ValidateHelper;
import com.zenvoria.client.a.view.ActionBar;
import com.zenvoria.client.a.view.SnapUpCountDownTimerView;
import com.zenvoria.client.activity.ticket.OrderCouponlistActivity;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.others.BoxId;

import java.math.BigDecimal;

/**
 * Holds all pricing state as plain fields: the ACTION_TAG and COUPON_TAG discount flags, the
 * pending-chain flags actionClick and couponClick, and toral_price. Both the click handlers and
 * the response handlers change these fields.
 */
public class ConfirmOrderActivityPresenter extends BasePresenter{
	private String TAG="confirm_order";
	/**
	 * Taken from appContext.CurrentActivity() when the presenter is built. Every view lookup,
	 * dialog and activity start goes through this reference, while the typed activity field is
	 * used only to register callbacks.
	 */
	public Activity cActivity;
	public ActionBar mActionBar;
	SnapUpCountDownTimerView rest_time;
	TextView movie_name,language_tv,cinema_tv,date_tv,seat_number,choice_discount;
	EditText phone_number_et;
	LinearLayout discount_info_layout;
	TextView action_tv,coupon_tv,action_describe,coupon_describe;
	RelativeLayout action_btn,coupon_btn;
	
//	食物
	RelativeLayout food_layout;
	SimpleDraweeView food_drink_img;
	TextView food_drink_name,food_drink_price;
	
//	费用
	TextView ticket_price,ticket_total,other_price,other_total,discount_price,discount_total,total_tv;
	Button minus_btn,add_btn;
	TextView munber_tv;
// 确认
	RelativeLayout confirm_btn;
	
	private AlterPhoneBean alterPhoneBean;
	private UseConponBean useConponBean;
	private CancelConponBean cancelConponBean;
	private RunActivityBean runActivityBean;
	private CancelActivityBean cancelActivityBean;
	private LockCommidityBean lockCommidityBean;
	private CancelOrderBean cancelOrderBean;
	private UnLockCommidityBean unLockCommidityBean;
	private UnLockSeatBean unLockSeatBean;
	/**
	 * film_toral comes from the order's total_amount and is not computed as film_price times
	 * film_number. food_price, food_number and food_toral describe only the first commodity in the
	 * list.
	 */
	private int film_number; 
	private double film_price; 
	private double food_price; 
	private int food_number; 
	private double film_toral; 
	private double food_toral; 
	/**
	 * The amount shown to the user. Discount replies recompute it from the server's pay amount
	 * plus food_toral. The snack buttons shift it by one food_price at a time.
	 */
	private double toral_price; 
	/**
	 * Request and result codes: UNCLOCKSEAT is the result code set when a cancelled order closes
	 * the screen, CONFIRMORDER is the request code used to open PayActivity, and CHOICE_COUPON is
	 * the request code used to open the coupon list.
	 */
	private final static int UNCLOCKSEAT=0x20;
	private final static int CONFIRMORDER=0x10;
	private final static int CHOICE_COUPON=0x30;
	/**
	 * These three tags belong to this presenter instance, so each screen starts with them
	 * cleared.
	 */
	private int VISIBLE_TAG=0;
	/**
	 * img_on holds the radio_default drawable and is set when a discount is removed. img_off holds
	 * the radio_selected drawable and is set when a discount is applied.
	 */
	Drawable img_off,img_on;
	/**
	 * Set to 1 only after the server confirms the promotion is applied. ACTION_TAG and COUPON_TAG
	 * decide which discount upDataTextView shows, and the coupon wins when both are 1.
	 */
	private int ACTION_TAG=0;
	private int COUPON_TAG=0;
	private double action_price=0.00;
	private double coupon_price=0.00;
	private String order_no;
	/**
	 * Coupon serial returned from the coupon list. It is kept in a field so it can still be
	 * applied after a promotion-cancel reply arrives.
	 */
	private String sn=null;
	/**
	 * Pending-chain flags. actionClick=1 means the promotion should be joined once the
	 * coupon-cancel reply succeeds, and couponClick=1 means the coupon in sn should be applied
	 * once the promotion-cancel reply succeeds. Together they keep at most one discount active.
	 */
	int actionClick=0;
	int couponClick=0;
	private ConfirmOrderBean confirmOrderBean;
	/**
	 * Created on first use by ShowProgressDialog. The response handlers dismiss it when a submit
	 * chain ends.
	 */
	ProgressDialog dialog=null;
	IpiaoResponse mResponse;
	/**
	 * Set to 1 when returning from the cashier. The unlock-commodity reply then only resets it
	 * instead of calling ConfirmOrder again.
	 */
	int isPay=0;
	private ConfirmOrderActivity activity;
	public ConfirmOrderActivityPresenter(DroidApplication appContext,
			ActionBar mActionBar,ConfirmOrderBean confirmOrderBean,ConfirmOrderActivity activity) {
		super(appContext);
		cActivity=appContext.CurrentActivity();
		this.mActionBar=mActionBar;
		this.confirmOrderBean=confirmOrderBean;
		this.activity=activity;
	}
	//	初始化控件
	public void findViews() {
		// All lookups use cActivity, so the layout must already be set on that activity.
		rest_time=(SnapUpCountDownTimerView)cActivity.findViewById(R.id.confirm_order_rest_time_tv);
		movie_name=(TextView)cActivity.findViewById(R.id.confirm_order_movie_name);
		language_tv=(TextView)cActivity.findViewById(R.id.confirm_order_language);
		cinema_tv=(TextView)cActivity.findViewById(R.id.confirm_order_cinema);
		date_tv=(TextView)cActivity.findViewById(R.id.confirm_order_date);
		seat_number=(TextView)cActivity.findViewById(R.id.confirm_order_seat_number);
		choice_discount=(TextView)cActivity.findViewById(R.id.confirm_order_choice_discount);
		phone_number_et=(EditText)cActivity.findViewById(R.id.confirm_order_phone_number_et);
		discount_info_layout=(LinearLayout)cActivity.findViewById(R.id.confirm_order_discount_info_layout);
//		不同的参与优惠
		action_btn=(RelativeLayout)cActivity.findViewById(R.id.confirm_order_action_layout);
		coupon_btn=(RelativeLayout)cActivity.findViewById(R.id.confirm_order_coupon_layout);
//		不同的参与优惠
		action_tv=(TextView)cActivity.findViewById(R.id.confirm_order_action);
		coupon_tv=(TextView)cActivity.findViewById(R.id.confirm_order_coupon);
		action_describe=(TextView)cActivity.findViewById(R.id.confirm_order_action_describe);
		coupon_describe=(TextView)cActivity.findViewById(R.id.confirm_order_coupon_describe);
		
//		食物
		food_layout=(RelativeLayout)cActivity.findViewById(R.id.confirm_order_food_drink_layout);
		food_drink_img=(SimpleDraweeView)cActivity.findViewById(R.id.confirm_order_food_drink_img);
		food_drink_name=(TextView)cActivity.findViewById(R.id.confirm_order_food_drink_name);
		food_drink_price=(TextView)cActivity.findViewById(R.id.confirm_order_food_drink_price);
		minus_btn=(Button)cActivity.findViewById(R.id.confirm_order_minus);
		add_btn=(Button)cActivity.findViewById(R.id.confirm_order_add);
		
		munber_tv=(TextView)cActivity.findViewById(R.id.confirm_order_munber);
		
//		费用
		ticket_price=(TextView)cActivity.findViewById(R.id.confirm_order_ticket_price);
		ticket_total=(TextView)cActivity.findViewById(R.id.confirm_order_ticket_total);
		other_price=(TextView)cActivity.findViewById(R.id.confirm_order_other_price);
		other_total=(TextView)cActivity.findViewById(R.id.confirm_order_other_total);
		discount_price=(TextView)cActivity.findViewById(R.id.confirm_order_discount_price);
		discount_total=(TextView)cActivity.findViewById(R.id.confirm_order_discount_total);
		total_tv=(TextView)cActivity.findViewById(R.id.confirm_order_total);
//		确认
		confirm_btn=(RelativeLayout)cActivity.findViewById(R.id.confirm_order_confirm_btn);
		// Clears the price rows until initData and upDataTextView fill them.
		munber_tv.setText("0");
		ticket_price.setText("");
		ticket_total.setText("");
		other_price.setText("");
		other_total.setText("");
		discount_price.setText("");
		discount_total.setText("");
		total_tv.setText("");
		Resources res=cActivity.getResources();
		// setCompoundDrawables draws a drawable using its existing bounds, so each drawable gets
		// its intrinsic minimum size here before it is used on action_tv and coupon_tv.
		img_on=res.getDrawable(R.drawable.radio_default);
		img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
		img_off=res.getDrawable(R.drawable.radio_selected);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		// Starts the countdown. When the overTiem callback registered in initListener fires, it
		// cancels the order.
		rest_time.setTime(0, 15, 0);
		
		rest_time.start();
		// An order flagged in_activity joins its promotion straight away. The FILM_RUN_ACTIVITY
		// reply then sets ACTION_TAG and the total.
		if(confirmOrderBean.getIn_activity()==1){
			InAction(confirmOrderBean.getOrder_id());
		}
		if (confirmOrderBean.getCommodityList()!=null&&confirmOrderBean.getCommodityList().size()>0) {
			// Only the first commodity is used. food_number starts at 0, so food_toral is 0 until
			// the add button is pressed.
			food_price=ValidateHelper.getDoubleForStr(confirmOrderBean.getCommodityList().get(0).getPrice());
			food_number=0;
			food_toral=food_number*food_price;
		}else {
			food_layout.setVisibility(View.GONE);
		}
	}
	public void initData() {
		// With an empty ticket list, only a toast is shown and every other field stays blank,
		// because all the code below reads get(0).
		if (confirmOrderBean.getTicket_list().size()==0) {
			T.showShort(cActivity,"网络异常，获取数据错误！");
		}else{
		// Example: two tickets with sale_price "35.00" and total_amount "70.00" give ticket_price
		// "¥35.0x2" and ticket_total "¥70.0". Doubles are concatenated directly, so one decimal
		// place can show.
		film_price=ValidateHelper.getDoubleForStr(confirmOrderBean.getTicket_list().get(0).getSale_price());
		film_number=confirmOrderBean.getTicket_list().size();
		film_toral=ValidateHelper.getDoubleForStr(confirmOrderBean.getTotal_amount());
//		食物的总价
		toral_price=film_toral+food_toral;
		ticket_price.setText("¥"+film_price+"x"+film_number);
		ticket_total.setText("¥"+film_toral);
		order_no=confirmOrderBean.getOrder_no();
		
		movie_name.setText(confirmOrderBean.getTicket_list().get(0).getFilm_name());
		language_tv.setText(confirmOrderBean.getLanguage()+"/"+confirmOrderBean.getDimensional());
		cinema_tv.setText(confirmOrderBean.getTicket_list().get(0).getCinema_name()+"  "+confirmOrderBean.getTicket_list().get(0).getHall_name());
		date_tv.setText(confirmOrderBean.getTicket_list().get(0).getShow_date()+"  "+confirmOrderBean.getTicket_list().get(0).getShow_time());
		// Each seat name is followed by two spaces, including the last one.
		StringBuilder sb=new StringBuilder("");
		for (int i = 0; i < confirmOrderBean.getTicket_list().size(); i++) {
			sb.append(confirmOrderBean.getTicket_list().get(i).getSeat_name()+"  ");
		}
		seat_number.setText(sb.toString());
		phone_number_et.setText(confirmOrderBean.getMobile());
		if (confirmOrderBean.getCommodityList()!=null&&confirmOrderBean.getCommodityList().size()>0) {
			appContext.fresco.onBind(food_drink_img, confirmOrderBean.getCommodityList().get(0).getPic());
			food_drink_name.setText(confirmOrderBean.getCommodityList().get(0).getName());
			food_drink_price.setText("¥"+food_price);
		}else {
			food_layout.setVisibility(View.GONE);
		}
		// The promotion row is shown only when the order is flagged in_activity.
		if (confirmOrderBean.getIn_activity()==1) {
			action_tv.setVisibility(View.VISIBLE);
			action_describe.setVisibility(View.VISIBLE);
			action_describe.setText(confirmOrderBean.getActivity().getActivity_name());
		}else {
			action_tv.setVisibility(View.GONE);
			action_describe.setVisibility(View.GONE);
		}
		if (confirmOrderBean.getUsable_coupon_count()==0) {
			coupon_describe.setText("您没有可用的优惠券");
		}else {
			coupon_describe.setText(confirmOrderBean.getUsable_coupon_count()+"张可用");
		}
		upDataTextView();
		}
	}

	
	@Override
	public void onMessageReceived(int boxID, Bundle letter) {
		super.onMessageReceived(boxID, letter);
		Intent intent=new Intent();
		switch (boxID) {
//		解锁卖品
		case BoxId.FILM_UNLOCK_COMMIDITY:
			mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "获取到解锁卖品接口的数据---->"+mResponse.getResult());
			if (mResponse!=null&&mResponse.isSuccess()) {
				unLockCommidityBean=null;
				unLockCommidityBean=mResponse.readObject(UnLockCommidityBean.class);
				if (unLockCommidityBean.getCode()==1) {
					if (isPay==1) {
						isPay=0;
						Log.d(TAG, "从收银台返回==================解锁卖品成功");
					}else {
						ConfirmOrder();
					}
				}else {
					dialog.dismiss();
					T.show(cActivity, "取消购买"+(confirmOrderBean.getCommodityList()!=null&&confirmOrderBean.getCommodityList().size()>0?confirmOrderBean.getCommodityList().get(0).getName():"")+"失败", Toast.LENGTH_SHORT);
				}
			}else {
				dialog.dismiss();
				T.show(cActivity, "取消购买"+(confirmOrderBean.getCommodityList()!=null&&confirmOrderBean.getCommodityList().size()>0?confirmOrderBean.getCommodityList().get(0).getName():"")+"失败", Toast.LENGTH_SHORT);
			}
			break;
//		取消订单
		case BoxId.FILM_CANCEL_ORDER:
			mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			if (mResponse!=null&&mResponse.isSuccess()) {
				Log.d(TAG, "获取到取消订单返回的数据---------------->"+mResponse.getResult());
				cancelOrderBean=mResponse.readObject(CancelOrderBean.class);
				if (cancelOrderBean.getStatus()==1) {
					cActivity.setResult(UNCLOCKSEAT, intent);
					cActivity.finish();
				}else{
					T.show(cActivity, "取消订单失败！", Toast.LENGTH_SHORT);
				}
			}else {
				T.show(cActivity, "取消订单失败！", Toast.LENGTH_SHORT);
			}
			break;
//		锁定卖品
		case BoxId.FILM_LOCK_COMMIDITY:
			mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "获取到锁卖品接口的数据---->"+mResponse.getResult());
			if (mResponse!=null&&mResponse.isSuccess()) {
				lockCommidityBean=null;
				lockCommidityBean=mResponse.readObject(LockCommidityBean.class);
				if (lockCommidityBean.getCode()==1) {
					ConfirmOrder();
				}else {
					dialog.dismiss();
					T.show(cActivity, "购买"+confirmOrderBean.getCommodityList().get(0).getName()+"失败", Toast.LENGTH_SHORT);
				}
			}else {
				dialog.dismiss();
				T.show(cActivity, "购买"+confirmOrderBean.getCommodityList().get(0).getName()+"失败", Toast.LENGTH_SHORT);
			}
			break;
//		使用优惠券
		case BoxId.FILM_COUPON_USE:
			mResponse=(IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "onMessageReceived----running");
			if (mResponse!=null&&mResponse.isSuccess()) {
				double film_tor;
				useConponBean=null;
				Log.d(TAG, "使用优惠券返回的数据---->"+mResponse.getResult().toString());
				useConponBean=mResponse.readObject(UseConponBean.class);
				if (useConponBean.getCode()==1) {
					coupon_tv.setCompoundDrawables(img_off, null, null, null);
					COUPON_TAG=1;
					film_tor=ValidateHelper.getDoubleForStr(useConponBean.getOrder_info().getTotal_amount());
					coupon_price=ValidateHelper.getDoubleForStr(useConponBean.getInfo_list().get(0).getUsed_amount());
					// Uses the reply's order total rather than the current toral_price, so snacks
					// are added back through food_toral.
					toral_price=film_tor-coupon_price+food_toral;
					upDataTextView();
				}else {
					T.show(cActivity, "使用优惠券失败", Toast.LENGTH_SHORT);
				}
			}else {
				T.show(cActivity, "使用优惠券失败", Toast.LENGTH_SHORT);
			}
			break;
//		参加活动
		case BoxId.FILM_RUN_ACTIVITY:
			mResponse=(IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "onMessageReceived----running");
			if (mResponse!=null&&mResponse.isSuccess()) {
				runActivityBean=null;
				Log.d(TAG, "参加优惠活动返回的数据---->"+mResponse.getResult().toString());
				runActivityBean=mResponse.readObject(RunActivityBean.class);
				if (runActivityBean.getCode()==1) {
					action_tv.setCompoundDrawables(img_off, null, null, null);
					ACTION_TAG=1;
					action_price=runActivityBean.getDiscount_amount();
//					加上食品的总价
					toral_price=ValidateHelper.getDoubleForStr(runActivityBean.getPay_amount())+food_toral;
					upDataTextView();
				}else {
					T.show(cActivity, "参加活动失败", Toast.LENGTH_SHORT);
				}
			}
			break;
//		修改手机号
		case BoxId.FILM_ALTER_PHONE:
			mResponse=(IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "onMessageReceived----running");
			if (mResponse!=null&&mResponse.isSuccess()) {
				alterPhoneBean=null;
				Log.d(TAG, "修改订单手机号返回的数据------------>"+mResponse.getResult().toString());
				alterPhoneBean=mResponse.readObject(AlterPhoneBean.class);
				if (alterPhoneBean.getCode()==1) {
					dialog.dismiss();
					Intent in=PayActivity.getIntent(cActivity, confirmOrderBean.getOrder_id(),confirmOrderBean.getOrder_no(),"ConfirmOrderActivity");
					cActivity.startActivity(in);
				}else {
					dialog.dismiss();
					T.show(cActivity, "更改手机号失败", Toast.LENGTH_SHORT);
				}
			}else {
				dialog.dismiss();
				T.show(cActivity, "更改手机号失败", Toast.LENGTH_SHORT);
			}
			break;
//		取消活动
		case BoxId.FILM_CANCEL_ACTIVITY:
			mResponse=(IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "onMessageReceived----running");
			if (mResponse!=null&&mResponse.isSuccess()) {
				cancelActivityBean=null;
				Log.d(TAG, "取消参加优惠活动返回的数据---->"+mResponse.getResult().toString());
				cancelActivityBean=mResponse.readObject(CancelActivityBean.class);
				if (cancelActivityBean.getCode()==1) {
					action_tv.setCompoundDrawables(img_on, null, null, null);
					ACTION_TAG=0;
					if (couponClick==1) {
						couponClick=0;
						LoginToken loginToken=SnsApp.getInstance().getLoginToken();
						String uid=loginToken.getUserId();
						// The coupon request is sent before the total below is set. Its own reply
						// later replaces toral_price with the coupon-adjusted amount.
						useCoupon(sn, order_no, uid);
					}
					// Stored, but with ACTION_TAG now 0, upDataTextView does not show
					// action_price.
					action_price=cancelActivityBean.getDiscount_amount();
					toral_price=ValidateHelper.getDoubleForStr(cancelActivityBean.getPay_amount())+food_toral;
					upDataTextView();
				}
			}
			break;
//		取消优惠券
		case BoxId.FILM_COUPON_CANCEL:
			mResponse=(IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
			Log.d(TAG, "onMessageReceived----running");
			if (mResponse!=null&&mResponse.isSuccess()) {
				cancelConponBean=null;
				Log.d(TAG, "取消使用优惠券返回的数据---->"+mResponse.getResult().toString());
				cancelConponBean=mResponse.readObject(CancelConponBean.class);
				if (cancelConponBean.getCode()==1) {
					coupon_tv.setCompoundDrawables(img_on, null, null, null);
					COUPON_TAG=0;
					coupon_price=0.00;
					if (actionClick==1) {
						actionClick=0;
						// The promotion reply that follows overwrites the total computed just
						// below.
						InAction(confirmOrderBean.getOrder_id());
					};
//					加上食品的总价
					toral_price=ValidateHelper.getDoubleForStr(cancelConponBean.getBalance_info().getPay_amount())+food_toral;
					upDataTextView();
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its expiry callback cannot cancel the order after the screen is
		// gone.
		rest_time.stop();
	}
	/**
	 * Each request method sends one FilmManager request tagged with getClass() and a BoxId. The
	 * reply is handled in the onMessageReceived case for that same BoxId.
	 */
	public void CancelOrder(String auth,String order_id) {
		Log.d(TAG, "取消订单请求，order_id------->"+order_id);
		appContext.execute(new FilmManager.CancelOrder(getClass(), BoxId.FILM_CANCEL_ORDER, auth, order_id));
	}
	public void useCoupon(String sn,String order_no,String uid) {
		appContext.execute(new FilmManager.setuseCoupon(getClass(), BoxId.FILM_COUPON_USE,sn,order_no,uid));
	}
	public void cancelUseCoupon(String info_id) {
		appContext.execute(new FilmManager.setcancelCoupon(getClass(), BoxId.FILM_COUPON_CANCEL,info_id));
	}
	public void InAction(String order_id) {
		appContext.execute(new FilmManager.setRunActivity(getClass(), BoxId.FILM_RUN_ACTIVITY,order_id));
	}
	public void OutAction(String order_id) {
		appContext.execute(new FilmManager.setCancelActivity(getClass(), BoxId.FILM_CANCEL_ACTIVITY,order_id));
	}
	public void AlterPhone(String order_no,String mobile) {
		appContext.execute(new FilmManager.setAlterPhone(getClass(), BoxId.FILM_ALTER_PHONE,order_no,mobile));
	}
	/**
	 * number is the snack count as a string, and commodityId is the id of the first commodity.
	 */
	public void LockCommodity(String auth,String order_no,String number,String commodityId){
		appContext.execute(new FilmManager.setLockCommodity(getClass(), BoxId.FILM_LOCK_COMMIDITY,auth,order_no,number,commodityId));
	}
	public void UnLockCommodity(String auth,String order_no){
		appContext.execute(new FilmManager.setUnLockCommodity(getClass(), BoxId.FILM_UNLOCK_COMMIDITY,auth,order_no));
	}
	
	/**
	 * Reached from the back key and from the action bar's left item. The positive button keeps the
	 * order. The negative button cancels it through CancelOrder, and when unLockSeatBean is
	 * non-empty it finishes the screen at once, cancelling only if that bean's status is 0.
	 */
	public void backChoiceSeatDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(cActivity);
		builder.setMessage("继续返回将会取消该订单\n需重新选座提交");
		builder.setPositiveButton("继续下单", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (!ValidateHelper.isNullOrEmpty(unLockSeatBean)) {
					if (unLockSeatBean.getStatus()==0) {
						Log.d(TAG, "unLockSeatBean不为空时，order_no------------>"+order_no);
						LoginToken loginToken=SnsApp.getInstance().getLoginToken();
						CancelOrder(loginToken.getAuth(),confirmOrderBean.getOrder_id());
					}
					cActivity.finish();
				}else {
					Log.d(TAG, "unLockSeatBean为空时，order_no------------>"+order_no);
					LoginToken loginToken=SnsApp.getInstance().getLoginToken();
					CancelOrder(loginToken.getAuth(),confirmOrderBean.getOrder_id());
				}
			}
		});
		builder.create().show();
	}
	/**
	 * Registers every callback. It must follow findViews, because it attaches listeners to the
	 * view fields.
	 */
	public void initListener() {
		activity.setOnUseCouponListener(new ConfirmOrderActivity.OnUseCouponListener() {
			
			@Override
			public void onUseCoupon(Intent data) {
				Log.d(TAG, "onActivityResult---------------run+++++++++++++++");
				// sn comes from the coupon list result. An empty sn does nothing.
				sn=data.getStringExtra("sn");
				if (ValidateHelper.isNotEmptyString(sn)) {
					LoginToken loginToken=SnsApp.getInstance().getLoginToken();
					String uid=loginToken.getUserId();
					// If a promotion is active, it is cancelled first and couponClick is set. The
					// FILM_CANCEL_ACTIVITY reply then applies sn, so the two discounts never
					// overlap.
					if (ACTION_TAG!=0) {
						couponClick=1;
						OutAction(confirmOrderBean.getOrder_id());
					}else {
						useCoupon(sn, order_no, uid);
					}
				}
			}
		});
//		收银台的支付回呼
		activity.setOnPayListener(new ConfirmOrderActivity.OnPayListener() {
			
			@Override
			public void onPay(Intent data) {
				Log.d(TAG, "OnPayListener=======================is running");
				// Marks this unlock as coming from the cashier, so a successful reply does not
				// reopen the payment flow. auth stays empty when no user is logged in.
				isPay=1;
				String auth="";
				if (SnsApp.getInstance().IsLogin()) {
					auth=SnsApp.getInstance().getLoginToken().getAuth();
				};
				UnLockCommodity(auth,confirmOrderBean.getOrder_no());
			}
		});
		activity.setBackKeycodeListener(new ConfirmOrderActivity.BackKeycodeListener() {
			
			@Override
			public void backKeycode() {
				backChoiceSeatDialog();
			}
		});
		mActionBar.setOnActionItemClickListener(new OnActionItemSelectListener() {
			
			@Override
			public void onActionItemSelected(ActionBar actionBar, View itemView,
					int itemId) {
				switch (itemId) {
				case R.id.frame_actionbar_left_container:
					backChoiceSeatDialog();
					break;
				default:
					break;
				}
			}
		});
		rest_time.setTimePre(new SnapUpCountDownTimerView.TimePre() {
			
			@Override
			public void overTiem() {
				// The countdown ran out, so the order is cancelled. A successful reply closes the
				// screen.
				LoginToken loginToken=SnsApp.getInstance().getLoginToken();
				CancelOrder(loginToken.getAuth(),confirmOrderBean.getOrder_id());
			}
		});
		choice_discount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Resources res=cActivity.getResources();
				// VISIBLE_TAG 0 means the discount details are showing, so the first tap hides
				// them and shows the down arrow.
				if (VISIBLE_TAG==0) {
				    discount_info_layout.setVisibility(View.GONE);
				    VISIBLE_TAG=1;
				    Drawable img_down = res.getDrawable(R.drawable.arrow_down_black);
				    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
				    
				    choice_discount.setCompoundDrawables(null, null, img_down, null);
				}else {
					discount_info_layout.setVisibility(View.VISIBLE);
					VISIBLE_TAG=0;
					Drawable img_up = res.getDrawable(R.drawable.arrow_up_black);
				    img_up.setBounds(0, 0, img_up.getMinimumWidth(), img_up.getMinimumHeight());
				    choice_discount.setCompoundDrawables(null, null, img_up, null);
				}
			}
		});
		minus_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does nothing at 0, so food_number never goes negative. The total moves by one
				// food_price instead of being rebuilt, which keeps any server-side discount in it.
				// Example: 85.0 with food_price 15.0 becomes 70.0.
				if (food_number!=0) {
					food_number=food_number-1;
					munber_tv.setText(""+food_number);
					food_toral=food_price*food_number;
					toral_price=toral_price-food_price;
					upDataTextView();
				}
			}
		});
		add_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// No upper limit is enforced here. The count is sent to the server only when
					// the confirm button locks the commodity.
					food_number=food_number+1;
					munber_tv.setText(""+food_number);
					food_toral=food_price*food_number;
					toral_price=toral_price+food_price;
					upDataTextView();
			}
		});
		action_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Joining the promotion while a coupon is applied first cancels the coupon and
				// sets actionClick, so the coupon-cancel reply then calls InAction. A second tap
				// on an active promotion cancels it.
				if (ACTION_TAG==0) {
					Log.d(TAG, "执行参加活动的请求--------------->");
					if (COUPON_TAG==1) {
						actionClick=1;
						cancelUseCoupon(useConponBean.getInfo_id());
					}else {
					InAction(confirmOrderBean.getOrder_id());
					}
				}else {
					OutAction(confirmOrderBean.getOrder_id());
				}
			}
		});
		coupon_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(TAG, "用户拥有的优惠券数量---->"+confirmOrderBean.getUsable_coupon_count());
				// With no usable coupons, only a toast appears. Otherwise the tap opens the coupon
				// list, or cancels the applied coupon when COUPON_TAG is 1.
				if (confirmOrderBean.getUsable_coupon_count()!=0) {
					if(COUPON_TAG==0){
						Intent intent=new Intent(cActivity,OrderCouponlistActivity.class);
						intent.putExtra("from", "confirmOrder");
						intent.putExtra("order_no", order_no);
						cActivity.startActivityForResult(intent, CHOICE_COUPON);
					}else {
						cancelUseCoupon(useConponBean.getInfo_id());
					}
				}else {
					T.show(cActivity,"您还没有可使用的优惠券",Toast.LENGTH_SHORT);
				}
			}
		});
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resets isPay so the unlock reply goes on to ConfirmOrder. The flow is: lock or
				// unlock commodity → ConfirmOrder → optional phone change → PayActivity. The
				// progress dialog stays up until one of those replies ends the chain.
				String auth="";
				if (SnsApp.getInstance().IsLogin()) {
					auth=SnsApp.getInstance().getLoginToken().getAuth();
				}
				isPay=0;
				ShowProgressDialog("正在提交订单...");
				if (food_number>0) {
					// Since food_number never goes below 0, the else-if below covers every
					// remaining case.
					LockCommodity(auth, confirmOrderBean.getOrder_no(), food_number+"", confirmOrderBean.getCommodityList().get(0).getId());
				}else if (food_number==0) {
					Log.d(TAG, "访问解锁卖品的请求+++++++++++++++++++++++++++++++");
					UnLockCommodity(auth, confirmOrderBean.getOrder_no());
				}
			}
		});
	}
	public void ConfirmOrder() {
		// Checks only that the field holds 11 characters. Example: "1380013800" (10 characters)
		// stops here, shows a toast and dismisses the dialog.
		if (phone_number_et.length()!=11) {
			T.show(cActivity, "请输入正确的手机号码",Toast.LENGTH_SHORT);
			dialog.dismiss();
		}else {
			// If the number matches the order's mobile (blanks ignored), payment opens directly.
			// Otherwise AlterPhone runs, and its reply dismisses the dialog and opens payment.
			if (ValidateHelper.isEqualsIgnoreBlank(phone_number_et.getText().toString(), confirmOrderBean.getMobile())) {
				dialog.dismiss();
				Intent intent=PayActivity.getIntent(cActivity, confirmOrderBean.getOrder_id(),confirmOrderBean.getOrder_no(),"ConfirmOrderActivity");
				cActivity.startActivityForResult(intent,CONFIRMORDER);
			}else {
				AlterPhone(order_no,phone_number_et.getText().toString());
			}
		}
	}
	/**
	 * Reuses a single dialog across submits. It cannot be cancelled by back or by touching
	 * outside, so only a response handler closes it.
	 */
	public void ShowProgressDialog(String message) {
		if (dialog!=null) {
			dialog.setMessage(message);
			dialog.show();
		}else {
			dialog=new ProgressDialog(cActivity);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(message);
			dialog.show();
		}
	}
	private void upDataTextView() {
		// Rounds the total to two decimals with HALF_UP before it is shown. Example: 89.99999
		// becomes 90.0.
		toral_price= new BigDecimal(toral_price).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		other_price.setText("¥"+food_price+"x"+food_number);
		other_total.setText("¥"+food_toral);
		// Shows the coupon amount if a coupon is applied, otherwise the promotion amount if a
		// promotion is applied, otherwise "-¥0".
		if (COUPON_TAG==1) {
			discount_price.setText("-¥"+coupon_price);
		}else if (ACTION_TAG==1) {
			discount_price.setText("-¥"+action_price);
		}else {
			discount_price.setText("-¥"+0);
		}
		total_tv.setText("¥"+toral_price);
	}

}
