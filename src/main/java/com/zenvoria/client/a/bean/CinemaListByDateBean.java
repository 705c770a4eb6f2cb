/*
 * Groups cinemas by date under one film. filmInfo holds the film's fields, and each CinemaList
 * pairs a date string with the CinemaListBean entries for that date.
 */
package com.zenvoria.client.a.bean;

import java.util.List;

public class CinemaListByDateBean extends BaseBean {
    public CinemaListByDateBean.FilmInfo filmInfo;
    public List<CinemaList> cinemaList;
    /**
     * A non-static inner class, so each FilmInfo holds a reference to an enclosing
     * CinemaListByDateBean and must be created as outer.new FilmInfo().
     */
    public class FilmInfo {
        public String aid; //电影id
        public String title;   //电影名称
        public String filmids; //电影影院列表id
        public String runtime;     //电影时长
        public String myscores;    //电影影评分数
    }
    public static class CinemaList {
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<CinemaListBean> getList() {
            return list;
        }

        public void setList(List<CinemaListBean> list) {
            this.list = list;
        }

        /**
         * Public as well as reachable through getList and setList, so direct writes skip the
         * setter.
         */
        public List<CinemaListBean> list;
    }
}
