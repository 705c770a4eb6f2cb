/*
 * Runs a three-page image guide in a ViewPager and decides where the user goes when they leave it.
 * They can leave by tapping the third page's image, or by flinging left on that page, which the
 * GestureDetector fed from the pager's touch listener catches. The "from" extra picks the exit.
 * With no extra, redirect() clears login state, records that the guide has been seen and opens
 * CityLocActivity. With any value, the screen just closes. The pause and resume hooks report the
 * screen to Umeng analytics.
 */
package com.zenvoria.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.adapter.NewGuidelinesPagerAdapter;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.others.OtherLogin;
import com.zenvoria.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LogoNewGuidelinesPage extends Activity {

	private ViewPager viewPager;
	private List<View> listViews;
	private SharedPreferences settings;
	private Intent intent;
	private ImageView ivGuide;

	private AlphaAnimation animationAsc, animationDesc;
	private final int Duration = 150;
	/**
	 * Null when the launching intent has no "from" extra; that selects the full first-run
	 * redirect, and any other value makes leaving the guide simply close this screen.
	 */
	private String from = null;
	private View view1, view2, view3;
	
	private ImageView btnStart;
	private NewGuidelinesPagerAdapter adapter;

	private GestureDetector detector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.from = getIntent().getStringExtra("from");
		setContentView(R.layout.logo_new_guidelines_view);
		// Private preferences file whose "newUser" flag redirect() sets to false.
		settings = getSharedPreferences("newUserRecord", MODE_PRIVATE);
		InitViewPager();
		detector = new GestureDetector(this, new GestureListener());
		// Pager touches go to the detector so a fling on the last page can end the guide; the
		// detector must exist before this listener can fire.
		viewPager.setOnTouchListener(new TouhListener());
		viewPager.setLongClickable(true);
	}

	/**
	 * Ends the first-run flow: drops cookies and stored login, writes the seen flags to both
	 * preference files, then starts CityLocActivity tagged "LogoNewGuide" and finishes, so Back
	 * does not return to the guide.
	 */
	private void redirect() {
		Util.clearCookies(this);
		OtherLogin.clearSharedPreference();
		OtherLogin.clearLogin(this);
		SnsApp app = (SnsApp) getApplication();
		app.clearLoginToken();
		SharedPreferences.Editor mEditor = app.getPreferenceEditor();
		// The app-wide flag is keyed by the version name, so it marks the guide as seen for this
		// version only.
		String key = DeviceHelper.getVersionName();
		mEditor.putBoolean(key, true);
		mEditor.commit();
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("newUser", false);
		editor.commit();
		intent = new Intent(this, CityLocActivity.class);
		intent.putExtra("from", "LogoNewGuide");
		startActivity(intent);
		finish();
	}

	private void InitViewPager() {
		ivGuide = (ImageView) findViewById(R.id.ivGuide);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		listViews = new ArrayList<View>();

		LayoutInflater mInflater = getLayoutInflater();
		// All three pages inflate the same layout and differ only in the background drawable of
		// its image view.
		view1 = mInflater.inflate(R.layout.new_guidelines_view, null);
		((ImageView)view1.findViewById(R.id.new_guidelines_view_img)).setBackgroundResource(R.drawable.new_guidelines_view1);
		view2 = mInflater.inflate(R.layout.new_guidelines_view, null);
		((ImageView)view2.findViewById(R.id.new_guidelines_view_img)).setBackgroundResource(R.drawable.new_guidelines_view2);
		view3 = mInflater.inflate(R.layout.new_guidelines_view, null);
		((ImageView)view3.findViewById(R.id.new_guidelines_view_img)).setBackgroundResource(R.drawable.new_guidelines_view3);
		listViews.add(view1);
		listViews.add(view2);
		listViews.add(view3);
		adapter = new NewGuidelinesPagerAdapter(listViews);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// The third page's image doubles as the start button, so a tap anywhere on it leaves the
		// guide the same way a fling does.
		btnStart = (ImageView)view3.findViewById(R.id.new_guidelines_view_img);
		btnStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (from == null) {
					redirect();
				} else {
					finish();
				}
			}
		});
	}

	public void onDestroy() {
		super.onDestroy();
		// Drops the page views and detector references once the activity is torn down.
		listViews.clear();
		adapter = null;
		listViews = null;
		detector = null;
	}

	private class TouhListener implements View.OnTouchListener {

		public boolean onTouch(View v, MotionEvent event) {
			// Every GestureListener callback returns false, so the detector reports events as
			// unconsumed and the ViewPager still pages normally.
			return detector.onTouchEvent(event);
		}

	}

	private class GestureListener implements GestureDetector.OnGestureListener {

		public boolean onDown(MotionEvent e) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
				// Exits only on the last page (index 2) when the fling starts more than 200 px to
				// the right of where it ends; for example, x 600 to 350 gives 250 and exits, while
				// 600 to 450 gives 150 and does nothing.
				if (viewPager.getCurrentItem()==2&&e1.getX() - e2.getX() > 200) {
					if (from == null) {
						redirect();
					} else {
						finish();
					}
				}
				return false;
		}

		public void onLongPress(MotionEvent e) {
			
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		public void onShowPress(MotionEvent e) {

		}

		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so Umeng can measure time spent on this screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
