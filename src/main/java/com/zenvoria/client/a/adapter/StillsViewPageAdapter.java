/*
 * Pager adapter that shows one full-size image per page from a list of image strings, loading each
 * through the application's fresco helper. Each page is built as a plain view and removed when the
 * pager drops it. Tapping any image finishes the current activity.
 */
package com.zenvoria.client.a.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;

import java.util.ArrayList;
import java.util.List;

public class StillsViewPageAdapter extends PagerAdapter {
    private DroidApplication context;
    private List<String> stills = new ArrayList<String>();

    public StillsViewPageAdapter(DroidApplication context, List<String> stills) {
        this.context = context;
        this.stills = stills;
    }

    @Override
    public int getCount() {
        return stills.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself, so the page and its key are the same object.
        return view == o;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("STILLS_TAG", "instantiateItem------>is running");
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setLayoutParams(mParams);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // Scale type CENTER is set on the hierarchy first; onBind is then given FIT_CENTER.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
        context.fresco.onBind(imageView, stills.get(position), ScalingUtils.ScaleType.FIT_CENTER);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes whichever activity the application reports as current, so a tap on an
                // image dismisses the viewer.
                context.CurrentActivity().finish();
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page built in instantiateItem so the container does not keep stale views.
        container.removeView((SimpleDraweeView) object);
    }
}
