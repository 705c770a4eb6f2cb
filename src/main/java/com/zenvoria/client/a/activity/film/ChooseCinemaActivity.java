/*
 * Cinema-picker screen launched with a title, city id, film id and an optional Bundle as extras.
 * onCreate sets the action bar and shows one ChooseCinemaFragment built from all the launch
 * extras. Through PushData, an index pushed by other code switches between a loading layout and
 * the cinema list, but only while both layouts are set. A click handler toggles a search box in
 * place of the title.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.adapter.MFragmentPagerAdapter;
import com.zenvoria.client.a.base.activity.MoreFragmentActivity;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.callback.PushData;
import com.zenvoria.client.a.fragment.ChooseCinemaFragment;
import com.zenvoria.client.a.view.ActionBar;
import com.zenvoria.client.widget.FixedSlideTab;
import com.zenvoria.client.widget.InsideViewPager;

import java.util.ArrayList;
import java.util.List;

public class ChooseCinemaActivity extends MoreFragmentActivity implements View.OnClickListener,PushData{
    
    /**
     * Extra keys written by actionStart. The fragment receives them all together through
     * getExtras().
     */
    public static String Key_Title = "title";
    public static String Key_City_Id = "city_id";
    public static String Key_Film_Id = "filmId";
    public static String Key_Bundle = "Bundle";
    
    private FixedSlideTab mFixedSlideTab;
    private InsideViewPager mViewPager;
    private TextView titleTv, areaTextView;
    private ImageView backIv, searchIv, refleshLoc, selectArea;
    private EditText searchText;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private MFragmentPagerAdapter mFragmentPagerAdapter;
    private FrameLayout cinemaListView;
    private FrameLayout loadingLayout;
    
    private TextView mLocation;
    private ChooseCinemaFragment mChooseFragment;
    
    /**
     * Starts the screen directly. The Bundle is nested as a single extra under Key_Bundle rather
     * than merged into the Intent's extras.
     */
    public static void actionStart(Context context,String title,String cityId,String filmId,Bundle bundle){
        Intent intent = new Intent(context, ChooseCinemaActivity.class);
        intent.putExtra(Key_Title, title);
        intent.putExtra(Key_City_Id, cityId);
        intent.putExtra(Key_Film_Id, filmId);
        intent.putExtra(Key_Bundle, bundle);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }
    
    public void showFragment() {
        mActionBar.setTitle(getIntent().getStringExtra(Key_Title));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        try {
            // The fragment is created only once. If newInstance throws, the exception is only
            // printed and execution continues to doShowBeginFragment.
            if(mChooseFragment==null){
                mChooseFragment = ChooseCinemaFragment.newInstance(getIntent().getExtras());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        doShowBeginFragment(mChooseFragment);
    }
    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
    	super.onActionItemSelected(actionBar, itemView, itemId);
    }
    
    /**
     * Applies the same title and up-navigation settings as the first two lines of showFragment.
     */
    private void initTitle() {
        mActionBar.setTitle(getIntent().getStringExtra(Key_Title));
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Routes back and search clicks to onClick. backIv, searchIv and searchText must be assigned
     * first, or these calls throw NullPointerException.
     */
    private void addEvents() {
        backIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        searchText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mChooseFragment != null) {
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Indexes accepted by pushBundle: 11 shows the cinema list and 12 shows the loading layout.
     * Any other value is ignored.
     */
    public final static int ShowView_index = 11;
    public final static int DismissView_index = 12;

    @Override
    public void onClick(View view) {
        // Logs the class name with an empty message on every click, before dispatching on the view
        // id.
        Log.i(getClass().getName(), "", false);
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.searchIv:
                // The search icon works as a toggle. The first press shows the field, hides the
                // title and swaps the icon to a delete image; the next press reverses all three.
                if (searchText.getVisibility() == View.GONE) {
                    searchText.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.GONE);
                    searchIv.setImageResource(R.drawable.btn_delete_seat);
                } else {
                    searchText.setVisibility(View.GONE);
                    titleTv.setVisibility(View.VISIBLE);
                    searchIv.setImageResource(R.drawable.ic_search_shenhui);
                }
                break;
        }
        
    }
    
    @Override
    public void pushBundle(int index, Bundle bundle) {
        // Lets callers push before the layouts exist without a NullPointerException; such pushes
        // are simply lost.
        if (loadingLayout == null || cinemaListView == null) {
            return;
        }
        // For example, pushBundle(11, null) hides the loading layout and shows the list. The
        // bundle argument is never read.
        switch (index) {
            case ShowView_index:
                loadingLayout.setVisibility(View.GONE);
                cinemaListView.setVisibility(View.VISIBLE);
                break;
            case DismissView_index:
                loadingLayout.setVisibility(View.VISIBLE);
                cinemaListView.setVisibility(View.GONE);
                break;
        }
    }
    
}
