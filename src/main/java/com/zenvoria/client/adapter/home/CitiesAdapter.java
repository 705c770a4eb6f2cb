/*
 * Feeds a city picker list with three kinds of row. Row 0 shows the located city, row 1 holds a
 * grid of hot cities, and each later row shows one city from the character list, with a letter
 * header that appears only when the letter changes. The row count comes from the head list, so
 * rows beyond the character list get an empty layout. Taps on a hot city are kept in selectedCity
 * and passed to the listener given to setOnViewClickListener; the located row and the listed rows
 * get no click handling here.
 */
package com.zenvoria.client.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.bean.location.CitiesList;
import com.zenvoria.client.bean.location.City;
import com.zenvoria.client.callback.OnViewClickListener;
import com.zenvoria.client.widget.SquareGridView;

public class CitiesAdapter extends BaseAdapter {
    private final Context mContext;
    private CitiesList citiesList;
    /**
     * locateCity fills row 0 and is returned by getItem(0); selectedCity is written only by a tap
     * in the hot-city grid.
     */
    private City locateCity, selectedCity;
    public LayoutInflater inflater;
    private OnViewClickListener<City> onViewClickListener;

    public void setOnViewClickListener(
            OnViewClickListener<City> onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public CitiesAdapter(Context context, CitiesList citiesList,
                         City locateCity) {
        inflater = LayoutInflater.from(context);
        this.citiesList = citiesList;
        mContext = context;
        this.locateCity = locateCity;
    }

    @Override
    public int getCount() {
        // The count is the head list's size, not the hot or character lists' sizes, so any row
        // past the end of the character list falls through to the empty view in getView.
        return citiesList.getHeadList().size();
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // Position 0 gives the located city only when its id is non-empty, and position 1 (the
        // hot-city grid) gives null. Any later row maps to the character list at position - 2, so
        // row 5 gives entry 3.
        if (position == 0) {
            if (!TextUtils.isEmpty(locateCity.getId())) {
                item = locateCity;
            }
        } else if (position != 1) {
            item = citiesList.getCity_character().getAll().get(position - 2);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; the holder only
        // gathers view references locally and is never stored as a tag.
        ViewHolder holder = new ViewHolder();
        if (position == 0) {
            convertView = inflater.inflate(R.layout.list_item_locate_city, null);
            holder.locateCity = (TextView) convertView
                    .findViewById(R.id.locateCity);
            holder.locateCity.setText(locateCity.getName());

        } else if (position == 1) {
            convertView = inflater.inflate(R.layout.list_item_hot_city, null);
            holder.citiesGridView = (SquareGridView) convertView
                    .findViewById(R.id.citiesGridView);
            final HotCityGridAdapter adapter = new HotCityGridAdapter(mContext);
            for (City city : citiesList.getHot_city()) {
                adapter.add(city);
                holder.citiesGridView.setAdapter(adapter);
            }
            holder.citiesGridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Here position is the grid cell index, shadowing the list row, so the
                            // city comes from the hot-city adapter. It is kept in selectedCity
                            // before the listener, if one is set, is told.
                            selectedCity = adapter.getItem(position);
                            if (onViewClickListener != null)
                                onViewClickListener.onViewClick(view, selectedCity,
                                        position);
                        }
                    });
        } else if (position - 2 < citiesList.getCity_character().getAll().size()) {
            convertView = inflater.inflate(R.layout.list_item_rank_city, null);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tvCity);
            holder.tvFirstCode = (TextView) convertView
                    .findViewById(R.id.tvFirstCode);
            City city = citiesList.getCity_character().getAll().get(position - 2);
            if (city != null) {
                holder.tvCity.setText(city.getName());
                holder.tvCity.setTag(city.getId());
                holder.tvFirstCode.setText(city.getCharacter());
                // The header shows on the first city and whenever its letter differs, ignoring
                // case, from the previous city's. For cities lettered A, a, B the headers read
                // visible, hidden, visible.
                if (position - 2 == 0) {
                    holder.tvFirstCode.setVisibility(View.VISIBLE);
                } else {
                    String lastFirstCode = (citiesList.getCity_character()
                            .getAll().get((position - 2) - 1)).getCharacter();
                    if (city.getCharacter().equalsIgnoreCase(lastFirstCode)) {
                        holder.tvFirstCode.setVisibility(View.GONE);
                    } else {
                        holder.tvFirstCode.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            convertView = inflater.inflate(R.layout.view_empty, null);
        }
        return convertView;
    }

    /**
     * Holds the views of whichever row type was just built; only the fields for that type are set.
     */
    class ViewHolder {
        TextView locateCity;
        SquareGridView citiesGridView;
        TextView tvFirstCode;
        TextView tvCity;
    }

}
