/*
 * Builds the home screen from one HTTP request. The response fills the top banner pager, a second
 * banner pager, a category grid and recommendation sections inserted into the scroll layout.
 * Pull-down refresh, the retry text, a city pick and the first load all go through getIndexData,
 * and each result rebuilds the views through initView. Scrolling fades the orange title bar and
 * search box in via setAlpha. The title buttons open the city picker, the search page and the QR
 * scanner, and onActivityResult handles their results.
 */
package com.zenvoria.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.IScrollViewChange;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.plugin.DialogPlugin;
import com.zenvoria.client.a.plugin.QRCodePlugin;
import com.zenvoria.client.activity.base.BaseHttpTaskActivity;
import com.zenvoria.client.activity.personmore.MemberActivity;
import com.zenvoria.client.adapter.home.CateAdapter;
import com.zenvoria.client.adapter.home.RecommendAdapter;
import com.zenvoria.client.bean.home.Banner;
import com.zenvoria.client.bean.home.HomeCate;
import com.zenvoria.client.bean.home.HomeData;
import com.zenvoria.client.bean.home.JsonBean;
import com.zenvoria.client.bean.home.RecommendList;
import com.zenvoria.client.bean.location.City;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.others.ImgLoader;
import com.zenvoria.client.others.IpiaoRouter;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.utils.ViewUtil;
import com.zenvoria.client.widget.HorizontalListView;
import com.zenvoria.client.widget.InsideViewPager;
import com.zenvoria.client.widget.IpiaoScrollView;
import com.zenvoria.client.widget.SquareGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页
 */
public class IndexActivity extends BaseHttpTaskActivity implements
        IScrollViewChange,PullToRefreshBase.OnRefreshListener2 {
    private LinearLayout dotLayout;
    private InsideViewPager viewPager;
    private List<ImageView> dots = new ArrayList<>();
    private List<View> imgs = new ArrayList<>();
    private SquareGridView cateGridView;
    private LinearLayout loadingLayout;
    private TextView loading;
    private RelativeLayout searchBox;
    private RelativeLayout banner1;
    private RelativeLayout banner2;
    private InsideViewPager viewPager1;
    private List<ImageView> dots1 = new ArrayList<>();
    private List<View> imgs1 = new ArrayList<>();
    private LinearLayout dotLayout1;
    private LinearLayout scrollViewLinearLayout;
    private HomeData homeData;
    private CateAdapter cateAdapter;
    private TextView titleLeftText;
    private TextView searchText;
    /**
     * Request code for the city picker; onActivityResult matches on it to read the chosen city.
     */
    private static final int Request_City = 11;
    private LinearLayout scrollLayout;
    private IpiaoScrollView scrollView;
    private View actionBarView;
    /**
     * Set to the return value of getIndexData after a city pick, which is the empty string.
     * onTaskSuc compares its timestamp against it to choose a full rebuild.
     */
    private String refreshTime;
    private String tag = getClass().getName();
    /**
     * Recommendation groups parsed from the latest response; getRecommendData replaces the whole
     * list on each response.
     */
    List<RecommendList> mList;
    private float downX, downY;
    private boolean noScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setting "isguided" here tells LogoActivity.login to go straight to MainActivityGroup on
        // later launches instead of the guide page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        SPUtil.set(this, "isguided", true);
        findView();
        // Shows the stored city name, or "选择" until a city has been picked.
        titleLeftText.setText(SPUtil.get(IndexActivity.this, "city_name", "选择"));
        getIndexData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == Request_City) {
                City city = new City();
                // The picker returns the city as the "cityname" and "cityid" extras. Only the name
                // is shown; the request itself reads "city_id" from SPUtil.
                city.setName(data.getStringExtra("cityname"));
                city.setId(data.getStringExtra("cityid"));
                titleLeftText.setText(city.getName());
                refreshTime = getIndexData();
            } else if (requestCode == QRCodePlugin.REQUEST_CODE_SCAN) {
                // 扫码结果
                String text = QRCodePlugin.onActivityResult(requestCode, resultCode, data);
                Log.d(tag, text);
                // Any result containing "http" anywhere is routed as a link. Everything else is
                // only shown as text in a dialog.
                if (text.contains("http")) {
                    IpiaoRouter.go(IndexActivity.this, text);
                } else {
                    DialogPlugin.showDialog(IndexActivity.this, "扫描结果", text, null);
                }

            }
        }
    }

    private void findView() {
        cateGridView = (SquareGridView) findViewById(R.id.cateGridView);
        banner1 = (RelativeLayout) findViewById(R.id.banner1);
        banner2 = (RelativeLayout) findViewById(R.id.banner2);
        viewPager = (InsideViewPager) findViewById(R.id.viewPager);
        viewPager1 = (InsideViewPager) findViewById(R.id.viewPager1);
        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        dotLayout1 = (LinearLayout) findViewById(R.id.dotLayout1);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        scrollLayout = (LinearLayout) findViewById(R.id.scrollLayout);
        searchBox = (RelativeLayout) findViewById(R.id.index_search_box_view);
        loading = (TextView) findViewById(R.id.loading);
        titleLeftText = (TextView) findViewById(R.id.titleLeftText);
        searchText = (TextView) findViewById(R.id.searchText);
        scrollView = (IpiaoScrollView) findViewById(R.id.scrollView);
        // Only pull-down refresh is enabled, so onPullUpToRefresh is never reached through the
        // gesture.
        scrollView.setPullDownToRefreshEnable(true);
        scrollView.setPullUpToRefreshEnable(false);
        actionBarView = findViewById(R.id.titleView);
        scrollViewLinearLayout = (LinearLayout) findViewById(R.id.scroll_linear_layout);
        // This activity receives both scroll offsets, for the title fade, and refresh gestures,
        // for reloading.
        scrollView.setScrollViewChange(this);
        scrollView.setOnRefreshListener(this);
        loadingLayout.setOnClickListener(this);
        findViewById(R.id.titleRightBtn).setOnClickListener(this);
        // Starts with a fully transparent bar and the search box at half opacity, since t = 0
        // gives alpha 0.
        setAlpha(0, 0, 0, 0);
    }

    @SuppressWarnings("deprecation")
    void setAlpha(int l, int t, int oldl, int oldt) {
        // Bar height times screen density is the scroll distance over which the bar becomes
        // opaque. Example: a 100 px bar at density 2 gives 200, so t = 100 gives alpha 0.5, bar
        // alpha 127 and search box alpha 0.75. Any t of 200 or more is capped at 1, which gives
        // 255 and 1.0.
        float height = actionBarView.getMeasuredHeight() * getResources().getDisplayMetrics().density;
        if (height == 0) {
            // Before layout the measured height is 0. Using -1 avoids dividing by zero; at t = 0
            // the result is still 0.
            height = -1;
        }
        // Only the vertical offset t is used; l, oldl and oldt are ignored.
        float alphaTemp = getFloat(t) / height;
        float alpha = Math.min(1.0f, alphaTemp);
        int alphaI = (int) (alpha * 255);
        actionBarView.setBackgroundColor(Color.argb(alphaI, 0xff, 0x69, 0x13));
        searchBox.setAlpha(0.5f + 0.5f * alpha);
    }


    float getFloat(int num) {
        // Converts through a string; for example 100 becomes "100" and then 100.0f.
        return Float.parseFloat(num + "");
    }

    /**
     * With flag true, the dot and image lists are replaced and the dot rows emptied first. This
     * keeps a reload from appending a second set of dots next to the old ones. The initializers
     * all read homeData, so it must be set before this runs.
     */
    private void initView(boolean flag) {
        if (flag) {
            dots1 = new ArrayList<>();
            imgs1 = new ArrayList<>();
            dots = new ArrayList<>();
            imgs = new ArrayList<>();
            dotLayout.removeAllViews();
            dotLayout1.removeAllViews();
        }
        if (scrollLayout.getVisibility() != View.VISIBLE) {
            scrollLayout.setVisibility(View.VISIBLE);
        }
        if (loading.getVisibility() != View.GONE) {
            // Hides the loading/retry area once data has arrived.
            loadingLayout.setVisibility(View.GONE);
        }
        initViewPager();
        initViewPager2();
        initCateAdapter();
        initRecommendAdapter(flag);
        setListener();
    }

    private void setListener() {
        banner1.setOnClickListener(IndexActivity.this);
        titleLeftText.setOnClickListener(IndexActivity.this);
        searchText.setOnClickListener(IndexActivity.this);
        cateGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each category cell routes to the URL of the HomeCate at the tapped position.
                IpiaoRouter.go(IndexActivity.this,
                        cateAdapter.getItem(position).getUrl());
            }
        });
    }

    /**
     * Fills the upper pager from banner list 1, with one inflated banner_top page and one dot per
     * entry. The adapter, page listener and tap handler all read the same imgs1, dots1 and list
     * indexes, so position i is page i, dot i and banner i.
     */
    private void initViewPager() {
        if (homeData.getBaner_list_1() != null) {
            for (int i = 0; i < homeData.getBaner_list_1().size(); i++) {
                View mView = View.inflate(this, R.layout.banner_top, null);
                ImageView img = (ImageView) mView.findViewById(R.id.banner_top_img);
                ImgLoader.showImg(homeData.getBaner_list_1().get(i).getLitpic(), img);
                // Only list 1 pages carry their image URL as the view tag.
                img.setTag(homeData.getBaner_list_1().get(i).getLitpic());
                imgs1.add(mView);
                dots1.add(getDot());
            }
            for (int i = 0; i < dots1.size(); i++) {
                dotLayout1.addView(dots1.get(i));
            }
            viewPager1.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Each page object is the page view itself, so identity is the match.
                    return view == object;
                }

                @Override
                public int getCount() {
                    return imgs1.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Pages are the prebuilt views in imgs1; the adapter adds and removes them and
                    // never creates new ones.
                    container.addView(imgs1.get(position), 0);
                    return imgs1.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(Object object) {
                    // Keeps the default PagerAdapter answer, POSITION_UNCHANGED, so existing pages
                    // are not re-laid out after notifyDataSetChanged.
                    return super.getItemPosition(object);
                }
            });
            viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Exactly one dot is enabled, the one matching the selected page; enabled is
                    // how getDot's dots mark the current banner.
                    for (int i = 0; i < dots1.size(); i++) {
                        if (position != i) {
                            dots1.get(i).setEnabled(false);
                        } else {
                            dots1.get(i).setEnabled(true);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPager1.setOnSingleTouchListner(new InsideViewPager.OnSingleTouchListener() {

                @Override
                public void onSingleTouch() {
                    // A tap opens the URL of the banner at the pager's current index.
                    IpiaoRouter.go(IndexActivity.this, homeData.getBaner_list_1()
                            .get(viewPager1.getCurrentItem()).getUrl());
                }
            });
            viewPager1.setCurrentItem(0);
            // Enables the first dot when there is at least one banner.
            if (!dots1.isEmpty()) {
                dots1.get(0).setEnabled(true);
            }
        }
    }

    /**
     * Same construction as initViewPager, but over banner list 2 and the lower pager. When that
     * list is null, the whole banner2 block is hidden.
     */
    private void initViewPager2() {
        if (homeData.getBaner_list_2() != null) {
            for (int i = 0; i < homeData.getBaner_list_2().size(); i++) {
                View mView = View.inflate(this, R.layout.banner_top, null);
                ImageView img = (ImageView) mView.findViewById(R.id.banner_top_img);
                ImgLoader.showImg(homeData.getBaner_list_2().get(i).getLitpic(), img);
                imgs.add(mView);
                dots.add(getDot());
            }
            for (int i = 0; i < dots.size(); i++) {
                dotLayout.addView(dots.get(i));
            }
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return imgs.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(imgs.get(position), 0);
                    return imgs.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(Object object) {
                    return super.getItemPosition(object);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < dots.size(); i++) {
                        if (position != i) {
                            dots.get(i).setEnabled(false);
                        } else {
                            dots.get(i).setEnabled(true);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPager.setOnSingleTouchListner(new InsideViewPager.OnSingleTouchListener() {

                @Override
                public void onSingleTouch() {
                    IpiaoRouter.go(IndexActivity.this, homeData.getBaner_list_2()
                            .get(viewPager.getCurrentItem()).getUrl());
                }
            });
            viewPager.setCurrentItem(0);
            // As with list 1, only a non-empty list enables the first dot.
            if (!dots.isEmpty()) {
                dots.get(0).setEnabled(true);
            }
        } else {
            banner2.setVisibility(View.GONE);
        }
    }

    private void initCateAdapter() {
        cateAdapter = new CateAdapter(this);
        // Rebuilt from scratch on every load, so the grid shows only the categories of the latest
        // response.
        for (HomeCate cate : homeData.getCategory_list()) {
            cateAdapter.add(cate);
        }
        cateGridView.setAdapter(cateAdapter);
    }

    /**
     * One Gson instance, reused for the outer parse and for each recommendation entry.
     */
    Gson mGson = new Gson();

    /**
     * Parses the raw response a second time, separately from HomeData. Every key under "result"
     * whose name contains "recommend_info" becomes one RecommendList, in the key order of Gson's
     * JsonObject. getAsJsonObject throws if "result" is not a JSON object.
     */
    public void getRecommendData(String jsonString) {
        mList = new ArrayList<>();
        JsonBean mBean = mGson.fromJson(jsonString, JsonBean.class);
        Set<Map.Entry<String, JsonElement>> mSet = mBean.result.getAsJsonObject().entrySet();
        for (Map.Entry<String, JsonElement> entry : mSet) {
            if (entry.getKey().contains("recommend_info")) {
                mList.add(mGson.fromJson(entry.getValue(), RecommendList.class));
            }
        }
    }

    /**
     * Recommendation sections added by the last build, kept so the next full rebuild can remove
     * exactly those views.
     */
    List<View> mRecommendViews = new ArrayList<>();

    private void initRecommendAdapter(boolean flag) {
        if (flag) {
            for (int i = 0; i < mRecommendViews.size(); i++) {
                scrollViewLinearLayout.removeView(mRecommendViews.get(i));
            }
            mRecommendViews.clear();
        }

        // Groups with a null or empty list get no section.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getList() != null && mList.get(i).getList().size() != 0) {
                View mView = View.inflate(this, R.layout.home_recommend_item_layout, null);
                mRecommendViews.add(mView);
                // Inserting at childCount - 1 places each section before the layout's last child,
                // so that child stays at the bottom. Sections keep their mList order.
                scrollViewLinearLayout.addView(mView, scrollViewLinearLayout.getChildCount() - 1);

                RecommendAdapter adAdapter = new RecommendAdapter(this);
                TextView recommendTitle = (TextView) mView.findViewById(R.id.recommend_title);
                HorizontalListView recommendListView = (HorizontalListView) mView.findViewById(R.id.recommend_listView);
                // Called after addView, so the parent passed in is scrollViewLinearLayout.
                recommendListView.setParent((ViewGroup) mView.getParent());
                adAdapter.addAll(mList.get(i).getList());
                recommendListView.setAdapter(adAdapter);
                recommendTitle.setText(mList.get(i).getTitle());
                // Sizes the horizontal list from its children after the adapter is filled; it must
                // run after setAdapter.
                ViewUtil.setListViewHeightBasedOnChildren(recommendListView);
                recommendListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Takes the adapter from the clicked list, so each section routes its own
                        // items.
                        RecommendAdapter adAdapter = (RecommendAdapter) parent.getAdapter();
                        IpiaoRouter.go(IndexActivity.this, adAdapter.getItem(position).getUrl());
                    }
                });
            }

        }
    }


    @SuppressLint("InflateParams")
    private ImageView getDot() {
        // Dots start disabled at 40 x 20 px; the page listeners and the initViewPager methods
        // enable the current one.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.dot);
        imageView.setEnabled(false);
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(40, 20);
        imageView.setLayoutParams(l);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loadingLayout:
                // Retries only when the text is not already the loading text. onTaskFail sets
                // failure text, which makes a tap reload; a request in progress ignores further
                // taps.
                if (!loading.getText().equals(getResources().getString(R.string.loading_text))) {
                    loading.setText(getResources().getString(R.string.loading_text));
                    getIndexData();
                }
                break;
            case R.id.banner1:
                // banner1 opens the first entry of banner list 1, when there is one.
                if (homeData.getBaner_list_1() != null && !homeData.getBaner_list_1().isEmpty()) {
                    IpiaoRouter.go(this, homeData.getBaner_list_1().get(0).getUrl());
                }
                break;
            case R.id.titleLeftText:
                // The "from" extra is set to "home"; the result comes back with Request_City.
                intent = new Intent(this, CityLocActivity.class);
                intent.putExtra("from", "home");
                startActivityForResult(intent, Request_City);
                break;
            case R.id.searchText:
                // Search is a web page on the mobile host, opened in MemberActivity under the
                // "url" extra.
                startActivity(new Intent(this, MemberActivity.class).putExtra("url",
                        URL.getMHost() + "/search.html"));
                break;
            case R.id.titleRightBtn:
                // The scan result returns to onActivityResult under
                // QRCodePlugin.REQUEST_CODE_SCAN.
                QRCodePlugin.startScannerActivity(this);
                break;
        }
    }


    void getData() {
        final HTTP mHttp = new HTTP();
        mHttp.setOk(new HTTP.OK() {
            @Override
            public void OnOK(String response) {
                homeData = new HomeData();
                // homeData is built by the HTTP helper's own parse of the response; the raw string
                // then feeds getRecommendData.
                homeData = mHttp.to(HomeData.class);
                // Ends the pull-to-refresh indicator as soon as data arrives, before the views are
                // rebuilt.
                scrollView.onRefreshComplete();
                getRecommendData(response);
                // The rebuild is posted 300 ms later on the scroll layout, not run inside the
                // callback.
                scrollLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mList == null) {
                            initView(false);
                        } else {
                            initView(true);
                        }
                    }
                }, 300);
            }

            @Override
            public void OnError(String error) {
                // Shows the error text, then ends the refresh indicator and shows retry text as a
                // failed task does.
                ToastUtil.getInstance(IndexActivity.this).show(error);
                onTaskFail(URL.HOME_DATA, error, null);
            }
        });
        // The request names the chosen city (ci), by default the constant's 289.
        mHttp.volley_get(this, URL.HOME_DATA.replace("\"ci\":\"289\"", "\"ci\":\"" + SPUtil.get(this, "city_id", "289") + "\""));
    }

    @SuppressWarnings("unchecked")
	private String getIndexData() {
        getData();
        return "";
    }

    @Override
    public void onTaskSuc(String url, Object obj, String timestamp) {
        // Assumes obj is a HomeData.
        homeData = (HomeData) obj;
        Log.e("SNSAPP","onTaskSuc");
        // A timestamp equal to refreshTime clears the old dots, banners and sections and stops the
        // refresh indicator. Any other timestamp builds on top of the existing views.
        if (timestamp.equals(refreshTime)) {
            initView(true);
            scrollView.onRefreshComplete();
        } else {
            initView(false);
        }
    }

    @Override
    public void onTaskFail(String url, String errMsg, String timestamp) {
        Log.e("SNSAPP","onTaskFail"+errMsg);
        // Stops the refresh spinner, and the new text makes the loading area tappable for a retry.
        scrollView.onRefreshComplete();
        loading.setText("加载失败，点击重试");
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Every scroll step re-derives the bar alpha from the new vertical offset.
        setAlpha(l, t, oldl, oldt);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The refresh indicator is cleared in the HTTP success or error callback.
        getIndexData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
