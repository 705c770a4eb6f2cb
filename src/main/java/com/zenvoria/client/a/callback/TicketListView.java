/*
 * Callback for the film ticket list: banners, film data tagged by box id and max id with a
 * pull-down flag, and failures.
 */
package com.zenvoria.client.a.callback;

import com.zenvoria.client.net.volley.IpiaoResponse;

import java.util.List;

/**
 * 电影票回调接口
 */
public interface TicketListView {
	public void showBanner(List<?> banner);

	public void showFilmData(int boxId, int maxId, IpiaoResponse response, boolean ptrDown);

	public void showFailed(int error, String msg);
}
