/*
 * Runs the film detail screen for the activity that is current when the presenter is constructed.
 * findViews binds the widgets, requests details under BoxId.FILM_FILM_DETAIL and then calls
 * initListener. The reply arrives in onMessageReceived, which parses a FilmDetailsBean and passes
 * it to setData. setData fills the texts, loads the poster and puts a blurred copy of it in the
 * header through Fresco, and builds the trailer and stills fragment from the bean's covers.
 * findViews must run before the reply arrives, because setData writes to the fields it binds. The
 * plot text collapses to MAXLINES once it has been laid out with content, and a toggle button
 * expands or collapses it.
 */
package com.zenvoria.client.a.presenter.film;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.film.ChooseCinemaActivity;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.bean.FilmDetailsBean;
import com.zenvoria.client.a.bean.TrailerStillBean;
import com.zenvoria.client.a.fragment.film.FilmDetailTrailerStillFragment;
import com.zenvoria.client.a.utils.BlurBitmap;
import com.zenvoria.client.a.utils.T;
import com.zenvoria.client.a.utils.ValidateHelper;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.others.BoxId;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.widget.RatingbarView;

import java.util.ArrayList;
import java.util.List;

public class FilmDetailActivityPresenter extends BasePresenter{
	SimpleDraweeView movie_poster;
	TextView movie_zname;
	TextView	movie_yname;
	TextView	score_tv;
	RatingbarView	score_rb;
	TextView	movie_type;
	TextView	movie_time ;
	TextView	showing_date;
	TextView	director_tv;
	TextView	to_star_tv;
	TextView	plot_tv;
	ImageButton plot_more_btn;
	ImageButton	back_btn;
	ImageButton	share_btn;//暂时不做分享
	ImageButton	collect_btn;//收藏
	Button buy_btn;//立即购票
	FrameLayout trailer_and_still;
	ImageView top_imgbg;
	TextView	no_data;
	/**
	 * Holds the trailer image, if any, followed by every cover. It is never cleared, so each
	 * setData call appends to it again.
	 */
	private List<String> stills = new ArrayList<>();
	IpiaoResponse mResponse;
	/**
	 * Number of lines the plot shows while collapsed.
	 */
	private final int MAXLINES=4;
	private String TAG="film_detail";
	private boolean isExpand=false;
	public FragmentManager manager;
	public FilmDetailTrailerStillFragment trailerStillFragment;
	public Activity fActivity;
	public FilmDetailsBean filmDetailsBean;
	public TrailerStillBean trailerStillBean;
	private String userid;
	private String filmid;
	private String cityid;
	/**
	 * Read once in initListener: it decides whether buy_btn gets a click handler or only a gray
	 * background.
	 */
	private final boolean mClickable;
	/**
	 * When this is 1, the buy button finishes the activity instead of opening cinema selection.
	 */
	private int from;
	public  FilmDetailActivityPresenter(DroidApplication appContext, FragmentManager manager, String userid, String filmid, String cityId, boolean btnClickable,int from) {
		super(appContext);
		this.manager = manager;
		// Captured once here, so findViews and the fetches all work on this activity.
		this.fActivity = appContext.CurrentActivity();
		this.userid=userid;
		this.filmid = filmid;
		this.cityid = cityId;
		this.mClickable = btnClickable;
		this.from=from;
	}

	@Override
	public void onMessageReceived(int boxID, Bundle letter) {
		super.onMessageReceived(boxID, letter);
		switch (boxID) {
			case BoxId.FILM_FILM_DETAIL:
				mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
				LogUtil.logd("获取到影片详情的数据------>" + (mResponse != null ? mResponse.getResult() : null));
				// A null or unsuccessful response is dropped without any change to the views.
				if (mResponse != null) {
					if(mResponse.isSuccess()){
						filmDetailsBean = mResponse.readObject(FilmDetailsBean.class);
						LogUtil.logd("Scorespost----\u003e" + filmDetailsBean.getScorespost());

						setData(filmDetailsBean);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailed(int error, String message) {
		super.onFailed(error, message);
		Log.d(TAG, "onFailed()-----running");
		Log.d(TAG, error + "---message---" + message);

	}

	public void findViews() {
		top_imgbg = (ImageView) fActivity.findViewById(R.id.film_detail_top_imgbg);
		movie_poster = (SimpleDraweeView) fActivity.findViewById(R.id.film_detail_movie_poster);
		movie_zname = (TextView) fActivity.findViewById(R.id.film_detail_movie_zname);
		movie_yname = (TextView) fActivity.findViewById(R.id.film_detail_movie_yname);
		score_tv = (TextView) fActivity.findViewById(R.id.film_detail_score_tv);
		movie_type = (TextView) fActivity.findViewById(R.id.film_detail_movie_type);
		movie_time = (TextView) fActivity.findViewById(R.id.film_detail_movie_time);
		showing_date = (TextView) fActivity.findViewById(R.id.film_detail_movie_showing);
		director_tv = (TextView) fActivity.findViewById(R.id.film_detail_director_tv);
		to_star_tv = (TextView) fActivity.findViewById(R.id.film_detail_to_star_tv);

		plot_tv = (TextView) fActivity.findViewById(R.id.film_detail_plot_tv);
		score_rb = (RatingbarView) fActivity.findViewById(R.id.film_detail_score_rb);
		buy_btn = (Button) fActivity.findViewById(R.id.film_detail_buy_ticket);
		plot_more_btn = (ImageButton) fActivity.findViewById(R.id.film_detail_plot_more_btn);
		trailer_and_still = (FrameLayout) fActivity.findViewById(R.id.film_detail_trailer_and_still);

		back_btn = (ImageButton) fActivity.findViewById(R.id.film_detail_back);
		share_btn = (ImageButton) fActivity.findViewById(R.id.film_detail_share);
		collect_btn = (ImageButton) fActivity.findViewById(R.id.film_detail_collect);
		no_data= (TextView) fActivity.findViewById(R.id.film_detail_trailer_and_still_tv);
		no_data.setVisibility(View.GONE);
		movie_yname.setVisibility(View.INVISIBLE);
		/*暂时不做分享和收藏*/
		share_btn.setVisibility(View.GONE);
		collect_btn.setVisibility(View.GONE);
		// The request is sent after the views are bound, so the reply has widgets to fill.
		appContext.execute(new FilmManager.getFilmDetails(getClass(), BoxId.FILM_FILM_DETAIL, userid, filmid));

		initListener();
	}

	public void setData(FilmDetailsBean bean) {
		Log.d(TAG, "电影海报图片url-----\u003e" + bean.getImg_url() + bean.getLitpic());
		// The poster URL is img_url followed by litpic. For example, "img/" and "p.jpg" give
		// "img/p.jpg".
		if(bean.getImg_url() != null && bean.getLitpic() != null && ValidateHelper.isNotEmptyString(bean.getImg_url()+bean.getLitpic())) {
			// Parse or load errors are swallowed so the text fields below still get filled.
			try {
				Uri uri = Uri.parse(bean.getImg_url()+bean.getLitpic());
				movie_poster.setImageURI(uri);
			}catch (Exception e){

			}
			ImageRequestBuilder builder= ImageRequestBuilder.newBuilderWithSource(Uri.parse(bean.getImg_url()+bean.getLitpic()));
			ImageRequest imageRequest=builder.setProgressiveRenderingEnabled(true).build();
			ImagePipeline pipeline=Fresco.getImagePipeline();
			// A second fetch of the same URI gives a decoded Bitmap for the blurred background.
			DataSource<CloseableReference<CloseableImage>> dataSource=pipeline.fetchDecodedImage(imageRequest,fActivity);
			// Because of CallerThreadExecutor, these callbacks run on the thread that delivers the
			// result. That is why the ImageView update is posted rather than set directly.
			dataSource.subscribe(new BaseBitmapDataSubscriber() {
				@Override
				public void onNewResultImpl(@Nullable final Bitmap bitmap) {
					if (bitmap == null) {
						Log.d(TAG, "bitmap == null +++++++++++++++++++===================");
						T.show(fActivity, "获取海报数据失败", Toast.LENGTH_SHORT);

						return;
					}
					// The blur runs on the delivering thread, and only the finished bitmap is
					// handed to the view.
					final Bitmap blurred = BlurBitmap.blur(fActivity, bitmap);
					//修改UI线程
					top_imgbg.post(new Runnable() {
						@Override
						public void run() {
							top_imgbg.setImageBitmap(blurred);
						}
					});
				}

				@Override
				public void onFailureImpl(DataSource dataSource) {
					Log.d(TAG, String.valueOf(dataSource.getFailureCause()));
					Log.d(TAG, "onFailureImpl ============== +++++++++++++++++++===================");
					T.show(fActivity, "获取海报数据失败", Toast.LENGTH_SHORT);
				}
			},CallerThreadExecutor.getInstance());

		}
		movie_zname.setText(bean.getTitle());
		score_tv.setText(bean.getMyscores());
		score_rb.setStar(bean.getMyscores());
		movie_type.setText("类型："+bean.getSort());
		movie_time.setText("片长："+bean.getRuntime()+"分钟");
		showing_date.setText("上映："+bean.getShow_date_h5());
		director_tv.setText(bean.getDirector());
		to_star_tv.setText(bean.getArtist());
		plot_tv.setText(bean.getDescription());
		// When the bean has no covers, the fragment is skipped and the placeholder text is shown
		// instead.
		if (0 < bean.getCovers().size()) {
			if(ValidateHelper.isEmptyString(bean.getPrevue_pic())&&ValidateHelper.isNotEmptyString(bean.getPrevue())){
				stills.add("res://drawable-xhdpi/" + R.drawable.default_trailer_pic);
			}else {
				if(ValidateHelper.isNotEmptyString(bean.getPrevue_pic())){
					stills.add(bean.getPrevue_pic());
				}
			}

			for (int i=0;i<bean.getCovers().size();i++){
				stills.add(bean.getCovers().get(i));
			}
			// The fragment is created once. Later setData calls add to stills but do not replace
			// the fragment.
			if (null == trailerStillFragment) {
				trailerStillFragment = new FilmDetailTrailerStillFragment();
				Bundle bundle=new Bundle();
				bundle.putStringArrayList("still", (ArrayList<String>)stills);
				bundle.putString("trailer",bean.getPrevue());
				trailerStillFragment.setArguments(bundle);
				// commitAllowingStateLoss keeps the commit from throwing if the reply arrives
				// after the activity has saved its state.
				manager.beginTransaction().replace(trailer_and_still.getId(), trailerStillFragment).commitAllowingStateLoss();
			}

		}else {
				no_data.setVisibility(View.VISIBLE);
		}
	}



	public void initListener() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fActivity.finish();
			}
		});

		/* 简介超过最大行数时折叠显示 */

		plot_tv.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed once the plot text is set, so the check runs on one such layout pass only.
						if (TextUtils.isEmpty(plot_tv.getText())) {
							return;
						}
						plot_tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						// getLineCount is only meaningful after layout, which is why this check
						// lives in a global layout listener.
						if(plot_tv.getLineCount()>MAXLINES)  {
							plot_tv.setEllipsize(TextUtils.TruncateAt.END);
							plot_tv.setMaxLines(MAXLINES);
						}

					}
				});
		plot_more_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**展开和收缩*/
				if (!isExpand) {
					plot_tv.setEllipsize(null);
					plot_tv.setMaxLines(Integer.MAX_VALUE);
					isExpand = true;
					plot_more_btn.setImageResource(R.drawable.ic_collapse_large_holo_light);
					plot_tv.requestLayout();
				} else {
					isExpand = false;
					plot_tv.setEllipsize(TextUtils.TruncateAt.END);
					plot_tv.setMaxLines(MAXLINES);
					plot_more_btn.setImageResource(R.drawable.ic_expand_large_holo_light);
					plot_tv.requestLayout();
				}
			}
		});

		share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		collect_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// The choice is made once, when initListener runs. Changing mClickable afterwards has no
		// effect.
		if (mClickable) {
			buy_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(from==1){
						fActivity.finish();
					}else{
						try {
							// filmDetailsBean stays null until the detail reply arrives. The catch
							// makes a tap before then do nothing.
							ChooseCinemaActivity.actionStart(fActivity, filmDetailsBean.getTitle(), cityid, filmDetailsBean.getAid(), null);
						}catch (Exception e){}
					}
				}
			});
		} else {
			// A disabled buy button gets no listener, only the gray background.
			buy_btn.setBackgroundResource(R.drawable.btn_gray_bg);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
