/*
 * Renders a fixed horizontal row of non-clickable tag labels from a string array handed to
 * getInstance. The first tag uses the solid style and every later tag the stroke style, and a null
 * or empty array yields no items.
 */
package com.zenvoria.client.a.fragment.film;

import android.support.v7.widget.LinearLayoutManager;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.fragment.BaseHorizontalSingleRecyclerViewFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.provider.film.TagProvider;
import com.zenvoria.client.a.provider.film.TagSolidProvider;
import com.zenvoria.client.a.provider.film.TagStrokeProvider;

import java.util.List;

public class FilmTagFragment extends BaseHorizontalSingleRecyclerViewFragment {
	/**
	 * Kept only in this field and not in the arguments Bundle, so it is set solely through
	 * getInstance.
	 */
	String[] arg;

	public static FilmTagFragment getInstance(String[] datas) {
		FilmTagFragment mFilmTagFragment = new FilmTagFragment();
		mFilmTagFragment.arg = datas;
		return mFilmTagFragment;
	}

	@Override
	public int getOrientation() {
		return LinearLayoutManager.HORIZONTAL;
	}

	@Override
	public List<Item> getItems(List<Item> items) {
		if (arg != null) {
			if (arg.length != 0) {
				for (int i = 0; i < arg.length; i++) {
					TagProvider mProvider = null;
					// Index 0 gets the solid look, so [a, b, c] shows a solid, then b and c
					// outlined.
					if (i == 0) {
						mProvider = new TagSolidProvider();
					} else {
						mProvider = new TagStrokeProvider();
					}
					Item item = new Item.Builder(mActivity).setItemClickable(false).withProvider(mProvider).setData(arg[i]).setLayout(R.layout.itemlayout_tag_layout).endConfig().build();
					items.add(item);

				}
			}
		}
		return items;
	}
}
