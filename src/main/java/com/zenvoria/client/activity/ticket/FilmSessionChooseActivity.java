/*
 * Shows the show sessions of one film at the currently chosen cinema, with one swipeable page per
 * date and a tab strip above the pages. The cinema name and address come from stored preferences,
 * and the film id and title come from the launching intent. loadData asks TicketAPI for the
 * sessions, and rListener parses the reply into show. showListViewData then builds a ListView page
 * for each date entry. Tapping a session opens seat selection with request 101, and tapping the
 * cinema header opens a cinema chooser with request 100. onActivityResult either closes this
 * screen after seat selection or reloads the header and sessions after a cinema change.
 */
package com.zenvoria.client.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.DistrictCinemaTicketsActivityNew;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.adapter.FilmSessionAdapter;
import com.zenvoria.client.adapter.SessionPagerAdapter;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.ticket.Showing;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FilmSessionChooseActivity extends BaseActivity {

  private Button btnBack;
  private View backLayout;
  private TextView tvTitleName;
  /**
   * Filled in nowhere in this class.
   */
  Vector<Showing.ShowingDateItem> mListNoData = new Vector<Showing.ShowingDateItem>();
  private PagerSlidingTabStrip indicator;
  private ViewPager mViewPager; // 原始的viewpager
  private SessionPagerAdapter mSessionPagerAdapter; // 原始的viewpager适配器
  private List<View> mPageViewList = new ArrayList<View>();
  private RelativeLayout rlCinemaDetail;
  private TextView tvNotFilmSessionTip;

  private TicketAPI ticketAPI;
  private String film_id;
  private String cinema_id;
  private Showing show;
  private String title;

  /**
   * Index of the page last selected in mViewPager, kept up to date by pageChangeListener.
   */
  private int currentPostion;

  private String sessionShowtip = "sessionShowtip";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_film_session_choose);
    // Views must be bound first, because initData writes the title into tvTitleName and loadData
    // toggles the pager and tip views.
    initViewAndListener();
    showCinemaData();
    initData();
  }

  /**
   * Prefers the cinema name and address saved in preferences and falls back to the WholeData
   * values when none are stored.
   */
  private void showCinemaData() {
    ((TextView) findViewById(R.id.tvCinimaTitle)).setText(SPUtil.get(this, "cinema_name",
        WholeData.currentCinemaName));
    ((TextView) findViewById(R.id.tvCinemaAddr)).setText(SPUtil.get(this, "cinema_addr",
        WholeData.currentCinemaAddr));
  }

  private void initViewAndListener() {
    btnBack = (Button) findViewById(R.id.back);
    backLayout = findViewById(R.id.back_layout);
    tvTitleName = (TextView) findViewById(R.id.titleText);
    indicator = (PagerSlidingTabStrip) findViewById(R.id.pageindicator);
    rlCinemaDetail = (RelativeLayout) findViewById(R.id.rlCinemaDetail);
    tvNotFilmSessionTip = (TextView) findViewById(R.id.tvNotFilmSessionTip);
    mViewPager = (ViewPager) findViewById(R.id.vpFilmSession);

    btnBack.setOnClickListener(this);
    backLayout.setOnClickListener(this);
    rlCinemaDetail.setOnClickListener(this);
    mViewPager.setOnPageChangeListener(pageChangeListener);
  }

  private void initData() {
    intent = getIntent();
    film_id = intent.getStringExtra("film_id");
    title = intent.getStringExtra("title");
    tvTitleName.setText(title);
    // With no stored cinema id, the request is made for cinema "1".
    cinema_id = SPUtil.get(this, "cinema_id", "1");
    ticketAPI = TicketAPI.getInstance();
    loadData();
  }

  /**
   * Re-reads the cinema id, since the chooser may have saved a new one, before requesting sessions
   * again.
   */
  private void reLoadData() {
    cinema_id = SPUtil.get(this, "cinema_id", "1");
    // Old pages are dropped only when a previous load produced data, because mSessionPagerAdapter
    // is created only in that case. Without the clear, showListViewData would append the new pages
    // after the old ones in mPageViewList.
    if (show != null && show.data != null && show.data.size() > 0) {
      mPageViewList.clear();
      mViewPager.removeAllViews();
      mSessionPagerAdapter.notifyDataSetChanged();
    }
    LogUtil.logdTest("pageview_size", "" + mViewPager.getChildCount());
    loadData();
  }

  private void showListViewData() {
    if (show != null && show.data != null && show.data.size() != 0) {
      indicator.setVisibility(View.VISIBLE);
      mViewPager.setVisibility(View.VISIBLE);
      tvNotFilmSessionTip.setVisibility(View.GONE);
      LayoutInflater layoutInflater = getLayoutInflater();
      // Builds one page per entry in show.data, so three dates give three pages and three tabs,
      // each listing that date's sessions.
      for (int i = 0; i < show.data.size(); i++) {
        View view = layoutInflater.inflate(R.layout.listview_film_session, null);
        ListView lv = (ListView) view.findViewById(R.id.lvFilmSession);
        // The adapter is final so the click listener reads the item from this page's own list.
        final FilmSessionAdapter adapter =
            new FilmSessionAdapter(this, show.data.get(i).getShowing());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            Showing.ShowingDateItem item = adapter.getItem(position);
            intent = new Intent(FilmSessionChooseActivity.this, CinemaSeatSelectActivity.class);
            intent.putExtra("seatItem", item);
            intent.putExtra("filmName", title);
            // Request code 101 makes onActivityResult close this screen once seat selection
            // returns RESULT_OK.
            startActivityForResult(intent, 101);
          }
        });
        mPageViewList.add(view);
      }
      LogUtil.logdTest("mPageViewList.size", mPageViewList.size());
      mSessionPagerAdapter = new SessionPagerAdapter(mPageViewList, show.data);
      mViewPager.setAdapter(mSessionPagerAdapter);

      indicator.setViewPager(mViewPager);
      // Moves the pager to whatever tab the strip reports as selected.
      indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int index) {
          mViewPager.setCurrentItem(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
      });

      setDateTitle();
    } else {
      titleNotDate();
    }
  }

  /**
   * Attached to mViewPager in initViewAndListener; it only records the selected page in
   * currentPostion.
   */
  ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int postion) {
      currentPostion = postion;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
  };

  private void loadData() {
    showUpdate();
    // The reply arrives in rListener, which either builds the pages or shows the no-session tip.
    ticketAPI.getFieldCount(cinema_id, film_id, rListener);
  }

  RequestListener rListener = new RequestListener() {

    @Override
    public void onStart() {
      showUpdate(true);
    }

    @Override
    public void onComplete(String result) {

      hideUpdata();
      // An empty reply is treated as a timeout, and a status other than 1 shows the server
      // message. Both cases hide the pager and show the no-session tip. Only status 1 parses the
      // reply into show.
      if (!TextUtils.isEmpty(result)) {
        int status = JSONHelper.getStatus(result);
        if (status != 1) {
          showToastShort(JSONHelper.getMsgFromString(result));
          titleNotDate();
        } else {
          show = JsonUtil.getMode(result, Showing.class);
          showListViewData();
          LogUtil.logd("test", show.info);
        }
      } else {
        titleNotDate();
        showToast(getString(R.string.msg_network_timeout), false);
      }
    }

    @Override
    public void onFailure(String result) {
      // Only closes the progress dialog and shows the timeout toast, so the views stay as they
      // were.
      dismissDialog();
      showToast(getString(R.string.msg_network_timeout), false);
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK counts, and other results are ignored. 101 means seat selection finished, so
    // this screen closes. 100 means the cinema changed, so the header and sessions reload.
    if (resultCode == RESULT_OK) {
      if (requestCode == 101) {
        finish();
      } else if (requestCode == 100) {
        showCinemaData();
        reLoadData();
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlCinemaDetail:
        intent = new Intent(this, DistrictCinemaTicketsActivityNew.class);
        intent.putExtra("from", "cinemaCheck");
        // The chooser is told it was opened for a cinema check, and request code 100 triggers the
        // reload in onActivityResult.
        startActivityForResult(intent, 100);
        break;
      case R.id.back_layout:
      case R.id.back:
        finish();
        break;
      default:
        break;
    }
  }

  private void setDateTitle() {
  }

  /**
   * Swaps the tab strip and pager for the tip text that says there are no sessions.
   */
  private void titleNotDate() {
    indicator.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
    tvNotFilmSessionTip.setVisibility(View.VISIBLE);
  }

}
