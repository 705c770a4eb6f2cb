/*
 * A bare view whose only behaviour is painting its background with the line_color resource; its
 * size comes from the layout.
 */
package com.zenvoria.client.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zenvoria.client.R;

public class LineView extends View{

	public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if(isInEditMode()){
			return;
		}
	}
	
	public LineView(Context context, AttributeSet attr){
		super(context,attr);
		if(isInEditMode()){
			return;
		}
	}
	
	public LineView(Context context){
		super(context);
		if(isInEditMode()){
			return;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Applied after each measure pass, so any background set elsewhere is replaced with
		// line_color at the next layout.
		setBackgroundColor(getResources().getColor(R.color.line_color));
	}

}
