/*
 * Lists the cinemas of the selected city in a list that loads ten per page as the user reaches the
 * bottom. On start, page 1 is taken from a database cache if it was saved for the same city, and
 * page 1 is then fetched from the network anyway to replace it. pageIndex, list and the adapter
 * are shared by loadData, the request listener and setData. Tapping a cinema stores its ids, name,
 * address and short name in preferences. In "cinemaCheck" mode the cinema is returned as the
 * activity result; otherwise MainActivityGroup opens. The right button opens a city picker, and a
 * different city resets paging and reloads.
 */
package com.zenvoria.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.adapter.CinemaListAdapter;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.CinemaBean;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.database.CinemaBeanDbClient;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.PullToRefreshListView;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DistrictCinemaTicketsActivityNew extends BaseActivity {

	private LinkedList<CinemaBean> list;

	private PullToRefreshListView lvCinemaList;

	private CinemaListAdapter adapter;
	private CinemaBeanDbClient cinemaBeanDbClient;

	/**
	 * The next page to request. It starts at 1, rises only after a non-empty batch, and returns to
	 * 1 on a city change and after cached rows are shown.
	 */
	private int pageIndex = 1;
	private TicketAPI cinemaAPI;
	private String currentCityId;
	private Button back, rightBut;
	private View backLayout;

	/**
	 * The list height, captured once after the list has been measured and then fixed on its layout
	 * params.
	 */
	private int lvHeight = 0;

	private int movieCityId;// 城市的id

	private String fromActivity = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_list);
		// Read before initView, because initHeadView decides from it whether to add the
		// current-cinema header.
		fromActivity = getIntent().getStringExtra("from");
		initView();
		initListener();
		initData();
	}

	private void initListener() {
		lvCinemaList
				.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						loadData(false);
					}
				});
		lvCinemaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CinemaBean cb = null;
				// 位置大于 list的长度
				LogUtil.logd("test", "position===" + position);
				// Rows before the first cinema shift positions: two in "cinemaCheck" mode (the
				// added header plus one more), one otherwise. For example, with 5 cinemas in
				// picker mode, positions 2 to 6 map to items 0 to 4, and positions past count + 1
				// are ignored.
				if ("cinemaCheck".equals(fromActivity)) {
					if (position > adapter.getCount() + 1) {
						return;
					}
					cb = adapter.getItem((position) - 2);
				} else {
					if (position > adapter.getCount()) {
						return;
					}
					cb = adapter.getItem((position) - 1);
				}
				SPUtil.set(DistrictCinemaTicketsActivityNew.this,
						"city_name_TEMP", false);
				SPUtil.set(DistrictCinemaTicketsActivityNew.this,
						"aid_ciema", cb.aid);
				SPUtil.set(DistrictCinemaTicketsActivityNew.this,
						"cinema_id", cb.cinemaid);
				SPUtil.set(DistrictCinemaTicketsActivityNew.this,
						"cinema_name", cb.title);
				SPUtil.set(DistrictCinemaTicketsActivityNew.this,
						"cinema_addr", cb.address);
				// With no short title, a shortened form is derived from the full title by
				// trimTitle.
				if (!TextUtils.isEmpty(cb.shorttitle)) {
					SPUtil.set(DistrictCinemaTicketsActivityNew.this,
							"cinema_short_name", cb.shorttitle);
				} else {
					SPUtil.set(DistrictCinemaTicketsActivityNew.this,
							"cinema_short_name",
							trimTitle(cb.title));

				}
				if ("cinemaCheck".equals(fromActivity)) {
					Intent intent = new Intent();
					intent.putExtra("cinema_id", cb.cinemaid);
					// The extra named "cinema_shot_name" carries the full title, not the stored
					// short name.
					intent.putExtra("cinema_shot_name", cb.title);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					intent = new Intent(DistrictCinemaTicketsActivityNew.this,
							MainActivityGroup.class);
					startActivity(intent);
					// Marks the guide flow as done before leaving for the main screen.
					SPUtil.set(DistrictCinemaTicketsActivityNew.this,
							"isguided", true);
					finish();
				}
			}

		});
	}

	private void initView() {
		lvCinemaList = (PullToRefreshListView) findViewById(R.id.lvCinemaList);
		// More rows load only from the end of the list, and automatically when the bottom is
		// reached.
		lvCinemaList.setMode(PullToRefreshListView.Mode.PULL_FROM_END);
		lvCinemaList.setAutoLoadOnBottom(true);
		initHeadView();

		back = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		back.setVisibility(View.VISIBLE);
		rightBut = (Button) findViewById(R.id.rightBut);
		rightBut.setVisibility(View.VISIBLE);
		rightBut.setText(SPUtil.get(this, "city_name", "北京"));
		rightBut.setTextColor(getResources().getColor(R.color.white));
		TextView tvTitle = (TextView) findViewById(R.id.titleText);
		tvTitle.setText(getString(R.string.cinema_tab));
		back.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		rightBut.setOnClickListener(this);

	}

	private void initHeadView() {

		if ("cinemaCheck".equals(fromActivity)) {
			
			View view = inflater.inflate(R.layout.current_cinema, null);
			
			((TextView) view.findViewById(R.id.tvCinimaTitle)).setText(SPUtil
					.get(this, "cinema_name",
							WholeData.currentCinemaName));
			((TextView) view.findViewById(R.id.tvCinemaAddr)).setText(SPUtil
					.get(this, "cinema_addr",
							WholeData.currentCinemaAddr));
		
			// Passing false makes the current-cinema header non-selectable.
			lvCinemaList.addHeaderView(view, null, false);
		}
	}

	private void initData() {
		cinemaBeanDbClient = CinemaBeanDbClient.getInstance(this);
		cinemaAPI = TicketAPI.getInstance();
		list = new LinkedList<CinemaBean>();
		adapter = new CinemaListAdapter(this, list);
		lvCinemaList.setAdapter(adapter);
		currentCityId = SPUtil.get(this, "city_id",
				WholeData.currentCityID);
		loadData(true);
		// Marks the list as busy right after the first load starts, so scrolling cannot start a
		// second load at the same time.
		lvCinemaList.setIsLoading(true);// 禁止加载。
	}

	private void loadData(boolean isAllowCache) {
		List<CinemaBean> selectList = null;
		// The cache is read only for page 1, only when the caller allows it, and only when it was
		// saved for the current city.
		if (isAllowCache && pageIndex == 1
				&& currentCityId.equals(SPUtil.get(this, "cinema_cache_city", ""))) {
			// Reads every cached row. The cache holds only one city, because saveDB clears the
			// table before writing.
			selectList = cinemaBeanDbClient.select(CinemaBean.class, null, null);// 取出所有缓存

		}

		// On a cache hit, setData shows the rows and then starts the network request for page 1
		// itself; on a miss, the network is asked directly.
		if (selectList != null && selectList.size() > 0) {
			lvCinemaList.onLoadMoreComplete();
			setData(selectList, true);
		} else {
			// The page size of 10 must match the "< 10" check in setData that decides whether more
			// pages exist.
			cinemaAPI.getCinemaListWill(currentCityId, 10, pageIndex, rlistener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the city picker started from the right button.
		if (resultCode == RESULT_OK && requestCode == 1) {// 返回地点的选择
			// Picking the same city again changes nothing.
			if (data != null && !currentCityId.equals(
					data.getStringExtra("cityid"))) {
				currentCityId = data.getStringExtra("cityid");
				rightBut.setText(data.getStringExtra("cityname"));
				LogUtil.logd(data.getStringExtra("cityname"));
				list.clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				loadData(false);
				lvCinemaList.setIsLoading(true);
				lvCinemaList.setHasMore(true);
			}
		}
	}

	private final RequestListener rlistener = new RequestListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFailure(String result) {
			lvCinemaList.onLoadMoreComplete();
			// Only the "NetworkTimeout" failure text puts the retry message in the footer.
			if ("NetworkTimeout".equals(result)) {
				lvCinemaList.setFootInit(getString(R.string.network_timeout_try));
			}
		}

		@Override
		public void onComplete(String result) {
			lvCinemaList.onLoadMoreComplete();
			LogUtil.logd("test", result);
			if (!TextUtils.isEmpty(result)) {
				// Only page 1 replies refresh the cache, and the cached city id is recorded with
				// them.
				if (pageIndex == 1)// 第一页存入数据库
				{
					saveDB(result);
				}
				analyzeData(result, false);
			} else {
				if (pageIndex == 1) {
					lvCinemaList.setFootInit(getString(R.string.network_timeout_try));
				}
			}
		}

	};

	private void saveDB(String result) {
		cinemaBeanDbClient.deleteModelAll(CinemaBean.class);
		List<CinemaBean> list = JsonUtil.analyzeJSONToObject(result,
				CinemaBean.class);
		cinemaBeanDbClient.saveModelList(list);
		SPUtil.set(this, "cinema_cache_city", currentCityId);
	}
	
	private void analyzeData(String result, boolean isFromCache) {
		List<CinemaBean> list = JsonUtil.analyzeJSONToObject(result,
				CinemaBean.class);
		setData(list, isFromCache);
	}

	private void setData(List<CinemaBean> newCinemas, boolean isFromCache) {
		BaseUtil.LogII("设置数据,是否来着缓存   " + isFromCache);
		// An empty batch leaves both the list and pageIndex unchanged.
		if (newCinemas.size() > 0) {
			if (pageIndex == 1) {
				list.clear();
			}
			for (CinemaBean cinemaObject : newCinemas) {
				list.add(cinemaObject);
			}
			adapter.notifyDataSetChanged();
			pageIndex++;
		}
		// Three outcomes are possible. If page 3 returns 4 rows, the footer says every cinema is
		// shown. If nothing has ever loaded, it says none were found. A full batch of 10 keeps
		// "load more". An empty batch after earlier rows also counts as "all shown".
		if (list.size() > 0 && newCinemas.size() < 10) {
			lvCinemaList.setHasMore(false, "已经显示所有影院");
		} else if (list.size() == 0) {
			lvCinemaList.setHasMore(false, "没有找到影院");
		} else if (newCinemas.size() > 0) {
			lvCinemaList.setHasMore(true, "加载更多");
		}

		// Empties the list the caller passed in; its rows are already copied into the adapter's
		// list.
		newCinemas.clear();

		// After showing cached rows, page 1 is requested again, so the reply clears them and
		// replaces them with fresh data.
		if (isFromCache) {
			pageIndex = 1;
			loadData(false);

		}

	
		if (lvHeight == 0) {
			if (lvCinemaList.getMeasuredHeight() > 0) {
				lvHeight = lvCinemaList.getMeasuredHeight();
				android.widget.RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) lvCinemaList
						.getLayoutParams();
				lParams.height = lvHeight;
				lvCinemaList.setLayoutParams(lParams);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.back_layout:
		case R.id.back:
			finish();
			break;

		case R.id.rightBut:
			// The "cinema" origin is passed to the city picker; the city id comes back in
			// onActivityResult.
			intent = new Intent(this, CityLocActivity.class);
			 intent.putExtra("from", "cinema");
			startActivityForResult(intent, 1);// 用于返回cityid
			LogUtil.logd("test", "转跳到地址选择");
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 去除 影院名称 链细影院和 字母
	 * 
	 * @param title
	 * @return
	 */
	public String trimTitle(String title) {
		// The rules are tried in order, and the first match wins. "A-B-C" gives "B", and "X-"
		// gives an empty string, because the -1 limit keeps trailing empties. Otherwise the first
		// ASCII-parenthesised part is returned without brackets, so "Star (Mall)" gives "Mall".
		// Then the same is done for full-width brackets. If nothing matches, the title is returned
		// unchanged.
		if (title.contains("-")) {
			return title.split("-", -1)[1];
		}
		if (title.contains("(")) {
			Pattern patern = Pattern.compile("\\(.*?\\)");
			Matcher matcher = patern.matcher(title);
			if (matcher.find()) {
				return matcher.group().replaceAll("[()]", "");
			}
		}
		if (title.contains("（")) {
			Pattern pa = Pattern.compile("\\（.*?\\）");
			Matcher matcher = pa.matcher(title);
			if (matcher.find()) {
				return matcher.group().replaceAll("[（）]", "");
			}
		}
		return title;
	}
}
