/*
 * Hosts one fragment container, R.id.frg_replace, and swaps fragments into it with the fade pair
 * from Trans.FADE. The begin and end helpers replace the current fragment under tag "list" without
 * touching the back stack. The add helper pushes the replacement under tag "add" onto the back
 * stack. The system back key is routed to a click on the action bar's left item, so that item's
 * handler decides what back does.
 */
package com.zenvoria.client.a.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.view.ActionBar;

public class MoreFragmentActivity extends BaseActivity {
	public Fragment fragment;
	public boolean isAddFragment;
	/**
	 * Index 0 is the enter animation and index 1 is the exit animation. The pair is fixed at
	 * construction, and every transaction in this class reuses it.
	 */
	public int[] animIn = Trans.FADE.getEnterAndExitAnim();
	public FragmentManager manager;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The manager is fetched before setContentView so the show methods can use it as soon as
		// onCreate returns. mActionBar is inherited and is used only after the layout is set.
		manager = getSupportFragmentManager();
		setContentView(R.layout.frg_replace);

		mActionBar.setDisplayHomeAsUpEnabled(true);
	}

	public void doShowBeginFragment(Fragment fragment) {
		// Only this method records the fragment field. doShowEndFragment performs the same replace
		// but leaves the field unchanged.
		this.fragment = fragment;
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(animIn[0], animIn[1]);
		transaction.replace(R.id.frg_replace, fragment, "list");
		// commitAllowingStateLoss still commits after the activity has saved its state. The
		// transaction can then be missing after a restore, but no IllegalStateException is thrown.
		transaction.commitAllowingStateLoss();
	}
	public void doShowEndFragment(Fragment fragment) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(animIn[0], animIn[1]);
		transaction.replace(R.id.frg_replace, fragment, "list");
		transaction.commitAllowingStateLoss();
	}

	public void doShowAddFragment(Fragment fragment) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(animIn[0], animIn[1]);
		transaction.replace(R.id.frg_replace, fragment, "add");
		// A null back-stack name lets popBackStack undo this replace. isAddFragment stays true
		// afterwards, because nothing in this class resets it.
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
		isAddFragment = true;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the system does not pop the back stack here. The
		// left item's click handler has to do it.
		mActionBar.getItemView(R.id.frame_actionbar_left_container).performClick();
	}

	@Override
	public void onActionItemSelected(ActionBar actionBar, View itemView,
			int itemId) {
		super.onActionItemSelected(actionBar, itemView, itemId);
	}
}
