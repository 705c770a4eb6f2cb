// Stand-in for the scroll callback of the modified Handmark pull-to-refresh library (no registry serves it).
package com.handmark.pulltorefresh.library;

public interface IScrollViewChange {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
