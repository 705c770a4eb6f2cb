/*
 * Shows a set of image URLs as a full-screen swipeable gallery, with a "current/total" counter.
 * The launching intent supplies a bundle that holds the URL list and either a default URL or a
 * start index. initInstance works out the start page, attaches a UrlPagerAdapter whose change
 * callback updates the counter, and then jumps to that page. The bottom back button closes the
 * screen.
 */
package com.zenvoria.client.activity.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.widget.galleryviewpager.BasePagerAdapter;
import com.zenvoria.client.widget.galleryviewpager.GalleryViewPager;
import com.zenvoria.client.widget.galleryviewpager.UrlPagerAdapter;

import java.util.List;

public class ImageGalleryViewPagerActivity extends BaseActivity {
  private GalleryViewPager mViewPager;
  private TextView tvIndex;
  private List<String> urlsList;
  private String default_url;
  private int index = 0;// 当前为第几张,默认是从第一张开始

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_imagegallery);
    findview();
    setListener();
    initInstance();
  }

  private void findview() {
    tvIndex = (TextView) findViewById(R.id.tvIndex);
    mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
  }

  private void setListener() {
    findViewById(R.id.btnBottomBack).setOnClickListener(this);
  }

  private void initInstance() {
    // A default_url, when given, picks the start page by its first equal entry in urls, and the
    // index extra is then ignored. If no entry matches, index stays 0.
    Bundle mbundle = getIntent().getBundleExtra("bundle");
    urlsList = mbundle.getStringArrayList("urls");
    default_url = mbundle.getString("default_url");
    if (default_url != null) {
      for (int i = 0; i < urlsList.size(); i++) {
        if (urlsList.get(i).equals(default_url)) {
          index = i;
          break;
        }
      }
    } else {
      index = mbundle.getInt("index");
    }

    UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, urlsList);

    pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {

      @Override
      public void onItemChange(int currentPosition) {
        // The counter is one-based, so position 2 of five images reads "3/5".
        tvIndex.setText((currentPosition + 1) + "/" + urlsList.size());
      }
    });
    // Keeps up to ten pages on each side of the current one alive while swiping.
    mViewPager.setOffscreenPageLimit(10);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setCurrentItem(index);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnBottomBack:
        finish();
        break;
      default:
        break;
    }
  }
}
