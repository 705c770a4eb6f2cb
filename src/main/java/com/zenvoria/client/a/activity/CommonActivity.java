/*
 * Hosts test fragments inside a MoreFragmentActivity and caches each fragment by integer index in
 * one map, so a repeated request for the same index reuses the instance. onCreate builds the cache
 * and at once shows the TestFragment at index 1.
 */
package com.zenvoria.client.a.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.MoreFragmentActivity;
import com.zenvoria.client.a.fragment.TestFragment;
import com.zenvoria.client.a.fragment.TestHorizontalFragment;

import java.util.HashMap;
import java.util.Map;

public class CommonActivity extends MoreFragmentActivity {
	public static Intent getIntent(Context mContext) {
		Intent mIntent = new Intent(mContext, CommonActivity.class);
		return mIntent;
	}

	Map<Integer, Fragment> fragments;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must exist before showFragment runs, since that method both reads and fills this map.
		fragments = new HashMap<Integer, Fragment>();
		showFragment(1);

	}

	void showFragment(int index) {
		mActionBar.setTitle(R.string.movie_tab);
		// Both show methods share one map, so each index must be used by only one of them; this
		// cast expects a TestFragment at the index.
		TestFragment mFragment = (TestFragment) fragments.get(index);
		if (mFragment == null) {
			mFragment = TestFragment.getInstance(index);
			fragments.put(index, mFragment);
		}
		doShowBeginFragment(mFragment);
	}

	void showFragment2(int index) {
		// Same cache-or-create step as showFragment, but for TestHorizontalFragment and without
		// setting the title.
		TestHorizontalFragment mFragment = (TestHorizontalFragment) fragments
				.get(index);
		if (mFragment == null) {
			mFragment = TestHorizontalFragment.getInstance(index);
			fragments.put(index, mFragment);
		}
		doShowBeginFragment(mFragment);
	}


}
