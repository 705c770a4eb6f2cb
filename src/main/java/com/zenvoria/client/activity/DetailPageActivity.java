/*
 * Shows one film's detail page. The film id comes from the launching intent and is sent to CMSAPI.
 * The JSON reply is parsed into baseDetail, which fills the header, poster, description and a
 * cover-image grid. baseDetail stays null until a reply parses, so the buy button checks it before
 * opening the session chooser. Tapping a cover opens a gallery of all covers. A failed or empty
 * reply shows a timeout view whose refresh button repeats the same request.
 */
package com.zenvoria.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.activity.ticket.FilmSessionChooseActivity;
import com.zenvoria.client.activity.ticket.ImageGalleryViewPagerActivity;
import com.zenvoria.client.adapter.FilmPicGridViewAdapter;
import com.zenvoria.client.api.CMSAPI;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.bean.ArticleDetail;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.TimeUtils;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.widget.BaseTextView;
import com.zenvoria.client.widget.ExpandableTextView;
import com.zenvoria.client.widget.RatingbarView;
import com.zenvoria.client.widget.TwoWayAdapterView;
import com.zenvoria.client.widget.TwoWayGridView;
import com.zenvoria.client.net.endpoints.URL;

public class DetailPageActivity extends BaseActivity {
	// generate global variables
	private Button ticket_buy_btn;
	private LinearLayout lpfilmTop;
	private ImageView ivPoster, goback, titleLogo;
	private BaseTextView tvDirector, tvMovieName, tvArtist, tvType,
			tvShowDuration, tvShowDate, tvScores;

	private RatingbarView ratingbarView;
	private TextView tvDirectorNameBottom, tvexpandable_text,
			tvArtistsNameBottom;

	private TwoWayGridView gvPic;
	private FilmPicGridViewAdapter gridViewAdapter;
	private ScrollView scrollView;
	/**
	 * Set to true when a request fails or returns an empty body.
	 */
	private boolean isTimeout = false;

	private CMSAPI cmsapi;
	private ImageLoader asyncImageLoader;
	private DisplayImageOptions options;

	/**
	 * Null until a reply with nonzero status has been parsed; onClick relies on this to refuse a
	 * purchase before data arrives.
	 */
	private ArticleDetail baseDetail;
	/**
	 * filmId comes from the "film_id" extra and is used both for the detail request and as the
	 * extra passed to the session chooser.
	 */
	private String prevue, filmId;

	// 展开伸缩textview
	private ExpandableTextView expand_tv;
	private ImageButton ibexpand_collapse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailpage_native);

		// Views must be found before initData, because the request it may start writes into those
		// views from its callbacks.
		initView();
		initData();
		initlistener();
	}

	/**
	 * init gui and observe the click action
	 */
	private void initView() {
		lpfilmTop = (LinearLayout) findViewById(R.id.filmTop);
		ivPoster = (ImageView) findViewById(R.id.ivPoster);
		goback = (ImageView) findViewById(R.id.goback);
		RelativeLayout.LayoutParams posterParams = (RelativeLayout.LayoutParams) ivPoster
				.getLayoutParams();
		// The poster is sized from screen width. For example, at 1080 px wide it is 1080 / 3.2 =
		// 337.5, cut to 337 px, and its height is 337 × 1.3 = 438.1, cut to 438 px.
		posterParams.width = (int) (AppConstant.screenWidth * 1 / 3.2);
		posterParams.height = (int) (posterParams.width * 1.3);
		ivPoster.setLayoutParams(posterParams);

		ratingbarView = (RatingbarView) findViewById(R.id.tvRatingbar);
		tvScores = (BaseTextView) findViewById(R.id.tvScores);
		tvDirector = (BaseTextView) findViewById(R.id.tvDirector);
		tvMovieName = (BaseTextView) findViewById(R.id.tvMovieName);
		tvArtist = (BaseTextView) findViewById(R.id.tvArtist);

		tvType = (BaseTextView) findViewById(R.id.tvType);

		tvShowDate = (BaseTextView) findViewById(R.id.tvShowDate);

		tvShowDuration = (BaseTextView) findViewById(R.id.tvShowDuration);
		ticket_buy_btn = (Button) findViewById(R.id.ticket_buy);

		gvPic = (TwoWayGridView) findViewById(R.id.gvPic);

		tvDirectorNameBottom = (TextView) findViewById(R.id.DirectorNameBottom);
		tvArtistsNameBottom = (TextView) findViewById(R.id.ArtistsNameBottom);

		expand_tv = (ExpandableTextView) findViewById(R.id.expand_tv);
		ibexpand_collapse = (ImageButton) findViewById(R.id.expand_collapse);
		tvexpandable_text = (TextView) findViewById(R.id.expandable_text);

		// Gives the expandable description its toggle button so the widget can switch between
		// collapsed and expanded text.
		expand_tv.setImageButton(ibexpand_collapse);
		getLayoutInflater();

		scrollView = (ScrollView) findViewById(R.id.scrollview);
		// Starts the page at the top.
		scrollView.scrollTo(0, 0);
	}

	/**
	 * init data of outside , and initialized cmsapi from local memory
	 */
	private void initData() {
		// get data from memory
		cmsapi = CMSAPI.getInstance();
		asyncImageLoader = ImageLoader.getInstance();

		// The same placeholder is shown while loading, for an empty URI and on failure, so the
		// poster slot is never blank.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.placeholder_header)
				.showImageForEmptyUri(R.drawable.placeholder_header)
				.showImageOnFail(R.drawable.placeholder_header).build();
		intent = getIntent();
		filmId = intent.getStringExtra("film_id");
		// With no film id, no request is made; baseDetail stays null and the buy button only shows
		// a toast.
		if (!TextUtils.isEmpty(filmId)) {
			getDetailFormServer();
		}
	}

	private void getDetailFormServer() {
		// Asks for the item of type "film"; the listener drives the loading indicator, error view
		// and parsing.
		cmsapi.getDetail(filmId, "film", new RequestListener() {

			@Override
			public void onStart() {
				showUpdate(true);
			}

			@Override
			public void onFailure(String result) {
				// The loading view is hidden on both failure and completion.
				findViewById(R.id.viewLoading).setVisibility(View.GONE);
				hideUpdata();
				onNetworkError();
			}

			@Override
			public void onComplete(String result) {
				findViewById(R.id.viewLoading).setVisibility(View.GONE);

				// An empty body is handled like a network failure, so the user gets the same retry
				// view.
				if (TextUtils.isEmpty(result)) {
					isTimeout = true;
					hideUpdata();
					onNetworkError();
				} else {
					analyzeData(false, result);
				}
			}
		});
	}

	/**
	 * 解析json,获得基本信息和便捷订票信息
	 * 
	 * @param isFromCache
	 * @param result
	 */
	private void analyzeData(boolean isFromCache, String result) {
		LogUtil.logd("test", "prevue = ==========================");

		if (!TextUtils.isEmpty(result)) {
			// Status 0 is an error reply: its info text is toasted and no views are filled.
			if (JSONHelper.getStatus(result) == 0) {
				showToastShort(JSONHelper.getInfo(result));
				hideUpdata();
				return;
			} else {
				baseDetail = JsonUtil.getMode(result,
						ArticleDetail.class);
				System.out.println(result);
				tvMovieName.setText(baseDetail.getData().getTitle());
				tvDirector.setText(baseDetail.getData().getDirector());
				tvArtist.setText(baseDetail.getData().getArtist());
				tvType.setText(baseDetail.getData().getSort());
				tvShowDuration.setText(baseDetail.getData().getRuntime()
						+ "分钟");

				LogUtil.logd("test",
						"prevue = " + baseDetail.getData().getTitle());

				// With no score, a placeholder text is shown and the rating bar is left as laid
				// out; otherwise the same score string feeds both the label and the stars.
				if (TextUtils.isEmpty(baseDetail.getData().getScores())) {
					tvScores.setText("暂无评分");
				} else {
					tvScores.setText(baseDetail.getData().getScores());
					ratingbarView.setStar(baseDetail.getData().getScores());
				}

				// show_date is read as seconds and multiplied by 1000 to get milliseconds. For
				// example, "1500000000" becomes 1500000000000 ms before formatting. The string
				// must be plain digits for Long.valueOf.
				if (!TextUtils.isEmpty(baseDetail.getData().getShow_date())) {
					tvShowDate.setText(TimeUtils
							.getDateString(1000l
									* Long.valueOf(
											baseDetail.getData().getShow_date())
											.longValue()));
				}

				prevue = baseDetail.getData().getPrevue();

				// The button starts unclickable and is enabled, relabelled and coloured orange
				// only when state is 1; any other state keeps the layout's label.
				ticket_buy_btn.setClickable(false);

				// 是否在售
				if (baseDetail.getData().getState() == 1)
				{
					ticket_buy_btn.setClickable(true);
					ticket_buy_btn.setText("立即选座");
					ticket_buy_btn.setBackgroundColor(getResources().getColor(
							R.color.orange_color));
				}
				if (Build.VERSION.SDK_INT >= 15) {
				}

				LogUtil.logd("test", "url ===" + baseDetail.getData().getLitpic());
				String imgUrl = baseDetail.getData().getLitpic();
				// litpic is treated as a path and appended to whatever URL.host returns for the
				// given base.
				asyncImageLoader.displayImage(URL.host("http://www.filmhub.example")
						+ imgUrl, ivPoster);
				ivPoster.setScaleType(ImageView.ScaleType.FIT_XY);

				expand_tv.setText(baseDetail.getData().getDescription());
				// The posted runnable runs after layout, so the logged line count reflects the
				// rendered description.
				expand_tv.post(new Runnable() {

					@Override
					public void run() {
						Log.e("SMI_MOVIE",
								"getLineCount2:"
										+ tvexpandable_text.getLineCount());
					}
				});
				// Called last because initPageAdapter ends by hiding the update indicator once the
				// grid is bound.
				initPageAdapter();
			}
		}
	}

	/**
	 * Fills the bottom director and artist lines and binds the cover URLs to the horizontal grid.
	 * It needs baseDetail to be set.
	 */
	private void initPageAdapter() {
		tvDirectorNameBottom.setText( baseDetail.getData()
				.getDirector());
		tvArtistsNameBottom.setText(baseDetail.getData().getArtist());
		gridViewAdapter = new FilmPicGridViewAdapter(this, baseDetail
				.getData().getCovers());
		gvPic.setAdapter(gridViewAdapter);
		gvPic.setOnItemClickListener(itemClickListener);

		hideUpdata();
	}

	/**
	 * Turns a tapped grid position into that cover's URL from the adapter.
	 */
	TwoWayAdapterView.OnItemClickListener itemClickListener = new TwoWayAdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(TwoWayAdapterView<?> parent, View view,
				int position, long id) {

			String url = gridViewAdapter.getItem(position);
			openBigPicture(url);
		}
	};

	/**
	 * 打开大图
	 * 
	 * @param url
	 */
	public void openBigPicture(String url) {
		// Passes the whole cover list plus the tapped URL, so the gallery can page through every
		// cover starting from the chosen one.
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("urls", baseDetail.getData().getCovers());
		bundle.putString("default_url", url);
		Intent intent = new Intent(DetailPageActivity.this,
				ImageGalleryViewPagerActivity.class);
		intent.putExtra("bundle", bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * network error
	 */
	private void onNetworkError() {
		// A new click listener is attached on every error; pressing refresh hides the timeout view
		// and sends the request again.
		isTimeout = true;
		findViewById(R.id.viewOutTime).setVisibility(View.VISIBLE);
		Button btnRefresh = (Button) findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findViewById(R.id.viewOutTime).setVisibility(View.GONE);
				getDetailFormServer();
			}
		});
	}

	/**
	 * init the listener
	 */
	private void initlistener() {
		ticket_buy_btn.setOnClickListener(this);
		goback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_buy:
			// Guards against taps made before a detail reply has been parsed.
			if (baseDetail == null) {
				ToastUtil.getInstance(this).show("请求参数异常");
				return;
			}
			intent = new Intent(this, FilmSessionChooseActivity.class);
			intent.putExtra("title", baseDetail.getData().getTitle());
			// filmId is non-empty here, because baseDetail can only be set after a request that
			// required a non-empty id.
			intent.putExtra("film_id",  filmId+"");
			startActivity(intent);

			break;
		case R.id.goback:
			finish();
			break;
		}
	}

}
