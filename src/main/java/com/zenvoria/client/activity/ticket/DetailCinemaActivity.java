/*
 * Shows one cinema's details: it chooses a cinema id from the intent or from stored preferences,
 * requests the detail, and fills the text views and photo from the parsed reply. Address and phone
 * taps read the same parsed object, so they do nothing until a successful reply has arrived.
 */
package com.zenvoria.client.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.CinemaDetail;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.Util;

/**
 * 影院详情页
 * 
 */
public class DetailCinemaActivity extends BaseActivity {

	private Button btnBack;
	private View backLayout;
	private TextView tvTitleName;

	private TextView tvCinemaName;
	private TextView tvCinemaAddr;
	private TextView tvPhone;
	private TextView tvTraffic;
	private TextView tvDiscountInfo;
	private TextView tvCinemaIntroduce;

	private ImageView ivCinemaPhoto;

	private CinemaDetail cinemaDetail;
	private TicketAPI ticketAPI;
	private String cinema_id;

	private DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_cinema);
		// Memory caching is off when AppConstant.IsLowMemory is set, disk caching is on, and a
		// placeholder shows while the photo loads.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(!AppConstant.IsLowMemory).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.empty_photo).build();

		// Views are looked up before initData sends the request, because the reply writes into
		// them.
		initView();
		initData();
	}

	private void initView() {
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		tvTitleName.setText(getString(R.string.c_detail));

		tvCinemaName = (TextView) findViewById(R.id.tvCinemaName);
		tvCinemaAddr = (TextView) findViewById(R.id.tvCinemaAddr);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvTraffic = (TextView) findViewById(R.id.tvTraffic);
		tvDiscountInfo = (TextView) findViewById(R.id.tvDiscountInfo);
		tvCinemaIntroduce = (TextView) findViewById(R.id.tvCinemaIntroduce);
		tvCinemaName = (TextView) findViewById(R.id.tvCinemaName);
		ivCinemaPhoto = (ImageView) findViewById(R.id.ivCinemaPhoto);

		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		tvCinemaAddr.setOnClickListener(this);
		tvPhone.setOnClickListener(this);
	}

	private void initData() {
		String cId = getIntent().getStringExtra("cinemaId");
		if (TextUtils.isEmpty(cId)) {
			// With no id in the intent, the stored cinema_id is used, and a fixed default when
			// none is stored.
			cinema_id = SPUtil.get(this, "cinema_id", "90884");
		} else {
			cinema_id = cId;
		}
		ticketAPI = TicketAPI.getInstance();
		loadData();
	}

	private void loadData() {
		ticketAPI.getCinemaDetail(cinema_id, rListener);
	}

	RequestListener rListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate();
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();

			if (!TextUtils.isEmpty(result)) {
				int resultStatus = JSONHelper.getStatus(result);
				// The detail is parsed only when the status is 1 and the reply carries data;
				// otherwise the fields stay empty and no message is shown.
				if (resultStatus == 1 && JSONHelper.hasData(result)) {
					cinemaDetail = JsonUtil.getMode(result,
							CinemaDetail.class);
					setViewData();
				}
			}

		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
		}
	};

	private void setViewData() {
		tvCinemaName.setText(cinemaDetail.getData().getTitle());
		tvCinemaAddr.setText(String.format(getString(R.string.c_address),
				cinemaDetail.getData().getAddress()));
		tvPhone.setText(String.format(getString(R.string.wh_phone), cinemaDetail.getData().getTel()));
		// Body and traffic text are rendered from HTML markup rather than shown as raw text.
		tvCinemaIntroduce.setText(Html.fromHtml(cinemaDetail.getData().getBody()));

		tvTraffic.setText(Html.fromHtml(cinemaDetail.getData().getTraffic()));

		// The discount line is always cleared; no value from the reply is shown there.
		tvDiscountInfo.setText("");

		imageLoader.displayImage(cinemaDetail.getData().getLitpic(),
				ivCinemaPhoto, options);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tvCinemaAddr:
			// cinemaDetail stays null until a successful reply, so taps before then are ignored;
			// the map screen gets the Baidu coordinates, the address and the title.
			if (cinemaDetail != null) {
				intent = new Intent(this, BaiduMapActivity.class);
				intent.putExtra("venuebaidu_x", cinemaDetail.getData()
						.getBaidu_x());
				intent.putExtra("venuebaidu_y", cinemaDetail.getData()
						.getBaidu_y());
				intent.putExtra("address", cinemaDetail.getData().getAddress());
				intent.putExtra("title", cinemaDetail.getData().getTitle());
				startActivity(intent);
			}
			break;
		case R.id.tvPhone:
			// Dialing needs a non-empty phone number as well as a loaded detail.
			if (cinemaDetail != null
					&& !TextUtils.isEmpty(cinemaDetail.getData().getTel())) {
				Util.callPhoneNum(this, cinemaDetail.getData().getTel());
			}
			break;
		case R.id.back_layout:
		case R.id.back:
			finish();
			break;
		}

	}
}
