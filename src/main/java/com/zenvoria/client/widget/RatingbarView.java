/*
 * Shows a horizontal row of star images and fills them in half-star steps. The constructor reads
 * the sizes, the star count and the three drawables from XML, then adds one ImageView per star,
 * each starting empty. setStar repaints those children from a half-star total. Once
 * setmClickable(true) has been called, a tap goes through setStar and then reports the 1-based
 * star number and the bound object to the OnRatingListener. Star views are made only in the
 * constructor, so later size or count setters do not rebuild them.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvoria.client.R;

public class RatingbarView extends LinearLayout {
	private int startCount = 0, starCount, divider;
	private float starImageSize, startImageHeight;

	private boolean mClickable = false;
	private Drawable starEmptyDrawable, starFillDrawable, startHalfDrawable;

	private OnRatingListener onRatingListener;
	private Object bindObject;

	public interface OnRatingListener {
		void onRating(Object bindObject, int rating);
	}



	public RatingbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);

		// Attributes are read by their position in the RatingBarView styleable, so that order must
		// hold: 0 width, 1 height, 2 count, 3 empty, 4 half, 5 fill drawable. Sizes default to 20
		// px and the count defaults to 5.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
		starImageSize = a.getDimension(0, 20.0f);
		startImageHeight = a.getDimension(1, 20.0f);
		starCount = a.getInteger(2, 5);
		starEmptyDrawable = a.getDrawable(3);
		starFillDrawable = a.getDrawable(5);
		startHalfDrawable = a.getDrawable(4);
		a.recycle();
		// With COMPLEX_UNIT_PX the value comes back unchanged, so every star gets a 15 px right
		// margin.
		divider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, context.getResources()
				.getDisplayMetrics());
		for (int i = 0; i < starCount; i++) {
			ImageView imageView = getStarImageView(context, attrs);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickable) {
						// setStar reads its argument in half-star units. Tapping the third star
						// passes "6", which shows three full stars, matching the 3 the
						// listener receives.
						setStar(String.valueOf((indexOfChild(v) + 1) * 2));
						if (onRatingListener != null)
							onRatingListener.onRating(bindObject, indexOfChild(v) + 1);
					}
				}
			});
			addView(imageView);
		}
	}

	/**
	 * 设置选中时候的星型图片
	 * 
	 */
	public void setStarFillDrawable(Drawable starFillDrawable) {
		// The drawable is only stored. It takes effect on the next setStar, and star images
		// already shown keep their current drawable.
		this.starFillDrawable = starFillDrawable;
	}

	/**
	 * 设置平常时候的星型图片
	 * 
	 * 
	 */
	public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
		this.starEmptyDrawable = starEmptyDrawable;
	}

	/**
	 * 设置选中一半的时候的星型图片
	 * 
	 */
	public void setStarHalfDrawable(Drawable starHalfDrawable) {
		this.startHalfDrawable = starHalfDrawable;
	}

	/**
	 * 设置星星的个数
	 * 
	 */
	public void setStarCount(int startCount) {
		this.starCount = starCount;
	}

	/**
	 * 设置星星的宽
	 * 
	 */
	public void setStarImageSize(float starImageSize) {
		this.starImageSize = starImageSize;
	}

	/**
	 * 设置星星的高
	 * 
	 */
	public void setStarImageHeight(float startImageHeight) {
		this.startImageHeight = startImageHeight;
	}

	/**
	 * 设置绑定对象
	 * 
	 * @param bindObject
	 */
	public void setBindObject(Object bindObject) {
		this.bindObject = bindObject;
	}

	public void setOnRatingListener(OnRatingListener onRatingListener) {
		this.onRatingListener = onRatingListener;
	}

	/**
	 * 设置是否可以点击
	 */
	public void setmClickable(boolean mClickable) {
		this.mClickable = mClickable;
	}

	private ImageView getStarImageView(Context context, AttributeSet attrs) {
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams para;
		para = new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(startImageHeight));
		para.setMargins(0, 0, divider, 0);
		imageView.setLayoutParams(para);
		imageView.setImageDrawable(starEmptyDrawable);
		imageView.setMaxWidth(10);
		imageView.setMaxHeight(10);
		return imageView;
	}


	public void setStar(String starCount) {

		// The string is parsed as a number and rounded to whole half-stars. For example, "7" gives
		// full stars at indexes 0 to 2, a half star at index 3 and the rest empty, and "6.6" also
		// rounds to 7.
		long totalCount = Math.round(Double.parseDouble(starCount));
		boolean ifHasHalf = false;
		int count = 0;
		if (totalCount % 2 == 0) {
			ifHasHalf = false;
			count = (int) (totalCount / 2);
		} else {
			ifHasHalf = true;
			count = (int) (totalCount / 2);
			count = count + 1;
		}
		for (int i = 0; i < count - 1; i++) {
			((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
		}
		// For a total of 0 the index is -1, so getChildAt returns null and the resulting exception
		// is caught here; the loop below still empties every star.
		try {
			if (ifHasHalf) {
				((ImageView) getChildAt(count - 1)).setImageDrawable(startHalfDrawable);
			} else {
				((ImageView) getChildAt(count - 1)).setImageDrawable(starFillDrawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = this.starCount - 1; i >= count; i--) {
			((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
		}
	}

}
