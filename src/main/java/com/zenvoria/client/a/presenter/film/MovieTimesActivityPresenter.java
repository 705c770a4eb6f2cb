/*
 * Drives the showtimes screen for one cinema. It reads the film and cinema ids from the launching
 * intent, binds the views and requests the showing list. When the reply arrives it fills the
 * cinema header, a poster gallery of the films on show, and one tab and page per show date for the
 * selected film. initGetIntent must run before findViews, because findViews sends the request with
 * those ids. setActionBar and setIMovieTimes must be called before data arrives, since loading a
 * film retitles the action bar and the date adapter receives iMovieTimes. currentIndex and
 * filmTimesAdapter are shared by the date pager and the drag-to-top header, and decide when the
 * header may be dragged and which lists are scrolled back to the top.
 */
package com.zenvoria.client.a.presenter.film;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.R;
import com.zenvoria.client.a.action.IMovieTimes;
import com.zenvoria.client.a.adapter.film.FilmTimesFragmentAdapter;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.utils.ViewUtil;
import com.zenvoria.client.a.bean.FilmShowingBean;
import com.zenvoria.client.a.fragment.film.FilmTagFragment;
import com.zenvoria.client.a.fragment.film.FilmTimesFragment;
import com.zenvoria.client.a.plugin.DialogPlugin;
import com.zenvoria.client.a.view.ActionBar;
import com.zenvoria.client.a.view.ClipViewPager;
import com.zenvoria.client.a.view.DragTopLayout;
import com.zenvoria.client.a.view.LoadingLayout;
import com.zenvoria.client.a.view.PageTransformer;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for the phone icon, cinema header, movie header and address
 * views wired in addEvents, and dispatches on view id in onClick.
 */
public class MovieTimesActivityPresenter extends BasePresenter implements View.OnClickListener{
    public View cinemaInfo;
    public View movieInfo;
    public View cinemaPhone;
    public TextView cinemaTitleTv;
    public TextView cinemaRatingTv;
    public TextView cinemaAddressTv;
    public TextView movieTitleTv;
    public TextView movieRatingTv;
    public TextView movieTimeTv;
    public TextView tipTv;

    /**
     * Empty until initGetIntent overwrites them; getStringExtra returns null for a missing extra,
     * so after that call either id may be null.
     */
    public String filmId = "";
    public String cinemaId = "";

    public TabLayout mTab;
    public ViewPager mTimesViewPager;

    /**
     * Tags the showing-list request sent in findViews so that onMessageReceived can recognise its
     * reply.
     */
    private static final int BOX_ID_FILM_SHOWING_DATA = 283954;
    public IMovieTimes iMovieTimes;
    public DragTopLayout dragLayout;
    public ClipViewPager mGalleryViewPager;//轮播
    public RelativeLayout mGalleryParent;

    private LoadingLayout mLoadingLayout;
    public ActionBar mActionBar;
    /**
     * 电影的场次信息
     */
    FilmShowingBean mBean;

    /**
     * 电影轮播
     */
    List<FilmShowingBean.FilmShowing> mGalleryList;
    /**
     * Film last loaded from the gallery by load; onClick uses its aid to open the movie details.
     */
    FilmShowingBean.FilmShowing filmShowing;
    GalleryAdapter mGalleryAdapter;

    public FragmentManager manager;

    public Activity mActivity;

    /**
     * Position of the visible date page; reset to 0 whenever a film's dates are rebuilt and
     * updated by setSelectedFragment when the page changes.
     */
    private int currentIndex;
    private FilmTimesFragmentAdapter filmTimesAdapter;

    /**
     * mActivity is whatever CurrentActivity returns at construction, and every later view lookup,
     * dialog and call intent goes through it.
     */
    public MovieTimesActivityPresenter(DroidApplication appContext, FragmentManager manager) {
        super(appContext);
        this.manager = manager;
        mActivity = appContext.CurrentActivity();
    }

    public void initGetIntent(Intent mIntent){
        filmId = mIntent.getStringExtra("FILM_ID");
        cinemaId = mIntent.getStringExtra("CINEMA_ID");
    }

    public void startTask() {

    }

    /**
     * Enables or disables dragging of the header, but only when the caller's tab name equals the
     * text of the tab at currentIndex, so a request from any other date page is ignored. When
     * dragging is turned off while the header is fully expanded, the header is closed so it does
     * not stay open once it can no longer be dragged.
     */
    public void setTouchMode(Boolean isTouch,String string)
    {
        if(dragLayout!=null)
        {
            String CurrentTabName = "";
            // Any failure here, such as no tab at that index yet, is caught and leaves the name
            // empty.
            try {
                int index = currentIndex;
                CurrentTabName = (String) mTab.getTabAt(index).getText();
            }catch (Exception ex){
                ex.printStackTrace();
            }

            if(string.equals(CurrentTabName))
            {
                //执行切换
                dragLayout.setTouchMode(isTouch);
                if(isTouch==false &&(dragLayout.getState()== DragTopLayout.PanelState.EXPANDED))
                {
                    dragLayout.closeTopView(false);
                }
            }
        }
    }

    /**
     * Binds every view, shows the loading layout and wires the listeners before sending the
     * showing-list request with the stored cinema and film ids, so no reply can reach unbound
     * views.
     */
    public void findViews(){
        Log.w("Test","findViews———————start————————");
        mLoadingLayout = (LoadingLayout)mActivity.findViewById(R.id.loading_layout);
        mLoadingLayout.show(1, "正在努力加载中...");
        //初始化控件

        dragLayout = (DragTopLayout)mActivity.findViewById(R.id.drag_layout);
        mGalleryViewPager = (ClipViewPager) mActivity.findViewById(R.id.movie_times_layout_pager_gallery);
        mTimesViewPager = (ViewPager)mActivity.findViewById(R.id.movie_times_layout_pager);
        mTab = (TabLayout)mActivity.findViewById(R.id.movie_times_layout_pager_tabs);
        mGalleryParent = (RelativeLayout)mActivity.findViewById(R.id.movie_times_layout_pager_gallery_parent);

        cinemaTitleTv = (TextView)mActivity.findViewById(R.id.movie_times_layout_cinema_info_name);
        cinemaRatingTv = (TextView) mActivity.findViewById(R.id.movie_times_layout_cinema_info_rating);
        cinemaAddressTv = (TextView)mActivity.findViewById(R.id.movie_times_layout_cinema_info_address);

        movieTitleTv = (TextView)mActivity.findViewById(R.id.movie_times_layout_movie_info_name);
        movieRatingTv = (TextView)mActivity.findViewById(R.id.movie_times_layout_movie_info_rating);
        movieTimeTv = (TextView)mActivity.findViewById(R.id.movie_times_layout_movie_info_movieTime);

        tipTv = (TextView)mActivity.findViewById(R.id.movie_times_layout_movie_waring_text);

        cinemaPhone = mActivity.findViewById(R.id.movie_times_layout_cinema_info_phone_icon_parent);
        cinemaInfo = mActivity.findViewById(R.id.movie_times_layout_cinema_info);
        movieInfo = mActivity.findViewById(R.id.movie_times_layout_movie_info);

        Log.w("Test","findViews———————end————————");

        addEvents();
        Log.w("Test","execute———————start————————");
        // The reply is expected in onMessageReceived under BOX_ID_FILM_SHOWING_DATA.
        appContext.execute(new FilmManager.getShowingList(getClass(), BOX_ID_FILM_SHOWING_DATA,cinemaId, filmId));
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        // Only the showing-list box is handled here; any other id is left to the base class.
        switch (boxID) {
            case BOX_ID_FILM_SHOWING_DATA:
                Log.w("Test","————接收到数据————————");
                IpiaoResponse mResponse = null;
                mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
                mBean = null;
                // A missing response leaves mBean null, BindData then does nothing, and the
                // loading layout stays on screen.
                mBean = mResponse != null ? mResponse.readObject(FilmShowingBean.class):null;
                BindData();
                break;
        }
    }

    @Override
    public void onFailed(int error, String message) {
        super.onFailed(error, message);
        // Switches the loading layout from its loading display to a failure display with a failure
        // message.
        mLoadingLayout.show(4, "获取数据失败");
    }

    void addEvents()
    {
        cinemaPhone.setOnClickListener(this);
        cinemaInfo.setOnClickListener(this);
        movieInfo.setOnClickListener(this);
        cinemaAddressTv.setOnClickListener(this);

        // Touches that start on the gallery's parent are forwarded to the pager, so swipes outside
        // the pager's own bounds still move the gallery.
        mGalleryParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGalleryViewPager.dispatchTouchEvent(event);
            }
        });

        dragLayout.setOverDrag(false);
        dragLayout.setPanelListener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
                // Once the header is fully expanded, every date page except the visible one is
                // scrolled back to its first item.
                if (panelState == DragTopLayout.PanelState.EXPANDED && filmTimesAdapter != null) {
                    for (int i = 0; i < filmTimesAdapter.getCount(); i++) {
                        if (i != currentIndex) {
                            filmTimesAdapter.getChildFragment(i).scrollToFirstItem();
                        }
                    }

                }
            }

            @Override
            public void onRefresh() {
                // No data is reloaded; the refresh indicator is cleared after 2000 ms on a Handler
                // bound to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.setRefreshing(false);
                    }
                }, 2000);
            }

            @Override
            public void onSliding(float ratio) {

            }
        });

    }

    /**
     * Fills the screen in a fixed order: cinema header, tip text, then the gallery (which loads a
     * film's dates and hides the loading layout), then the tag fragment.
     */
    void BindData(){
        Log.w("Test","————BindData————————");
        if(mBean!=null){
            //加载上部影院信息
            FilmShowingBean.CinemaInfo cinemaInfo = mBean.cinemaInfo;
            refreshCinemaInfo(cinemaInfo);
            //提示语
            tipTv.setText(mBean.tips);
            //加载轮播
            mGalleryList = new ArrayList<FilmShowingBean.FilmShowing>();
            // The showings are copied into a new list, which the gallery adapter then holds.
            mGalleryList.addAll(mBean.film_showing);
            initGallery();
            doShowTag(mBean.cinemaInfo.tags);
        }
    }

    void refreshCinemaInfo(FilmShowingBean.CinemaInfo cinemaInfo){
        if(null != cinemaInfo){
            cinemaTitleTv.setText(cinemaInfo.title);
            cinemaRatingTv.setText(cinemaInfo.myscores + "分");
            cinemaAddressTv.setText(cinemaInfo.address);
            // Address and phone are also stored as view tags for onClick to read; a missing phone
            // tag makes the phone icon do nothing.
            cinemaAddressTv.setTag(cinemaInfo.address);
            cinemaPhone.setTag(cinemaInfo.tel);
        }
    }
    void refreshMovieInfo(FilmShowingBean.FilmShowing filmInfo){
        if(null != filmInfo){
            movieTitleTv.setText(filmInfo.title);
            // Also retitles the action bar, so mActionBar must be set before the first film loads.
            mActionBar.setTitle(filmInfo.title);
            movieRatingTv.setText(filmInfo.myscores + "分");
            movieTimeTv.setText("片长：" + filmInfo.runtime + "分钟");
        }
    }
    /**
     * Builds the poster gallery and moves it to the film named in the response. An offscreen limit
     * equal to the page count keeps every poster page alive.
     */
    void initGallery(){
        Log.w("Test","————initGallery————————");
        mGalleryAdapter=new GalleryAdapter(mGalleryList);
        mGalleryViewPager.setPageMargin(10);
        mGalleryViewPager.setOffscreenPageLimit(mGalleryAdapter.getCount());
        mGalleryViewPager.setPageTransformer(true,new PageTransformer());
        mGalleryViewPager.setAdapter(mGalleryAdapter);

        mGalleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Below API level 19 the parent is invalidated on each scroll step so that it
                // redraws along with the moving pages.
                if (Build.VERSION.SDK_INT < 19) {
                    mGalleryParent.invalidate();
                }
            }
            @Override
            public void onPageSelected(final int position) {
                // The film is loaded 300 ms after it is selected; each posted load runs in turn,
                // so after a quick series of selections the last one is what stays on screen.
                mGalleryViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load(position);
                    }
                }, 300);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Finds the gallery position whose aid matches filmInfo.aid; if none matches, index stays
        // 0. For example, with films A, B, C and filmInfo matching C, index is 2, and
        // setCurrentItem then fires onPageSelected, which loads C after 300 ms.
        int index = 0;

        for(int i = 0;i< mBean.film_showing.size();i++){
            if(mBean.filmInfo.aid.equals(mBean.film_showing.get(i).aid)){
                index = i;
                break;
            }
        }
        //首次加载
        if(index == 0){
            // A pager already at position 0 fires no onPageSelected for it, so the first film is
            // loaded directly.
            load(0);
        }else{
            mGalleryViewPager.setCurrentItem(index);
        }

        Log.w("Test","————initGallery—end———————");
    }
    /**
     * Switches the screen to the film at position: it rebuilds that film's date tabs and pages,
     * updates the movie header and title, and hides the loading layout, which is first hidden
     * here.
     */
    void load(int position)
    {
        Log.w("Test","————load————————");
        filmShowing = mBean.film_showing.get(position);
        initFilmTimes(filmShowing);
        refreshMovieInfo(filmShowing);

        mLoadingLayout.hide();
        Log.w("Test","————load———end—————");
    }

    /**
     * Builds one tab and one page per key of showings, in the map's iteration order. Each key is
     * formatted by TimeUtils.getTimesDate for the tab text, and its value becomes that page's
     * showings, so mTimesList and mList stay index-aligned.
     */
    void initFilmTimes(FilmShowingBean.FilmShowing filmShowing){
        List<String> mTimesList = new ArrayList<String>();
        List<List<FilmShowingBean.Showing>> mList = new ArrayList<List<FilmShowingBean.Showing>>();
        // Clears the tabs left from the previously loaded film before the new dates are added.
        mTab.removeAllTabs();
        for(Map.Entry<String, List<FilmShowingBean.Showing>> m : filmShowing.showings.entrySet()){

            String time = TimeUtils.getTimesDate(appContext,m.getKey());

            mTimesList.add(time);
            mTab.addTab(mTab.newTab().setText(time));
            mList.add(m.getValue());
        }

        filmTimesAdapter=new FilmTimesFragmentAdapter(manager,mTimesList,mList,iMovieTimes);
        currentIndex = 0;
        // Keeps every date page alive rather than only the neighbours of the visible one.
        mTimesViewPager.setOffscreenPageLimit(filmTimesAdapter.getCount());
        mTimesViewPager.setAdapter(filmTimesAdapter);

        // Page changes update currentIndex and the header's drag mode.
        mTimesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedFragment(position);
            }
        });
        initTabLayout();
    }
    /**
     * Links the tabs to the date pager so that tapping a tab changes page and swiping moves the
     * tab selection; scrollable mode lets many dates fit.
     */
    void initTabLayout(){
        mTab.setupWithViewPager(mTimesViewPager);
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
    /**
     * Replaces whatever fragment is in the cinema tag container with a new one built from these
     * tags, animated with the push-up animations.
     */
    void doShowTag(String[] arg){
        FragmentTransaction mTransaction = manager.beginTransaction();
        FilmTagFragment mFragment = FilmTagFragment.getInstance(arg);
        mTransaction.setCustomAnimations(R.anim.push_up_init, R.anim.push_up_outit);
        mTransaction.replace(R.id.movie_times_layout_cinema_info_tag,mFragment);
        mTransaction.commit();
    }

    public void setActionBar(ActionBar actionBar){
        this.mActionBar = actionBar;
    }

    public void setIMovieTimes(IMovieTimes iMovieTimes) {
        this.iMovieTimes = iMovieTimes;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.movie_times_layout_cinema_info_phone_icon_parent:
                // The number comes from the tag set in refreshCinemaInfo; before data loads, or
                // when the number is empty, the tap does nothing.
                String cinemaPhone = (String) v.getTag();
                if (cinemaPhone != null && !cinemaPhone.equals("")) {
                    // Without CALL_PHONE permission the user only sees a toast; no permission
                    // request is made.
                    if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ViewUtil.toast(appContext, R.string.no_permission_CALL_PHONE);
                        return;
                    }
                    final String telNumber = cinemaPhone;
                    DialogPlugin.showDialog(mActivity, null, "拨打电话", "是否拨打号码：" + telNumber,
                            "取消", "拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogPlugin.dismissDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_CALL starts the call without further user input, so the
                            // permission check and the confirmation dialog come before it.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                            mActivity.startActivity(intent);
                            DialogPlugin.dismissDialog();
                        }
                    });
                }

                break;
            case R.id.movie_times_layout_cinema_info:
                // These guards make taps that come before the data arrives do nothing.
                if (mBean != null && mBean.cinemaInfo != null)
                    iMovieTimes.goToCinemaInfoActivity(mBean.cinemaInfo.aid);
                break;
            case R.id.movie_times_layout_movie_info:
                if (filmShowing != null)
                    iMovieTimes.goToMovieInfoActivity(filmShowing.aid);
                break;
            case R.id.movie_times_layout_cinema_info_address:
                // Opens the map with the cinema's address, title and baidu_x and baidu_y
                // coordinates, but only after refreshCinemaInfo has tagged the address view.
                if (cinemaAddressTv != null && cinemaAddressTv.getTag() != null && mBean != null && mBean.cinemaInfo != null)
                    iMovieTimes.goToBaiDuMapActivity(mBean.cinemaInfo.address,mBean.cinemaInfo.title,mBean.cinemaInfo.baidu_x,mBean.cinemaInfo.baidu_y);
                break;
        }
    }

    /**
     * 电影海报轮播的适配器
     */
    class GalleryAdapter extends PagerAdapter{
        /**
         * Holds the list built in BindData without copying it.
         */
        private final List<FilmShowingBean.FilmShowing> mList;

        public GalleryAdapter(List<FilmShowingBean.FilmShowing> list){
            this.mList=list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a newly inflated poster view, tagged with its position, whose image is
            // bound to the film's litpic through appContext.fresco.
            View rootView = View.inflate(mActivity, R.layout.activity_page_gallery_pager_item_poster, null);
            final SimpleDraweeView img =(SimpleDraweeView)rootView.
                    findViewById(R.id.activity_page_gallery_pager_item_img);

            rootView.setTag(position);

            appContext.fresco.onBind(img, mList.get(position).litpic, ScalingUtils.ScaleType.FIT_XY);

            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view=(View)object;
            container.removeView(view);
        }


    }


    /**
     * Records the date page the user moved to and re-evaluates whether the header may be dragged.
     */
    private void setSelectedFragment(int type) {
        currentIndex = type;
        updateTopStatus(currentIndex);
    }

    /**
     * If the header is not collapsed, a page whose getShouldDelegateTouch is false is scrolled to
     * its top and dragging is enabled. If the header is collapsed, dragging follows that page's
     * getShouldDelegateTouch directly.
     */
    private void updateTopStatus(int currentIndex) {
        if (filmTimesAdapter != null) {

            final FilmTimesFragment fragmentCurrent = filmTimesAdapter.getChildFragment(currentIndex);


            if (dragLayout.getState() != DragTopLayout.PanelState.COLLAPSED) {

                if(!fragmentCurrent.getShouldDelegateTouch())
                {
                    fragmentCurrent.scrollToFirstItem();
                    dragLayout.setTouchMode(true);
                }

            } else {
                dragLayout.setTouchMode(fragmentCurrent.getShouldDelegateTouch());
            }


        }

    }
}
