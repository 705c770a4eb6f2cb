/*
 * Callback for cinema lists that receives a Baidu location fix and responses tagged by box id.
 */
package com.zenvoria.client.a.callback;

import com.baidu.location.BDLocation;
import com.zenvoria.client.net.volley.IpiaoResponse;

public interface CinemaListView extends BaseView {
	void onLocationSuccess(BDLocation location);

	void showSuccess(int boxId, IpiaoResponse response, boolean b);
}
