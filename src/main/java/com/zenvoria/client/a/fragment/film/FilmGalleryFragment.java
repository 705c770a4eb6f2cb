/*
 * One gallery page that shows a single film's poster, loaded from the film's litpic address.
 */
package com.zenvoria.client.a.fragment.film;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.a.base.fragment.BaseFragment;
import com.zenvoria.client.a.bean.FilmShowingBean;

/**
 * 影片画廊的一页：一部影片的海报(FilmGalleryFragmentAdapter 每部影片一页)。
 */
public class FilmGalleryFragment extends BaseFragment {
    private static final String ARG_LITPIC = "litpic";
    private FilmShowingBean.FilmShowing mFilm;

    public static FilmGalleryFragment getInstance(FilmShowingBean.FilmShowing film) {
        FilmGalleryFragment fragment = new FilmGalleryFragment();
        fragment.mFilm = film;
        Bundle args = new Bundle();
        // The poster address goes into the arguments Bundle because the platform keeps arguments
        // when it recreates a fragment. Fields set here, such as mFilm, are not kept.
        args.putString(ARG_LITPIC, film.litpic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole page is one SimpleDraweeView created in code, with no layout file.
        SimpleDraweeView poster = new SimpleDraweeView(inflater.getContext());
        poster.setImageURI(getArguments().getString(ARG_LITPIC));
        return poster;
    }
}
