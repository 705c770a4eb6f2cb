/*
 * Lists the cinemas that show one film, grouped by date, with a scrollable date tab bar above the
 * cinema list. After a location fix or a refresh, it asks the inherited presenter for cinemas near
 * the inherited longitude and latitude for the filmId argument. showSuccess splits the response
 * into a date list and a matching per-date list of cinema items, rebuilds the tabs, and shows the
 * first date. Selecting another tab swaps in that date's stored items. There is no paging or
 * pull-down refresh, because each response holds every date at once.
 */
package com.zenvoria.client.a.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.bean.CinemaListBean;
import com.zenvoria.client.a.bean.CinemaListByDateBean;
import com.zenvoria.client.a.presenter.film.CinemaListPresenter;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择影院fragment
 */
public class ChooseCinemaFragment extends CinemaListFragment implements TabLayout.OnTabSelectedListener {


	/**
	 * Arguments key for the film id that getCinemaDataByFilm passes to the presenter.
	 */
	private static final String FILM_ID = "filmId";//电影Id

	/**
	 * A null bundle throws right away. The bundle should also carry FILM_ID, because it is read
	 * with no check when the request is made.
	 */
	public static ChooseCinemaFragment newInstance(Bundle bundle) {
		if (bundle == null) {
			throw new NullPointerException("参数不能空");
		}
		ChooseCinemaFragment fragment = new ChooseCinemaFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private TabLayout mTab;
	/**
	 * One item list per date, in the same order as the tabs, so tab position n shows
	 * cinemaList.get(n).
	 */
	private List<List<Item>> cinemaList;
	/**
	 * Index of the date list currently shown. It starts at 0, which matches the
	 * refreshCinemaList(0) call after each load.
	 */
	private int mPosition;

	@Override
	public void refreshByCityId(String mCityId) {
		super.refreshByCityId(mCityId);
	}

	@Override
	protected void refreshData() {
		super.refreshData();
		// After the base refresh, the film-specific cinema request is issued as well.
		getCinemaDataByFilm();
	}

	@Override
	public List<Item> getItems(List<Item> list) {
		return list;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		setAcceptListener(false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both pull directions are turned off, since one response already holds every date's
		// cinemas.
		mPtrRecyclerView.setPullDownToRefreshEnable(false);
		setPullUpToRefreshEnable(false);
	}

	@Override
	public void addView(LayoutInflater inflater, ViewGroup container) {
		super.addView(inflater, container);
		// The tab bar is inflated on its own and placed in ptrWrapper above the list.
		mTab = (TabLayout) View.inflate(getContext(), R.layout.include_choose_cinema_tab_bar, null);
		mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
		mTab.setBackgroundColor(getResources().getColor(R.color.star_home_page_gossip));
		mTab.setOnTabSelectedListener(this);
		// This id is what the BELOW rule on the recycler view refers to, so the list lays out
		// under the tabs. Changing one without the other breaks the layout.
		mTab.setId(R.id.recycler_view_inner_5);
		ViewGroup.LayoutParams tabLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ptrWrapper.addView(mTab, tabLp);
		((RelativeLayout.LayoutParams) mPtrRecyclerView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.recycler_view_inner_5);
		// Hidden until initTabLayout has dates to show, so an empty or failed load never shows an
		// empty bar.
		mTab.setVisibility(View.GONE);
	}

	@Override
	public void onLocationSuccess(BDLocation location) {
		super.onLocationSuccess(location);
		// A location fix triggers the film request, so results depend on the coordinates the base
		// class holds at that point.
		getCinemaDataByFilm();
	}


	public void getCinemaDataByFilm() {
		// Does nothing until the inherited presenter exists.
		if (mPresenter != null) {
			mPresenter.getCinemaDataByFilmId(longitude, latitude, getArguments().getString(FILM_ID));
		}
	}

	@Override
	public void showSuccess(int boxId, IpiaoResponse response, boolean isPullToDown) {
		super.showSuccess(boxId, response, isPullToDown);
		// Only the by-film box id is handled here. Other ids get only the base class handling.
		switch (boxId) {
			case CinemaListPresenter.BOX_ID_CINEMA_LIST_BY_FILM:// 影院列表
				List<CinemaListByDateBean.CinemaList> mCinemaList = response.readListFromResult("cinemaList", CinemaListByDateBean.CinemaList.class);
				List<String> mTimesList = new ArrayList<>();
				List<List<CinemaListBean>> mList = new ArrayList<>();
				// Builds two parallel lists. Index i of mTimesList and of mList belong to the same
				// date, so a response with three dates gives three tabs and three cinema lists.
				for (CinemaListByDateBean.CinemaList cinemaList : mCinemaList) {
					mTimesList.add(cinemaList.getDate());
					mList.add(cinemaList.getList());
				}
				// With no dates the fail tips are shown and the previous tabs and items are left
				// as they were.
				if (mTimesList.isEmpty() || mList.isEmpty()) {
					showLoadFailTips();
					break;
				}
				initTabLayout(mTimesList);
				initCinemaData(mList);
				// Always opens on the first date after a load.
				refreshCinemaList(0);
				break;
		}
	}

	/**
	 * 时间选择 tablayout
	 */
	private void initTabLayout(List<String> list) {
		// Returns if addView has not run yet, since there is no tab bar to fill.
		if (mTab == null) {
			return;
		}
		if (mTab.getVisibility() != View.VISIBLE) {
			mTab.setVisibility(View.VISIBLE);
		}
		// Old tabs are removed first so repeated loads do not stack duplicate dates.
		mTab.removeAllTabs();
		for (String date : list) {
			// Each raw date string is turned into a tab label by TimeUtils.getCinemaDate.
			mTab.addTab(mTab.newTab().setText(TimeUtils.getCinemaDate(mActivity, date)));
		}
	}

	/**
	 * 影院数据
	 */
	private void initCinemaData(List<List<CinemaListBean>> mList) {
		// The outer list is reused but cleared, so indices restart at 0 and line up with the
		// rebuilt tabs.
		if (cinemaList == null) {
			cinemaList = new ArrayList<>();
		} else {
			cinemaList.clear();
		}
		int i = 100;
		for (List<CinemaListBean> list : mList) {
			List<Item> itemsList = new ArrayList<>();
			for (CinemaListBean bean : list) {
				// Each bean's test id is set to empty before it is wrapped. It is then turned into
				// a list item through the inherited getItem with the "choose" tag.
				bean.setTestId("");
				itemsList.add(getItem("choose", bean));
			}
			cinemaList.add(itemsList);
			i++;
		}
	}

	/**
	 * 数据传回
	 */
	private void sendToActivity(){

	}

	/**
	 * 刷新影院数据
	 */
	private void refreshCinemaList(int position) {
		// Ignores the call before any data has arrived or when the position is out of range, for
		// example position 3 when only three dates (0 to 2) exist.
		if (cinemaList == null || position >= cinemaList.size()) {
			return;
		}
		// The chosen date's items are handed to the base list as a pull-down refresh.
		setData(cinemaList.get(position), BaseRecyclerFragment.RefreshE.PULL_DOWN);
	}

	@Override
	public void getData(double currentLongitude, double currentLatitude, boolean b) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void showFailed(int error, String message) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		BaseUtil.LogI(mPosition + " onTabSelected " + tab.getPosition());
		// Reloads only when the index differs from the one shown, so selecting the date already on
		// screen does no extra work.
		if (mPosition != tab.getPosition()) {
			mPosition = tab.getPosition();
			refreshCinemaList(mPosition);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

}
