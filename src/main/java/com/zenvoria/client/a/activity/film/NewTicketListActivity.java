/*
 * Shows a two-tab film screen (hot and upcoming fragments in a pager tied to a slide tab) and a
 * cinema list that swaps in place of it from the action bar's right button. onCreate builds the
 * title, the tab strip, the shared state and then the pager, in that order. The city picked in
 * CityLocActivity is passed down to every fragment created so far, and a cinema chosen in the list
 * comes back through pushBundle. movieType and pageIndex follow the current tab through both the
 * tab click listener and the page change listener. A broadcast receiver, registered in
 * initInstance and unregistered in onDestroy, shows or hides a network-error banner.
 */
package com.zenvoria.client.a.activity.film;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.a.adapter.MFragmentPagerAdapter;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.bean.FilmBean;
import com.zenvoria.client.a.callback.PushData;
import com.zenvoria.client.a.fragment.CinemaListFragment;
import com.zenvoria.client.a.fragment.HotFilmFragment;
import com.zenvoria.client.a.fragment.UpcomingFilmFragment;
import com.zenvoria.client.a.view.ActionBar;
import com.zenvoria.client.activity.CityLocActivity;
import com.zenvoria.client.activity.NetworkErrorActivity;
import com.zenvoria.client.activity.SignActivity;
import com.zenvoria.client.adapter.TicketListAdapter;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.location.City;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.database.FilmBeanDbClient;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.utils.others.CityUtil;
import com.zenvoria.client.widget.FixedSlideTab;
import com.zenvoria.client.widget.InsideViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NewTicketListActivity extends BaseActivity implements PushData {

    private static String TAG = NewTicketListActivity.class.getSimpleName();


    /**
     * Request code for the city picker; onActivityResult matches on it to apply the new city.
     */
    private static final int Request_City = 11;
    public static final int BOX_ID_CINEMA_RESULT = 139842;
    private static final int BOX_ID_FILMLIST = 139841;
    /**
     * The only order pushBundle acts on; any other order is ignored.
     */
    public static final int CALLBACK_CINEMA = 12;

    private TicketAPI cinemaAPI;
    private TicketListAdapter adapter;
    private List<FilmBean> listCache;
    private LinkedList<FilmBean> list;
    private String movieCityName, movieCityId;
    private TextView titleLeftText;
    private View titleRightText;
    private CinemaListFragment cinemaListFragment;
    private FrameLayout ticketListView, cinemaListView;
    private LocationClient mLocationClient = null;
    private CityUtil cityUtil;
    private FixedSlideTab mFixedSlideTab;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private InsideViewPager viewPager;
    private MFragmentPagerAdapter mFragmentPagerAdapter;
    private int mCurrentTab;
    private HotFilmFragment hotFragment;
    private UpcomingFilmFragment comingFragment;
    private TextView rightTitleName;

    private RelativeLayout searchLayout;
    /**
     * Points at the live instance from onCreate until onDestroy clears it.
     */
    private static NewTicketListActivity newTicketListActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * pageIndex copies hPageIndex on tab 0 and cPageIndex on tab 1 each time the tab changes.
     */
    private int pageIndex = 1;
    private int hPageIndex = 1;
    private int cPageIndex = 1;
    private FilmBeanDbClient filmDbClient;
    private boolean isMovie = true;
    /**
     * 1 for the hot tab and 2 for the upcoming tab; getListCache uses it as the state filter.
     */
    private int movieType = 1;
    private boolean IsAllowCache;


    private String cinemaId;
    private String cinemaName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ticketlist);
        initView();
        newTicketListActivity = this;
    }

    /**
     * Its id is read from SPUtil "city_id" with a null default in initInstance, so it can stay
     * null until a city is picked.
     */
    private City city = new City();

    private void initView() {

        initTitle();
        initFixedSlideTab();
        initInstance();
        // initInstance must run before initViewPager, because the fragments are created with the
        // movieCityId it reads.
        initViewPager();
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View v, int id) {

        switch (id) {
            case R.id.frame_actionbar_left_container:
                Intent intent = new Intent(this, CityLocActivity.class);
                intent.putExtra("from", "home");
                // The picked city comes back in onActivityResult under Request_City.
                startActivityForResult(intent, Request_City);
                break;
            case R.id.frame_actionbar_right_container:
                changView();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        // The left item is inflated from include_city_choose, which holds the titleLeftText view
        // looked up below.
        mActionBar.setActionItem(R.id.frame_actionbar_left_container, R.layout.include_city_choose, 3);
        mActionBar.setActionItem(R.id.frame_actionbar_right_container, R.string.cinema, 1);
        TextView textView = new TextView(this);
        textView.setText("电影");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(getResources().getColor(R.color.white));
        mActionBar.addTabbar(new View[]{textView});

        titleRightText = mActionBar.getItemView(R.id.frame_actionbar_right_container);
        titleLeftText = (TextView) mActionBar.getItemView(R.id.frame_actionbar_left_container).findViewById(R.id.titleLeftText);
        // Shows the saved city name, or the placeholder text when none is stored.
        titleLeftText.setText(SPUtil.get(this, "city_name", "选择"));
    }

    /**
     * 标题头切换按钮
     */
    private void changView() {
        // Toggles between the two views: while the film list is visible it shows cinemas and
        // relabels the button to film, otherwise it goes back; a null ticketListView also takes
        // the else branch.
        if (ticketListView != null && ticketListView.getVisibility() == View.VISIBLE) {
            mActionBar.setActionItem(R.id.frame_actionbar_right_container, R.string.film, 1);
            // The cinema fragment is made once, for the city at first opening; later city changes
            // reach it through changCityId.
            if (null == cinemaListFragment) {
                try {
                    cinemaListFragment = CinemaListFragment.getInstance(city.getId());
                    getSupportFragmentManager().beginTransaction()
                            .replace(cinemaListView.getId(), cinemaListFragment)
                            .commitAllowingStateLoss();
                    // Registers this activity as the PushData target, so a chosen cinema returns
                    // through pushBundle.
                    cinemaListFragment.initListenter(this);
                } catch (Exception e) {
                    ToastUtil.getInstance(this).show("请选选择城市~");
                    e.printStackTrace();
                }
            }
            cinemaListView.setVisibility(View.VISIBLE);
            ticketListView.setVisibility(View.GONE);
        } else {
            mActionBar.setActionItem(R.id.frame_actionbar_right_container, R.string.cinema, 1);
            ticketListView.setVisibility(View.VISIBLE);
            cinemaListView.setVisibility(View.GONE);

        }
    }

    private static final int JUMP_TO_SIGN = 3;

    /*
     * 回调
	 * (non-Javadoc)
	 * @see com.zenvoria.client.a.callback.PushData#pushBundle(int, android.os.Bundle)
	 */
    @Override
    public void pushBundle(int order, Bundle bundle) {
        switch (order) {
            case CALLBACK_CINEMA:
                // A missing or empty cinema_id leaves cinemaId and the fragments unchanged, though
                // the view still toggles.
                if (!TextUtils.isEmpty(bundle.getString("cinema_id"))) {
                    cinemaId = bundle.getString("cinema_id");
                    if (hotFragment != null)
                        hotFragment.setCinemaId(cinemaId);
                    if (comingFragment != null)
                        comingFragment.setCinemaId(cinemaId);
                }
                // The callback comes from the cinema list, so toggling here returns to the film
                // tabs.
                changView();
                break;
            default:
                break;
        }
    }


    private void initFixedSlideTab() {
        float density = getResources().getDisplayMetrics().density;
        mFixedSlideTab = (FixedSlideTab) findViewById(R.id.ticket_activity_SlideTab);
        mFixedSlideTab.setTextColor(getResources().getColor(R.color.blackmask));
        mFixedSlideTab.setTextSelectedColor(getResources().getColor(R.color.top_orange));
        mFixedSlideTab.setTextSize(14);
        mFixedSlideTab.setIndicatorColor(getResources().getColor(R.color.top_orange));
        // Converts 3dp to pixels: at density 2.0 the indicator is 6 px high.
        mFixedSlideTab.setIndicatorHeight((int) (3f * density));
        mFixedSlideTab.setBottomLineColor(0xffb3b3b3);
        mFixedSlideTab.setPressingColor(0xffdfdfdf);
        mFixedSlideTab.setBackgroundColor(getResources().getColor(R.color.white));
        mFixedSlideTab.setOnTabClickListener(new FixedSlideTab.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // Tab 0 gives movieType 1 with hPageIndex; tab 1 gives movieType 2 with
                // cPageIndex.
                movieType = index == 0 ? 1 : 2;
                pageIndex = index == 0 ? hPageIndex : cPageIndex;
                BaseUtil.LogI("movieType " + movieType + " pageIndex " + pageIndex);
                // Moves the pager only when it is on another page; onPageSelected then recomputes
                // the same values.
                if (viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, true);
                }
            }
        });
        // Tab order fixes the indices: 0 is hot and 1 is upcoming, which must match the order of
        // mFragmentList.
        mFixedSlideTab.addTab(getString(R.string.hot_movie));
        mFixedSlideTab.addTab(getString(R.string.coming_movie));
    }

    private void initViewPager() {
        viewPager = (InsideViewPager) findViewById(R.id.viewPager);
        try {
            hotFragment = HotFilmFragment.newInstance(movieCityId, cinemaId, 1);
            comingFragment = UpcomingFilmFragment.newInstance(movieCityId, cinemaId, 2);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Pager positions follow this order, hot then upcoming, in step with the tabs.
        mFragmentList.add(hotFragment);
        mFragmentList.add(comingFragment);
        mFragmentPagerAdapter = new MFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards swipe progress so the tab indicator slides with the page.
                mFixedSlideTab.onTabScrolled(position, positionOffset);
                BaseUtil.LogI("movieType " + movieType);
            }

            @Override
            public void onPageSelected(int position) {
                // Same mapping as the tab click, so a swipe and a tap leave the same state.
                movieType = position == 0 ? 1 : 2;
                pageIndex = position == 0 ? hPageIndex : cPageIndex;
                BaseUtil.LogI("onPageSelected " + position + " pageIndex " + pageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initInstance() {

        // Memory caching is switched off when AppConstant.IsLowMemory is set; disc caching stays
        // on.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(!AppConstant.IsLowMemory)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.empty_photo).build();
        filmDbClient = FilmBeanDbClient.getInstance(this);
        list = new LinkedList<FilmBean>();
        // movieCityId falls back to WholeData.currentCityID when no city is stored, while city's
        // id falls back to null.
        movieCityId = SPUtil.get(this, "city_id", WholeData.currentCityID);
        city.setId(SPUtil.get(this, "city_id", null));
        movieCityName = SPUtil.get(this, "city_name", WholeData.currentCityName);
        ticketListView = (FrameLayout) findViewById(R.id.ticketListView);
        cinemaListView = (FrameLayout) findViewById(R.id.cinemaListView);

        LogUtil.logd("test", "movieCityId==" + movieCityId);

        // The receiver below hides the banner on the connect action and shows it on the
        // connect.error action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ipiao.action.connect");
        intentFilter.addAction("com.ipiao.action.connect.error");
        registerReceiver(MyBroadcastReciver, intentFilter);

    }


    private RelativeLayout rlNetworkErrorTop;
    private final BroadcastReceiver MyBroadcastReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The banner is looked up and wired on the first broadcast only, then reused.
            if (null == rlNetworkErrorTop) {
                rlNetworkErrorTop = (RelativeLayout) findViewById(R.id.rlNetworkErrorTop);
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) rlNetworkErrorTop.getLayoutParams();
                lParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.title_height) * 2;
                // The margin that takes effect is the slide tab's top, placing the banner over the
                // tab strip.
                lParams.topMargin = mFixedSlideTab.getTop();
                rlNetworkErrorTop.setLayoutParams(lParams);
                // Touches go on to the banner's click handling, which keeps them from the content underneath
                rlNetworkErrorTop.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                rlNetworkErrorTop.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(NewTicketListActivity.this,
                                NetworkErrorActivity.class));
                    }
                });
            }

            // Any action other than these two leaves the banner as it is.
            if ("com.ipiao.action.connect".equals(action)) {
                rlNetworkErrorTop.setVisibility(View.GONE);
            } else if ("com.ipiao.action.connect.error".equals(action)) {
                rlNetworkErrorTop.setVisibility(View.VISIBLE);
            }


        }
    };


    /**
     * Replaces the stored films of one state: deletes rows whose state equals type, then saves the
     * list; both results are only logged.
     */
    private void saveDB(List<FilmBean> list, int type) {
        boolean delete = filmDbClient.deleteByWhere(FilmBean.class, "state=" + type);
        LogUtil.logd("test", "delete===" + delete);

        boolean save = filmDbClient.saveModelList(list);
        LogUtil.logd("test", "---------list1.size()===" + list.size() + " save==" + save);

    }

    /**
     * Only records the page index and cache flag; nothing is loaded here.
     */
    public void loadData(boolean isAllowCache, int pageIndex, int type) {

        this.pageIndex = pageIndex;
        IsAllowCache = isAllowCache;
    }

    /**
     * type 0 selects rows whose state equals the current movieType; any other type selects rows
     * whose state is not 1.
     */
    public List<FilmBean> getListCache(int type) {
        List<FilmBean> list = type == 0 ? filmDbClient.select(FilmBean.class, "state=" + movieType, null)
                : filmDbClient.select(FilmBean.class, "state <> 1", null);
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newTicketListActivity = null;

        if (null != mLocationClient) {
            mLocationClient = null;
        }

        // Pairs with the registerReceiver call in initInstance.
        unregisterReceiver(MyBroadcastReciver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Request code 1 carries a chosen cinema: a different cinema_id replaces cinemaId and
            // resets pageIndex to 1.
            if (requestCode == 1) {

                if (data != null) {
                    if (!cinemaId.equals(data.getStringExtra("cinema_id"))) {
                        cinemaId = data.getStringExtra("cinema_id");
                        Log.e("TicketAPI1", "cinema_id " + cinemaId);
                        Log.e("TicketAPI1", "cinema_shot_name " + data.getStringExtra("cinema_shot_name"));
                        pageIndex = 1;
                    }
                }
            } else if (requestCode == JUMP_TO_SIGN) {
                Intent intent = new Intent(this, SignActivity.class);
                startActivity(intent);
            } else if (requestCode == Request_City) {

                String cityid = data.getStringExtra("cityid");
                // Only a city id different from the current one updates the title and refreshes
                // the fragments.
                if (null == city || !TextUtils.equals(city.getId(), cityid)) {
                    city.setName(data.getStringExtra("cityname"));
                    city.setId(cityid);
                    BaseUtil.LogI(getClass().getName() + " cityId　" + city.getId());
                    titleLeftText.setText(city.getName());
                    changCityId(cityid);
                }
            }
        }
    }

    /**
     * Passes the city id to each fragment made so far; a cinema list not yet opened is created
     * later with city.getId().
     */
    private void changCityId(String cityId) {
        if (null != hotFragment)
            hotFragment.refreshByCityId(cityId);
        if (null != comingFragment)
            comingFragment.refreshByCityId(cityId);
        if (null != cinemaListFragment)
            cinemaListFragment.refreshByCityId(cityId);
    }

}
