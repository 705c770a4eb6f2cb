// Stand-in for the Baidu map SDK's MapView (no registry serves it): a plain view that records centre, zoom and overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * No tiles are drawn. Child views (e.g. a bubble at a point) are laid out at the top left. The
 * centre and zoom live in the controller and survive onSaveInstanceState/onRestoreInstanceState.
 */
public class MapView extends ViewGroup {
    private final MapController controller = new MapController();
    private final List<Object> overlays = new ArrayList<Object>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Object> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return controller.center;
    }

    public float getZoomLevel() {
        return controller.zoom;
    }

    // no zoom controls are drawn
    public void setBuiltInZoomControls(boolean on) {
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putFloat("mapview_zoom", controller.zoom);
        if (controller.center != null) {
            state.putIntArray("mapview_center", new int[]{controller.center.getLatitudeE6(), controller.center.getLongitudeE6()});
        }
    }

    public void onRestoreInstanceState(Bundle state) {
        controller.setZoom(state.getFloat("mapview_zoom", controller.zoom));
        int[] center = state.getIntArray("mapview_center");
        if (center != null) controller.setCenter(new GeoPoint(center[0], center[1]));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public GeoPoint point;
        public int x, y, align;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int align) {
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
            this.align = align;
        }
    }
}
