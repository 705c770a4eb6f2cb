/*
 * Scales and fades each gallery page linearly with its distance from the center, capped at one
 * page away.
 */
package com.zenvoria.client.a.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊翻页效果：中间一页原大小，离中间越远越小越淡（最小0.85倍、0.5透明度）
 */
public class PageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		// Pages beyond ±1 stay at the minimum. Position 0.5 gives scale 0.925 and alpha 0.75.
		float distance = Math.min(1f, Math.abs(position));
		float scale = 1f - (1f - MIN_SCALE) * distance;
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
	}
}
