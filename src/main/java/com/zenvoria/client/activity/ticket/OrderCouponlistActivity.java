/*
 * Lists the user's coupons for an order and lets them apply or cancel coupons, then returns the
 * choice to the caller. showCouponList loads every coupon into couponBeans, and updateCouponList
 * merges in the coupons already used, which the intent passes as "data". Tapping a coupon either
 * returns its serial number at once (when from is "confirmOrder") or sends addCoupon or
 * cancelCoupon to the server. CouponListener then updates the selected flags and payAmount. On
 * leaving, the caller gets either an "sn" extra with result CHOICE_COUPON, or the selected coupons
 * plus payAmount with RESULT_OK.
 */
package com.zenvoria.client.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.film.ConfirmOrderActivity;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.utils.ValidateHelper;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.adapter.CouponAdapter;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.CouponBean;
import com.zenvoria.client.bean.CouponListBean;
import com.zenvoria.client.bean.CouponReturn;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponlistActivity extends BaseActivity {

  /**
   * Type value passed to showCouponList to fetch the coupon list.
   */
  private static final String REQUEST_TYPE = "all";
  private Button backBtn;
  private View backLayout;
  private View titleLayout;
  private TextView titleTxt;

  private RecyclerView recyclerView;
  private EditText couponEdt;
  private Button exchangeBtn;
  private List<CouponBean> couponBeans = new ArrayList<CouponBean>();
  private CouponAdapter adapter;
  private String orderNo;

  private View emptyView;
  /**
   * Position of the last tapped coupon; a successful cancel unselects the coupon at this position.
   */
  private int pos;
  private String from;
  private ArrayList<CouponBean> usedBeans;
  private String payAmount;
  /**
   * Result code for the confirm-order flow, in which only the chosen serial number is returned.
   */
  private static final int CHOICE_COUPON = 0x30;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.order_coupon_layout);
    // Intent extras are read first, because the click handlers and updateCouponList depend on
    // from, orderNo and usedBeans.
    getLastPageData();
    initView();
    initTitle();
    // The adapter must exist before setListeners attaches the item click listener to it.
    initAdapter();
    showCouponList();
    setListeners();
  }

  private void getLastPageData() {
    from = getIntent().getStringExtra("from");
    orderNo = getIntent().getStringExtra("order_no");
    usedBeans = getIntent().getParcelableArrayListExtra("data");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_layout:
      case R.id.back:
        Intent intent = new Intent();
        // In the confirm-order flow, leaving with the back button returns an empty serial number.
        // The other flow returns the selected coupons and the latest amount due.
        if (ValidateHelper.isEqualsIgnoreBlank(from, "confirmOrder")) {
          intent.putExtra("sn", "");
          setResult(CHOICE_COUPON, intent);
        } else {
          intent.putParcelableArrayListExtra("data", getSelectBeans());
          intent.putExtra("payAmount", payAmount);
          setResult(RESULT_OK, intent);
        }
        finish();
        break;
      case R.id.exchange_btn:
        String couponStr = couponEdt.getText().toString().trim();
        // A typed code is checked against this order, and the field is cleared right after the
        // request is sent, before the reply arrives.
        if (!TextUtils.isEmpty(couponStr)) {
          verifyCoupon(couponStr, orderNo);
          couponEdt.setText("");
        }
        break;
    }
  }

  private void initTitle() {
    backBtn = (Button) findViewById(R.id.back);
    backLayout = findViewById(R.id.back_layout);
    titleLayout = findViewById(R.id.topBar);
    titleTxt = (TextView) findViewById(R.id.titleText);
    titleLayout.setBackgroundColor(getResources().getColor(R.color.indicator_bg_color));
    backBtn.setBackgroundResource(R.drawable.gary_arrowbtn);
    titleTxt.setText(getString(R.string.use_coupon));
  }

  private void initView() {
    recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    couponEdt = (EditText) findViewById(R.id.coupon_edt);
    exchangeBtn = (Button) findViewById(R.id.exchange_btn);
    emptyView = findViewById(R.id.emptyView);
  }

  private void setListeners() {
    backLayout.setOnClickListener(this);
    backBtn.setOnClickListener(this);
    exchangeBtn.setOnClickListener(this);
    adapter.setOnItemClickListener(new CouponAdapter.OnRecyclerViewItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        pos = position;
        CouponBean bean = couponBeans.get(position);
        // Expired coupons ignore taps. A selected coupon is cancelled by its info id, and is
        // skipped if it has none.
        if (!bean.isExpired()) {
          if (bean.isSelected()) {
            String id = bean.getInfo_id();
            if (!TextUtils.isEmpty(id)) {
              cancelCoupon(id);
            }
          } else {
            // In the confirm-order flow, the serial number goes back to the caller without a
            // server check.
            if (ValidateHelper.isEqualsIgnoreBlank(from, "confirmOrder")) {
              Intent intent = new Intent();
              intent.putExtra("sn", bean.getSerial_number());
              Log.d("order_coupon", "bean--------->" + bean.toString());
              intent.setClass(OrderCouponlistActivity.this, ConfirmOrderActivity.class);
              setResult(CHOICE_COUPON, intent);
              finish();
            } else {
              verifyCoupon(bean.getSerial_number(), orderNo);
            }
          }
        }
      }
    });
  }

  private void initAdapter() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new CouponAdapter(this, couponBeans);
    adapter.setIsCheckable(true);
    recyclerView.setAdapter(adapter);
  }

  private void showCouponList() {
    TicketAPI.getInstance().showCouponList(REQUEST_TYPE, couponListListener);
  }

  RequestListener couponListListener = new RequestListener() {

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(String result) {
      // Server coupons are appended to couponBeans, and the used coupons from the intent are
      // merged in afterwards. A missing list or missing data shows the empty view, and a failed
      // request leaves the screen unchanged.
      CouponListBean bean = JsonUtil.getMode2(result, CouponListBean.class);
      if (bean != null && bean.getData() != null) {
        couponBeans.addAll(bean.getData());
        updateCouponList();
      } else {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    }

    @Override
    public void onFailure(String result) {

    }
  };

  private void verifyCoupon(String coupon, String orderNo) {
    TicketAPI.getInstance().addCoupon(coupon, orderNo, new CouponListener(true));
  }

  private void cancelCoupon(String couponId) {
    TicketAPI.getInstance().cancelCoupon(couponId, new CouponListener(false));
  }


  /**
   * Handles the server reply to adding (true) or cancelling (false) a coupon.
   */
  class CouponListener implements RequestListener {

    private boolean isAddOrCancel;

    public CouponListener(boolean isAddOrCancel) {
      this.isAddOrCancel = isAddOrCancel;
    }

    @Override
    public void onStart() {
      showUpdate();
    }

    @Override
    public void onComplete(String result) {
      hideUpdata();
      if (!TextUtils.isEmpty(result)) {
        int status = JSONHelper.getStatus(result);
        if (status == 1) {
          CouponReturn couponReturn = JsonUtil.getMode2(result, CouponReturn.class);
          // Every successful reply resets payAmount to the balance still to pay, and that value is
          // what the caller receives.
          payAmount = couponReturn.getData().balance_info.to_pay;
          LogUtil.e("pay " + payAmount);
          if (isAddOrCancel) {
            CouponBean bean = couponReturn.getData().serial_info;
            bean.setInfo_id(couponReturn.getData().info_id);
            addToCouponList(bean);
          } else {
            // Relies on pos still pointing at the coupon that was tapped to start this cancel.
            removeFromCouponList(pos);
          }
          if (couponBeans.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
          } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
          }
        } else {
          showToastShort(JSONHelper.getMsgFromString(result));
        }
      }
    }

    @Override
    public void onFailure(String result) {
      hideUpdata();
      showToast("网络异常", R.drawable.tc_wrong);
    }
  }

  /**
   * Matches by serial number. A coupon already in the list is marked selected, gets the new info
   * id and keeps its position, and the list scrolls to it. An unknown coupon is inserted at the
   * top as selected.
   */
  private void addToCouponList(CouponBean bean) {
    boolean ifExists = false;
    for (int i = 0; i < couponBeans.size(); i++) {
      CouponBean couponBean = couponBeans.get(i);
      if (couponBean.getSerial_number().equals(bean.getSerial_number())) {
        ifExists = true;
        couponBean.setIsSelected(true);
        couponBean.setInfo_id(bean.getInfo_id());
        couponBeans.remove(i);
        couponBeans.add(i, couponBean);
        recyclerView.smoothScrollToPosition(i);
        break;
      }
    }
    if (!ifExists) {
      bean.setIsSelected(true);
      couponBeans.add(0, bean);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Unselects the coupon in place and keeps its position in the list.
   */
  private void removeFromCouponList(int position) {
    CouponBean couponBean = couponBeans.get(position);
    couponBean.setIsSelected(false);
    couponBeans.remove(position);
    couponBeans.add(position, couponBean);
    adapter.notifyDataSetChanged();
  }

  /**
   * Inserting at index 0 reverses the list order, so selected coupons at positions 1 and 4 come
   * back as [4, 1].
   */
  private ArrayList<CouponBean> getSelectBeans() {
    ArrayList<CouponBean> beans = new ArrayList<CouponBean>();
    for (int i = 0; i < couponBeans.size(); i++) {
      CouponBean bean = couponBeans.get(i);
      if (bean.isSelected()) {
        beans.add(0, bean);
      }
    }
    return beans;
  }

  /**
   * Each used coupon replaces its equal entry at the same index, or is inserted at the top if no
   * entry is equal. So two used coupons, one already listed at position 3 and one not listed,
   * leave the first at 3 and put the second at 0.
   */
  private synchronized void updateCouponList() {
    if (usedBeans != null && usedBeans.size() >= 1) {
      for (int i = 0; i < usedBeans.size(); i++) {
        CouponBean bean = usedBeans.get(i);
        if (couponBeans.contains(bean)) {
          int pos = couponBeans.indexOf(bean);
          couponBeans.remove(pos);
          couponBeans.add(pos, bean);
        } else {
          couponBeans.add(0, bean);
        }
      }
      adapter.notifyDataSetChanged();
      if (couponBeans.size() > 0) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    } else {
      if (couponBeans.size() > 0) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
      adapter.notifyDataSetChanged();
    }

  }

  /**
   * Unlike the back button, the system back key always returns the selected coupons and payAmount
   * with RESULT_OK, even in the confirm-order flow.
   */
  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putParcelableArrayListExtra("data", getSelectBeans());
    intent.putExtra("payAmount", payAmount);
    setResult(RESULT_OK, intent);
    finish();
  }
}
