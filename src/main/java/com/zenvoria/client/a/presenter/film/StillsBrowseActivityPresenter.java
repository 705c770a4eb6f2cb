/*
 * Shows a swipeable browser of still images. The constructor stores the list of image strings and
 * the tapped position. initView, which needs the current activity's layout to contain the pager,
 * attaches an adapter over that list and opens it at the tapped image.
 */
package com.zenvoria.client.a.presenter.film;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.R;
import com.zenvoria.client.a.adapter.StillsViewPageAdapter;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class StillsBrowseActivityPresenter extends BasePresenter {
    public Activity sActivity;
    ViewPager viewPager;

    StillsViewPageAdapter adapter;
    private List<String> stills = new ArrayList<String>();
    private List<SimpleDraweeView> list = new ArrayList<>();

    private int clickindex;

    /**
     * The activity is taken from the application when the presenter is built, not when initView
     * runs.
     */
    public StillsBrowseActivityPresenter(DroidApplication appContext, List<String> stills, int clickindex) {
        super(appContext);
        sActivity = appContext.CurrentActivity();
        this.stills = stills;
        this.clickindex = clickindex;
    }

    public void initView() {
        viewPager = (ViewPager) sActivity.findViewById(R.id.stills_browse_viewpager);
        Log.d("STILLS",stills.toString());
        adapter = new StillsViewPageAdapter(appContext,stills);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an out-of-range index, so a clickindex past the end opens the last
        // still.
        viewPager.setCurrentItem(clickindex);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
