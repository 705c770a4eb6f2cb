/*
 * Holds one cinema entry as text fields plus a list of showings, each showing being a pair of
 * strings. Values are stored and returned as given, with no checks.
 */
package com.zenvoria.client.a.bean;

import java.util.List;

/**
 * Adds these fields on top of whatever BaseBean declares.
 */
public class CinemaListBean extends BaseBean{
    private String testId;//测试

    private String aid;
    private String title;
    private String shorttitle;
    private String litpic;
    private String address;
    private String cinemaid;
    private String arcrank;
    /**
     * minprice, distance and myscores are Strings, so sorting by them as text puts "10" before
     * "9". Parse them first to get numeric order.
     */
    private String minprice;
    private String distance;
    private String myscores;
    /**
     * Null until setShowing is called. The setter keeps the caller's list reference rather than
     * copying it.
     */
    private List<ShowingBean> showing;

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCinemaid() {
        return cinemaid;
    }

    public void setCinemaid(String cinemaid) {
        this.cinemaid = cinemaid;
    }

    public String getArcrank() {
        return arcrank;
    }

    public void setArcrank(String arcrank) {
        this.arcrank = arcrank;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMyscores() {
        return myscores;
    }

    public void setMyscores(String myscores) {
        this.myscores = myscores;
    }

    public List<ShowingBean> getShowing() {
        return showing;
    }

    public void setShowing(List<ShowingBean> showing) {
        this.showing = showing;
    }

    /**
     * Static, so it can be created on its own. Each entry pairs a time_str with a seq_no, and both
     * are kept as text.
     */
    public static class ShowingBean {

        private String time_str;
        private String seq_no;

        public String getTime_str() {
            return time_str;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public String getSeq_no() {
            return seq_no;
        }

        public void setSeq_no(String seq_no) {
            this.seq_no = seq_no;
        }
    }
}
