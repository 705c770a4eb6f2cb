/*
 * Cinema showtimes screen. It delegates Intent parsing and views to a MovieTimesActivityPresenter
 * and implements IMovieTimes, so the presenter can ask it to open cinema details, film details,
 * seat selection or a map. While resumed, it receives MyEvent from the default EventBus and passes
 * the event's touch flag and sender string on to the presenter. onCreate calls initGetIntent
 * before findViews, then gives the presenter the action bar and this callback.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zenvoria.client.R;
import com.zenvoria.client.a.action.IMovieTimes;
import com.zenvoria.client.a.activity.map.BaiDuMapActivity;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.others.MyEvent;
import com.zenvoria.client.a.presenter.film.MovieTimesActivityPresenter;
import com.zenvoria.client.utils.SPUtil;

import de.greenrobot.event.EventBus;

/**
 * 
 * ClientA
 * @Description   影城场次信息 Activity
 */
public class MovieTimesActivity extends BaseActivity implements IMovieTimes{
	private MovieTimesActivityPresenter UIPresenter;
  
	public static final String FILM_ID = "FILM_ID";
	public static final String CINEMA_ID = "CINEMA_ID";
	public String tag = getClass().getName();

	/**
	 * The FILM_ID and CINEMA_ID extras are what the presenter's initGetIntent receives in the
	 * Intent.
	 */
	public static Intent getIntent(Context mContext, String filmId, String cinemaId) {
		Intent mIntent = new Intent(mContext, MovieTimesActivity.class);
		mIntent.putExtra(FILM_ID, filmId);
		mIntent.putExtra(CINEMA_ID, cinemaId);
		return mIntent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		Log.w("Test", "———————onCreate————————");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_times);
		UIPresenter = new MovieTimesActivityPresenter(appContext, getSupportFragmentManager());
		UIPresenter.initGetIntent(getIntent());
		UIPresenter.findViews();
		UIPresenter.setActionBar(mActionBar);
		UIPresenter.setIMovieTimes(this);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(R.string.movie_tab);
	}

	public void onEvent(MyEvent event) {
		// The event object must be a Boolean. A null or any other type makes this line throw.
		boolean touchable = (Boolean) event.getObj();
		String from = event.getMsg();
		Log.e(getClass().getSimpleName(), "onEvent:" + touchable + " from:" + from);
		UIPresenter.setTouchMode(touchable, from);
	}

	@Override
	protected void onResume() {
		Log.w("Test", "———————onResume————————");
		super.onResume();
		// Registering in onResume and unregistering in onPause keeps the calls balanced and limits
		// event delivery to the time the screen is in the foreground.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UIPresenter.onDestroy();
	}

	@Override
	public void goToCinemaInfoActivity(String cinemaId) {
		CinemaDetailActivity.actionStart(this, cinemaId);
	}

	@Override
	public void goToMovieInfoActivity(String movieId) {
		// The city id comes from the stored "city_id" preference, or an empty string if it is
		// unset, and the from value passed is 1.
		startActivity(FilmDetailActivity.getIntent(this, movieId, SPUtil.get(appContext, "city_id", ""), true, 1));
	}

	@Override
	public void goToBuyTicketActivity(String cinemaId, String seqNo) {
		// Arguments go in the order seqNo, then cinemaId; the seat screen shows that second value
		// as its title.
		startActivity(ChoiceSeatActivity.getIntent(this, seqNo, cinemaId));
	}

	@Override
	public void goToBaiDuMapActivity(String address, String cinemaName, String baiduX, String baiduY) {
		// The map opens only when both coordinates are non-empty; otherwise the call does nothing.
		if (!TextUtils.isEmpty(baiduX) && !TextUtils.isEmpty(baiduY))
			startActivity(BaiDuMapActivity.getIntent(this, cinemaName, address, baiduX, baiduY));
	}
}
