/*
 * One page of shows plus a flag telling whether more pages follow.
 */
package com.zenvoria.client.bean.show;

import java.util.List;

public class ShowList {

    private String has_next;
    private List<Show> show_list;

    /**
     * Only the exact string "0" returns false; "1", null or any other text returns true.
     */
    public boolean hasNest() {
        return !"0".equals(has_next);
    }

    public List<Show> getShow_list() {
        return show_list;
    }

    public void setShow_list(List<Show> show_list) {
        this.show_list = show_list;
    }

    public String getHas_next() {
        return has_next;
    }

    public void setHas_next(String has_next) {
        this.has_next = has_next;
    }
}
