/*
 * Shows details for one cinema by placing a CinemaDetailFragment, built from the cinema id in the
 * launch Intent, into the activity's frame. actionStart refuses to launch when the id is null or
 * empty and only logs.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.fragment.CinemaDetailFragment;
import com.zenvoria.client.utils.BaseUtil;

public class CinemaDetailActivity extends BaseActivity {
	private CinemaDetailFragment mCinemaDetailFragment;
	public static final String CINEMA_ID = "cinemaId";
	private FrameLayout mCinemaDetailView;

	public static void actionStart(Context context, String cinemaId) {
		// TextUtils.isEmpty treats null and an empty string alike, so neither value starts the
		// activity.
		if (TextUtils.isEmpty(cinemaId)) {
			BaseUtil.LogI(context.getClass().getName() + "cinemaId 不能为空");
		} else {
			Intent intent = new Intent(context, CinemaDetailActivity.class);
			intent.putExtra(CINEMA_ID, cinemaId);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_detail);
		initTitle();
		// findViews must come before initFragment, which needs the container's id for the replace
		// call.
		findViews();
		initFragment();
	}

	private void initTitle() {
		mActionBar.setActionItem(R.id.frame_actionbar_left_container,
				R.drawable.nav_btn_back, 2);
		mActionBar.setActionItem(R.id.frame_actionbar_title_container,
				"影院详情");
		mActionBar.setTextColor(Color.WHITE);
	}

	private void findViews() {
		mCinemaDetailView = (FrameLayout) findViewById(R.id.cinema_detail_View);
	}

	private void initFragment() {
		// The null check stops a second fragment from being built if initFragment runs again on
		// this instance.
		if (mCinemaDetailFragment == null) {
			mCinemaDetailFragment = CinemaDetailFragment
					.newInstance(getIntent().getStringExtra(CINEMA_ID));
			// commitAllowingStateLoss lets the transaction go ahead even after state has been
			// saved, at the cost that the change may be lost on restore.
			getSupportFragmentManager().beginTransaction()
					.replace(mCinemaDetailView.getId(), mCinemaDetailFragment)
					.commitAllowingStateLoss();
		}
	}
}
