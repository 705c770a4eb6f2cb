// Stand-in for the Baidu map SDK's MapController (no registry serves it): holds the centre and zoom of a MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Zoom levels run from 3 to 19; zoomIn and zoomOut return false at the ends.
 */
public class MapController {
    GeoPoint center;
    float zoom = 12;

    // taps are not simulated
    public void enableClick(boolean clickable) {
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(3, Math.min(19, zoom));
    }

    public boolean zoomIn() {
        float old = zoom;
        setZoom(zoom + 1);
        return zoom != old;
    }

    public boolean zoomOut() {
        float old = zoom;
        setZoom(zoom - 1);
        return zoom != old;
    }
}
