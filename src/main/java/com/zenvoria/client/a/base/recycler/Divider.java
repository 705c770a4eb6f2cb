/*
 * Reserves height pixels under every child through getItemOffsets, and onDraw paints a rectangle
 * into that gap. The line runs from left pixels past the list's left padding up to its right
 * padding edge.
 */
package com.zenvoria.client.a.base.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每项下方一条高 height 像素的线，左侧缩进 left 像素
 */
public class Divider extends RecyclerView.ItemDecoration {
    private final int left;
    private final int height;
    private final Paint paint = new Paint();

    public Divider(int left, int height, int color) {
        this.left = left;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws under every attached child, including the last.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin so it lands inside the reserved gap.
            // For example, a bottom of 200, a margin of 8 and a height of 2 fill y 208 to 210.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft() + left, top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
