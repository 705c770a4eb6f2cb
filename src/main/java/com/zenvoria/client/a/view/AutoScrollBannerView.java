/*
 * A FrameLayout that holds a ViewPager of images, with a row of dots pinned at the bottom centre.
 * URLs collect in urls. commit copies them, builds a new adapter and one dot per image, selects
 * the first dot and starts a self-reposting task that advances one page every delay milliseconds,
 * wrapping from the last page back to the first. Changes to the URLs, dot size or spacing after
 * commit take effect only at the next commit, while delay is read again on every run. Only the XML
 * constructor exists.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片横幅，底部居中一排圆点标出当前页。
 * 用法：removeList、addImageUrl…、设置圆点和间隔、commit（显示并开始轮播）。
 */
public class AutoScrollBannerView extends FrameLayout {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * ARGB colours: the unselected dots are half-transparent white, and the current dot is opaque
	 * white.
	 */
	private static final int DOT_COLOR = 0x80FFFFFF;
	private static final int DOT_SELECTED_COLOR = 0xFFFFFFFF;

	private final ViewPager viewPager;
	private final LinearLayout dotLayout;
	private final List<String> urls = new ArrayList<>();
	/**
	 * Size and spacing are in pixels, as they go straight into LayoutParams and padding. delay is
	 * in milliseconds.
	 */
	private int dotSpace = 10, dotSize = 10, delay = 3000;
	private OnItemClickListener onItemClickListener;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// The adapter is read on every run, so the task keeps working across commit and
			// releaseResource. With 0 or 1 page it skips the move but still reposts itself.
			int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
			if (count > 1) {
				// For example, with 3 pages, page 2 goes to (2+1)%3 = 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			// The task reposts itself, so the loop ends only when removeCallbacks removes it.
			postDelayed(this, delay);
		}
	};

	public AutoScrollBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotLayout = new LinearLayout(context);
		addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// The dots follow every page change, whether it comes from a swipe or from scrollTask.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	public void addImageUrl(String url) {
		urls.add(url);
	}

	public void removeList() {
		urls.clear();
	}

	public void setDotSpace(int dotSpace) {
		this.dotSpace = dotSpace;
	}

	public void setDotSize(int dotSize) {
		this.dotSize = dotSize;
	}

	/** 翻页间隔，毫秒 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/** 按已加的图片建页面和圆点，回到第一页并开始轮播 */
	public void commit() {
		// The copy means later addImageUrl or removeList calls cannot change the count this
		// adapter reports.
		final List<String> images = new ArrayList<>(urls);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				SimpleDraweeView image = new SimpleDraweeView(getContext());
				image.setImageURI(Uri.parse(images.get(position)));
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(v, position);
						}
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		dotLayout.removeAllViews();
		// dotSpace serves as the row's bottom padding and is also split into left and right
		// margins. For example, 10 gives 5 px on each side, so neighbouring dots sit 10 px apart.
		dotLayout.setPadding(0, 0, 0, dotSpace);
		for (int i = 0; i < images.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
			lp.leftMargin = lp.rightMargin = dotSpace / 2;
			dotLayout.addView(dot, lp);
		}
		selectDot(0);
		startAutoScroll();
	}

	private void selectDot(int position) {
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			// Each dot gets its own new oval on each call, because the selected dot needs a
			// different colour from the others.
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(i == position ? DOT_SELECTED_COLOR : DOT_COLOR);
			dotLayout.getChildAt(i).setBackgroundDrawable(circle);
		}
	}

	public void startAutoScroll() {
		// Removing first keeps at most one scrollTask pending, so calling this twice does not
		// double the paging speed.
		removeCallbacks(scrollTask);
		postDelayed(scrollTask, delay);
	}

	public void stopAutoScroll() {
		removeCallbacks(scrollTask);
	}

	/** 停止轮播并清空页面 */
	public void releaseResource() {
		stopAutoScroll();
		// stopAutoScroll runs first so that no task stays queued. Clearing the adapter then leaves
		// the pager with no pages.
		viewPager.setAdapter(null);
		dotLayout.removeAllViews();
	}
}
