/*
 * Pager over per-date showtime pages. The constructor creates every FilmTimesFragment up front
 * from two parallel lists. getItem and getChildFragment return those same instances, so a caller
 * can reach a page's fragment directly by index.
 */
package com.zenvoria.client.a.adapter.film;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvoria.client.a.action.IMovieTimes;
import com.zenvoria.client.a.bean.FilmShowingBean;
import com.zenvoria.client.a.fragment.film.FilmTimesFragment;

import java.util.ArrayList;
import java.util.List;

public class FilmTimesFragmentAdapter extends FragmentStatePagerAdapter {

    List<String> mDates;

    List<FilmTimesFragment> mFragments;

    /**
     * One showtimes page per date, built up front; dates.get(i) is the title of the page for
     * list.get(i).
     */
    public FilmTimesFragmentAdapter(FragmentManager fm, List<String> dates, List<List<FilmShowingBean.Showing>> list, IMovieTimes iMovieTimes) {
        super(fm);
        mDates = dates;
        mFragments = new ArrayList<>();
        // The page count follows list. dates must hold at least list.size() entries: extra dates
        // are ignored, and fewer throws IndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            mFragments.add(FilmTimesFragment.getInstance(dates.get(i), list.get(i), iMovieTimes));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public FilmTimesFragment getChildFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from dates by page index, so they match the fragments only while both
        // lists keep the same order.
        return mDates.get(position);
    }
}
