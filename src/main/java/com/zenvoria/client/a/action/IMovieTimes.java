/*
 * Navigation callbacks a cinema showtimes screen calls to open cinema details, film details, seat
 * purchase, or a map.
 */
package com.zenvoria.client.a.action;

/**
 * 
 * ClientA
 * @Description  
 * 影院列表界面方法类：
 * 1.影城详情
 * 2.影片详情
 * 3.购票
 * 4.地图
 */
public interface IMovieTimes {
	  void goToCinemaInfoActivity(String cinemaId);
	  void goToMovieInfoActivity(String movieId);
	  void goToBuyTicketActivity(String cinemaId, String seqNo);
	  void goToBaiDuMapActivity(String address, String cinemaName, String baiduX, String baiduY);
}
