/*
 * Animates expanding and collapsing a detail layout inside list items, keeping per-item state in
 * three maps keyed by position. The constructor fills the expand flag and last height for every
 * index of the given list, so startAnimation needs a position below that size. Each call cancels
 * that position's running animator, measures the content height, flips the flag and animates the
 * layout height from the last recorded height to the measured height or to 0. Every frame writes
 * the current height back, so a reversal starts where the previous animation stopped.
 */
package com.zenvoria.client.a.utils.anim;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.zenvoria.client.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对item的expandView的展开动画封装类
 */
public class ItemAnimation {

    public Map<Integer, Boolean> ItemisExpand = new HashMap<Integer, Boolean>(); //缓存动画展开状态
    //动画执行中获取高度
    public Map<Integer, Integer> ItemStartHeight = new HashMap<Integer, Integer>(); 
    //每个item当前执行中的动画
    private Map<Integer, ValueAnimator> itemAnimators = new HashMap<Integer, ValueAnimator>();

    public ItemAnimation(List<?> mList) {
        int length = mList.size();
        for (int i = 0; i < length; i++) {
        	ItemisExpand.put(i, false);
        	ItemStartHeight.put(i, 0);
        }
    }

    /**
     * @Description: 展开或折叠动画
     */
    public void startAnimation(final ImageView show_coupon,final LinearLayout llcouponPrice,final View line,
			final int position) {
        
        // Cancelling first stops an older animator from writing heights for this position while
        // the new one runs.
        ValueAnimator running = itemAnimators.get(position);
        if (running != null) {
            running.cancel();
        }
        
        //测量得到llcouponPrice的高度
        final int p = getMeasureHeight(llcouponPrice);
        
        //若没有展开，执行展开动画，否则执行关闭动画
        if (!ItemisExpand.get(position)) {
        	show_coupon.setImageResource(R.drawable.filesession_down_arrow);
        } else {
        	show_coupon.setImageResource(R.drawable.filesession_up_arrow);
        }
        
        final int start;
        final int end;
        
        if (!ItemisExpand.get(position)) {
            // Example: an item expanding toward 200 px and tapped again at 120 px collapses from
            // 120 to 0 instead of jumping back to full height.
            start = ItemStartHeight.get(position);
            end = p;
            ItemisExpand.put(position, true);
            line.setVisibility(View.INVISIBLE);
        } else {
            start = ItemStartHeight.get(position);
            end = 0;
            ItemisExpand.put(position, false);
        }

        //生成动画控制器，参数整型变化，范围从start到end
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        itemAnimators.put(position, valueAnimator);

        //立即获取绘制视图组件
        final ViewGroup.LayoutParams params = llcouponPrice.getLayoutParams();

        //animator在更新值的时候调用了onAnimationUpdate方法
        //获取渐变变量curValue进行逻辑操作
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (Integer) animation.getAnimatedValue();
                //整型参数，设置上显示
                params.height = curValue;
                // Setting the params again makes the layout pick up the changed height on each
                // frame.
                llcouponPrice.setLayoutParams(params);
                //记录执行中变化高度
                ItemStartHeight.put(position, curValue);

            }
        });
        //扩展：设置监听动画开始，结束，取消与动画重复
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
            	// The divider comes back only if the item is collapsed when the animation
            	// finishes; it was hidden when expansion began.
            	if (!ItemisExpand.get(position)) {
            		line.setVisibility(View.VISIBLE);
            	}
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }

        });
        
        //设置动画时间
        valueAnimator.setDuration(500);
        valueAnimator.start();
        
    }

    /**
     * Sets the view's height param to WRAP_CONTENT before measuring; the animator then overwrites
     * that height with its start value on the first frame.
     */
    public int getMeasureHeight(View v) {
    	// 获取LinearLayout宽度 
    	int w = v.getMeasuredWidth();
    	// 获取LayoutParams 
    	ViewGroup.LayoutParams params = v.getLayoutParams(); 
    	// 高度设为WRAP_CONTENT 
    	params.height = ViewGroup.LayoutParams.WRAP_CONTENT; 
    	// Measures at the view's current measured width and lets the height wrap content up to
    	// 1000 px, so taller content reports 1000; a view never measured has width 0.
    	int widthSpec = View.MeasureSpec.makeMeasureSpec(w,View.MeasureSpec.EXACTLY); 
    	int heightSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST); 
    	// 分析出了每个子View对应的宽高 
    	v.measure(widthSpec, heightSpec); 
    	// 最后就可以获取内容的实际高度了。 
    	int measureHeight = v.getMeasuredHeight();
        
        return measureHeight;
    }
}
