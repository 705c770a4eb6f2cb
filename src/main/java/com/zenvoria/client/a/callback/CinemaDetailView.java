/*
 * Callback that receives a cinema detail bean, tagged by request box id.
 */
package com.zenvoria.client.a.callback;

import com.zenvoria.client.a.bean.CinemaDetailBean;

public interface CinemaDetailView extends BaseView {
	void showSuccess(int boxId, CinemaDetailBean Data);
}
