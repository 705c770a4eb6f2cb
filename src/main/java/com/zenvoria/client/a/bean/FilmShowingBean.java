/*
 * Carries a cinema's details, one film's details, a list of films each with grouped showings, and
 * a tip text, all as public fields that callers read and write directly.
 */
package com.zenvoria.client.a.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class FilmShowingBean extends BaseBean {
    public CinemaInfo cinemaInfo ;
    public FilmInfo filmInfo ;
    public List<FilmShowing> film_showing ;
    public String tips ;
    
    /**
     * Non-static inner class, so each instance belongs to an enclosing FilmShowingBean and outside
     * code must create it with outer.new CinemaInfo().
     */
    public class CinemaInfo{
        public String aid ;
        public String title ;
        public String address ;
        public String myscores ;
        public String[] tags ;
        public String cinemaid ;
        public String tel ;
        public String baidu_x ;
        public String baidu_y ;
    }

    public class FilmInfo{
        public String aid ;
        public String title ;
        public String myscores ;
        public String runtime ;
    }
    
    public class FilmShowing{
        public String aid ;
        public String title ;
        public String myscores ;
        public String litpic ;
        public String runtime ;
        public int is_click ;
        /**
         * LinkedHashMap keeps its keys in insertion order, so iteration follows the order the
         * entries were put in.
         */
        public LinkedHashMap<String , List<Showing>> showings ;
    }

    public class Showing{
        public String cinemaid ;
        public String film_id ;
        public String show_date ; 
        public String duration ;
        public String s_time ; 
        public String e_time ;
        public String standard_price ;
        public String sale_price ;
        public String seq_no ;
        public ActivityBean activity ;
        public HallInfo hall_info ;
        public String source ;
        public String status ;
        public String language ;
        public String dimensional ;
    }
    
    public class HallInfo{
        public String hall_name ;
    }
    
    /**
     * Inside this class the name ActivityBean means this nested class and hides the package-level
     * ActivityBean.
     */
    public class ActivityBean {
        public String status;
        public String activity_name;
        public String price;
        public String add_time;
    }
}
