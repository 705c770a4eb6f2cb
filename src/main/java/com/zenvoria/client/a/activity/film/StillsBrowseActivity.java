/*
 * Browses a film's stills at full size. getIntent packs the list of still strings and the tapped
 * position into an Intent, and onCreate reads both back and hands them to
 * StillsBrowseActivityPresenter, which builds the view. onDestroy passes teardown to the
 * presenter.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.presenter.film.StillsBrowseActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧照全部浏览
 */
public class StillsBrowseActivity extends BaseActivity {
    private List<String> stills = new ArrayList<>();
    private int clickindex;
    StillsBrowseActivityPresenter presenter;

    /**
     * The list is cast to ArrayList, so a caller passing another List type gets a
     * ClassCastException.
     */
    public static Intent getIntent(Context mContext, List<String> stills, int clickposition) {
        Intent mIntent = new Intent(mContext, StillsBrowseActivity.class);
        mIntent.putStringArrayListExtra("stills", (ArrayList<String>) stills);
        mIntent.putExtra("clickposition", clickposition);
        return mIntent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stills_browse);
        mActionBar.setVisibility(false);
        Intent intent = getIntent();
        stills = intent.getStringArrayListExtra("stills");
        // Defaults to 0, the first still, when the extra is missing.
        clickindex = intent.getIntExtra("clickposition", 0);
        presenter = new StillsBrowseActivityPresenter(appContext, stills, clickindex);
        presenter.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }


}
