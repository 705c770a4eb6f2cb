/*
 * Shows a film's trailer cover and stills as a horizontal row, and opens the trailer player or a
 * stills browser on click. onAttach copies the "still" list and the "trailer" URL from the
 * arguments, and onActivityCreated then builds one item per string and installs the click handler.
 * When a trailer URL exists, adapter position 0 is the cover. The handler then drops index 0 from
 * the list once and shifts later positions down by one before browsing.
 */
package com.zenvoria.client.a.fragment.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.film.StillsBrowseActivity;
import com.zenvoria.client.a.activity.film.TrailerPlayActivity;
import com.zenvoria.client.a.base.fragment.BaseHorizontalSingleRecyclerViewFragment;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.provider.film.TrailerStillProvider;
import com.zenvoria.client.a.utils.ValidateHelper;

import java.util.ArrayList;
import java.util.List;

public class FilmDetailTrailerStillFragment extends BaseHorizontalSingleRecyclerViewFragment {
    /**
     * Set in onAttach and used to build the stills browser intents.
     */
    Context context;
    private String TAG="trailer_still";
    /**
     * Strings behind the row; replaced in onAttach, and it loses its first entry on the first
     * still click when a trailer exists.
     */
    public List<String> list=new ArrayList<>();
    /**
     * Trailer URL from the "trailer" argument; when it is empty or null, every item counts as a
     * still.
     */
    public String prevue;
    public int index;
    /**
     * Per instance. 0 means the trailer cover is still in the list; 1 means
     * it has been removed. Only onDestroy resets it.
     */
    private int Browse=0;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<Item> items = new ArrayList<Item>();
        // Runs after onAttach, so list is already filled when the items are built.
        mAdapter.update(getItems(items));
        mAdapter.setOnItemClickListener(new BaseAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position, Item item) {
                Log.d(TAG,"ItemClick---------->预报片播放界面跳转开始");
                if (ValidateHelper.isNotEmptyString(prevue))
                {//判断有没有预报片的url
                    //有预报片
                    if (position==0){//点击预报片封面跳到预报片播放
                        Intent intent=new Intent();
                        intent.putExtra("trailer",prevue);
                        intent.setClass(getActivity(),TrailerPlayActivity.class);
                        getActivity().startActivity(intent);
                    }else {//点击不是预报片封面，去更多剧照
                        // The adapter keeps all its items and only list shrinks: with list [cover,
                        // s1, s2], clicking position 2 removes cover and opens index 1, which is
                        // s2.
                        if (Browse==0){
                            Browse=1;
                            list.remove(0);
                            Log.d(TAG,"Browse===========0+++++++++++++++++>"+list.toString());
                            Intent intent= StillsBrowseActivity.getIntent(context,list,position-1);
                            startActivity(intent);
                       }else {
                            // The cover is already gone, so position - 1 lines up with list
                            // directly.
                            Log.d(TAG,"Browse===========1+++++++++++++++++>"+list.toString());
                            Intent intent= StillsBrowseActivity.getIntent(context,list,position-1);
                            startActivity(intent);
                       }
                    }
                }else {//没有预报片
                    // No cover item, so adapter positions match list indexes.
                    Intent intent= StillsBrowseActivity.getIntent(context,list,position);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
        Bundle bundle=getArguments();
        // Copies the argument list so removing the cover never alters the Bundle's list; needs a
        // "still" entry, since ArrayList cannot copy null.
        list=new ArrayList<>(bundle.getStringArrayList("still"));
        Log.d("FilmDetail","剧照和预告片图片的集合--->"+list.toString());
        prevue=bundle.getString("trailer");
    }

    @Override
    public int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public List<Item> getItems(List<Item> items) {
        for (Object data : list) {
            Item item =new Item.Builder(mActivity).setItemClickable(true)
                    .setTag("FilmDetailTrailerStill").withProvider(new TrailerStillProvider(appContext)).setLayout(R.layout.item_film_detail_reailer_still).setData(data).endConfig().build();
            items.add(item);
        }
        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the cover-removed flag of this instance.
        Browse=0;
    }
}
