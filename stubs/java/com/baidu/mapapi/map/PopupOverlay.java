// Stand-in for the Baidu map SDK's PopupOverlay (no registry serves it): the app never creates one.
package com.baidu.mapapi.map;

public class PopupOverlay {
    public void hidePop() {
    }
}
