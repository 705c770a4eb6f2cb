/*
 * Plays rotation animations on an ImageView: rotateArrow turns an arrow half a turn, choosing
 * which half by a flag, and setRefleshAnimation spins a view around its center without stopping.
 */
package com.zenvoria.client.a.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zenvoria.client.utils.BaseUtil;

public class RotateUtils {
	/**
	 * 箭头旋转效果
	 * 
	 * @param arrow
	 *            箭头图标
	 * @param directionFlag
	 *            正反方向标记
	 */
	public static void rotateArrow(ImageView arrow, boolean directionFlag) {
		BaseUtil.LogI("directionFlag " + directionFlag);

		// Pivots are absolute pixels taken from the current size, so a view that is not yet laid
		// out (width and height 0) turns around its top-left corner.
		float pivotX = arrow.getWidth() / 2f;
		float pivotY = arrow.getHeight() / 2f;
		float fromDegrees = 0f; // 开始角度
		float toDegrees = 180f; // 结束角度
		if (!directionFlag) { // 反方向时从180度转到360度
			fromDegrees += 180;
			toDegrees += 180;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100); // 转动时间
		animation.setFillAfter(true); // 动画停止在结束的角度
		arrow.startAnimation(animation); // 开始转动
	}

	public static void setRefleshAnimation(ImageView iv) {
		// The pivot is relative to the view (half its width and height), so it stays centered at
		// any size; the spin repeats until the view's animation is cleared or replaced.
		Animation rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		rotate.setInterpolator(lir);
		rotate.setFillAfter(true);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setDuration(1000);
		iv.startAnimation(rotate);
	}
}
