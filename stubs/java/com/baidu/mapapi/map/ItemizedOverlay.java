// Stand-in for the Baidu map SDK's ItemizedOverlay (no registry serves it): a list of markers on a MapView.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Items without a marker of their own use the default one. Nothing draws or taps here; onTap is for
 * subclasses.
 */
public class ItemizedOverlay<Item extends OverlayItem> {
    private final Drawable defaultMarker;
    private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
    }

    public void addItem(OverlayItem item) {
        if (item.getMarker() == null) item.setMarker(defaultMarker);
        items.add(item);
    }

    public void addItem(List<OverlayItem> list) {
        for (OverlayItem item : list) {
            addItem(item);
        }
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    public ArrayList<OverlayItem> getAllItem() {
        return new ArrayList<OverlayItem>(items);
    }

    public void removeAll() {
        items.clear();
    }

    protected OverlayItem createItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
