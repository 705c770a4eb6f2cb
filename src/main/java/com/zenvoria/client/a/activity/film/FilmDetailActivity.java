/*
 * Film detail screen. Both getIntent builders pack a film id, a city id, a clickable flag and the
 * logged-in user's id (empty when logged out); the longer one also adds a "from" code. onCreate
 * reads these back with defaults and hands them to a FilmDetailActivityPresenter, which looks up
 * the views. The activity's own action bar is hidden.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.presenter.film.FilmDetailActivityPresenter;

/**
 * 影片详情界面
 */
public class FilmDetailActivity extends BaseActivity {
	private FilmDetailActivityPresenter UIPresenter;
	public String filmId;
	public String userID;
	public String cityid;
	public String tag = getClass().getName();
	public int from;
	private boolean clickable;

	/**
	 * Same as the five-argument overload but leaves out "from", so onCreate reads it as 0.
	 */
	public static Intent getIntent(Context mContext, String aid, String cityid, boolean clickable) {
        Intent mIntent = new Intent(mContext, FilmDetailActivity.class);
        String userId = "";
        // The user id is captured when the Intent is built, not when the screen opens.
        if (SnsApp.getInstance().IsLogin()) {
			userId = SnsApp.getInstance().getLoginToken().getUserId();
		} 
        mIntent.putExtra("userID", userId);
        mIntent.putExtra("aid", aid);
        mIntent.putExtra("cityid", cityid);
        mIntent.putExtra("clickable", clickable);
        return mIntent;
    }
	public static Intent getIntent(Context mContext, String aid, String cityid, boolean clickable, int from) {
        Intent mIntent = new Intent(mContext, FilmDetailActivity.class);
        String userId = "";
        if (SnsApp.getInstance().IsLogin()) {
			userId = SnsApp.getInstance().getLoginToken().getUserId();
		} 
        mIntent.putExtra("userID", userId);
        mIntent.putExtra("aid", aid);
        mIntent.putExtra("cityid", cityid);
        mIntent.putExtra("clickable", clickable);
        mIntent.putExtra("from", from);
        return mIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_detail);
		mActionBar.setVisibility(false);
		filmId=getIntent().getStringExtra("aid");
		userID=getIntent().getStringExtra("userID");
		cityid =getIntent().getStringExtra("cityid");
		// Defaults apply when an extra is missing: clickable is true and from is 0. For example,
		// MovieTimesActivity passes from = 1.
		clickable = getIntent().getBooleanExtra("clickable", true);
		from = getIntent().getIntExtra("from", 0);
		UIPresenter = new FilmDetailActivityPresenter(appContext, getSupportFragmentManager(),userID,filmId,cityid,clickable,from);
		UIPresenter.findViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UIPresenter.onDestroy();
	}

}
