/*
 * Builds one FilmGalleryFragment per showing in the constructor and hands them out by position to
 * the pager. The page count is read from the same list, so it matches the fragment count only
 * while that list stays unchanged after construction.
 */
package com.zenvoria.client.a.adapter.film;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvoria.client.a.bean.FilmShowingBean;
import com.zenvoria.client.a.fragment.film.FilmGalleryFragment;

import java.util.ArrayList;
import java.util.List;

public class FilmGalleryFragmentAdapter extends FragmentStatePagerAdapter {

    List<Fragment> mFragments;

    List<FilmShowingBean.FilmShowing> mList;

    public FilmGalleryFragmentAdapter(FragmentManager fm, List<FilmShowingBean.FilmShowing> list) {
        super(fm);
        mList = list;
        mFragments = new ArrayList<>();
        Fragment mFragment;
        // Fragments are created eagerly here rather than in getItem, so getItem only indexes the
        // prebuilt list.
        for (FilmShowingBean.FilmShowing object : list){
            mFragment = FilmGalleryFragment.getInstance(object);
            mFragments.add(mFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
