/*
 * Wraps each page layout in a shared frame that holds a custom action bar, then looks up that bar,
 * its container and a divider line so subclasses can reach them. The setContentView overrides must
 * run before any getter or visibility call, because the fields are only filled there. A tap on the
 * bar's left item closes the activity with a left-to-right slide.
 */
package com.zenvoria.client.a.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.i.OnActionItemSelectListener;
import com.zenvoria.client.a.view.ActionBar;

/** 支持自定义actionbar
 *
 */
public class ActionBarActivity extends FragmentActivity implements OnActionItemSelectListener {

	/**
	 * These stay null until a setContentView variant runs, and they also stay null if the inflated
	 * layout has no view with the matching id.
	 */
	private ActionBar actionBar;
	private FrameLayout actionBarLayout;
	private View line;
	private boolean hasActionBar = true;
	@SuppressWarnings("unused")
	private boolean hasTabBar = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	public void setContentViewOld(int layoutResID) {
		super.setContentView(layoutResID);

		// super.setContentView is called directly here, so the layout is not wrapped in
		// frame_with_actionbar and the lookups only succeed if the page layout itself contains
		// these ids.
		actionBar = (ActionBar) findViewById(R.id.actionBar);
		actionBarLayout = (FrameLayout) findViewById(R.id.frame_actionBar_container);

	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated with a null parent and handed to setContentView(View), which
		// places it inside the wrapper frame. This is the only path that assigns line, so
		// setActionbarVisible depends on it.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		setContentView(view);
		actionBar = (ActionBar) findViewById(R.id.actionBar);
		actionBarLayout = (FrameLayout) findViewById(R.id.frame_actionBar_container);
		line  = findViewById(R.id.line);
	}


	@Override
	public void setContentView(View view) {
		// The wrapper layout becomes the real content view. Index 0 puts the page view before the
		// existing children of frame_content_root, so those children draw on top of it.
		super.setContentView(R.layout.frame_with_actionbar);

		FrameLayout root = (FrameLayout) findViewById(R.id.frame_content_root);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		root.addView(view, 0, lp);

		actionBar = (ActionBar) findViewById(R.id.actionBar);
		actionBarLayout = (FrameLayout) findViewById(R.id.frame_actionBar_container);
	}


	public ActionBar getSupportActionBar() {
		return actionBar;
	}

	public FrameLayout getActionBarLayout() {
		return actionBarLayout;
	}


	@Override
	public void onActionItemSelected(ActionBar actionBar,
			View itemView, int itemId) {
		// Only the left container id closes the page. Every id, including that one, is then logged
		// at error level.
		if (itemId == R.id.frame_actionbar_left_container) {
			doFinish();
		}
		Log.e(getClass().getSimpleName(), "itemId"+" = "+itemId);

	}


	public void doFinish() {
		// overridePendingTransition must follow finish() directly to replace the exit animation.
		// It uses the same resource pair that Trans.SLIDE_RIGHT returns.
		finish();
		overridePendingTransition(R.anim.push_in_left_to_right, R.anim.push_out_left_to_right);

	}


	/**
	 * Precondition: both actionBar and line must be non-null, meaning the layout was set through
	 * setContentView(int) and contains both views.
	 */
	public void setActionbarVisible(boolean isVisible) {
		if(isVisible){
			actionBar.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}else {
			actionBar.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}


	public void setOnActionItemClickListener(OnActionItemSelectListener onActionItemClickListener) {

		// The call does nothing when no action bar was found, so a listener set before
		// setContentView is dropped.
		if (actionBar != null)
			actionBar.setOnActionItemClickListener(onActionItemClickListener);
	}
}
