/*
 * Shows a paged list of films for the stored city in two tabs chosen by the slider (movieType 1 or
 * 2), with a random banner as the list header and a network-error strip. On creation, views are
 * wired and initInstance loads page 1. That page may come from the film database when the cache
 * was saved for the same city, and a network reload of page 1 then follows. Network results for
 * page 1 replace the cached rows for that type. When no city id is stored, a one-shot Baidu
 * location request finds the city name, and initData maps it to a city id saved in preferences.
 * pageIndex, list and movieType are shared by every load path; setData advances pageIndex after
 * each non-empty page, while tab switches and cinema changes reset it to 1.
 */
package com.zenvoria.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.adapter.TicketListAdapter;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.BannerData;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.bean.FilmBean;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.database.FilmBeanDbClient;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.others.CityUtil;
import com.zenvoria.client.widget.PullToRefreshListView;
import com.zenvoria.client.widget.SliderButtonWidget;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 电影列表
 */
public class TicketListActivity extends BaseActivity {
	private PullToRefreshListView listview1;
	private LinkedList<FilmBean> list;
	private TicketListAdapter adapter;
	/**
	 * Next page to request, starting at 1; only page 1 clears the list, is read from the database
	 * cache and is written back to it.
	 */
	private int pageIndex = 1;
	private boolean isMovie = true;
	private TextView rightTitleName,rightTxt;
	private LocationClient mLocationClient=null;
	private CityUtil cityUtil;
	private SliderButtonWidget sliderButton1;
	/**
	 * 1 for the first slider tab (tag 0) and 2 for the other; it picks the database rows, the
	 * cache marker key and the API request type.
	 */
	private int movieType = 1;
	private View  bannerLayout;
	private  ImageView ivBanner;
	private RelativeLayout rlNetworkErrorTop;
	private String cinemaName,cinemaId,movieCityId,movieCityName,bannerUrl;
	private TicketAPI cinemaAPI;
	private BannerData bannerData;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Used both as the request code and as the "from" extra for login; an OK result for it opens
	 * SignActivity.
	 */
	private static final int JUMP_TO_SIGN = 3;
	private FilmBeanDbClient filmDbClient;
	
	/**
	 * Kept in a field so stopBaiduLocation can unregister the same listener instance that
	 * initInstance registered.
	 */
	private final MyLocationListenner myListener = new MyLocationListenner();
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
        	BaseUtil.LogI("定位完成");
        	// The location request is one-shot: the client is released as soon as any result
        	// arrives, even one without a city.
        	stopBaiduLocation();
        	if(null != location && location.getCity()!=null){
        		// Every "市" character is removed, because initData matches this name against city
        		// list names by exact equality.
        		movieCityName = location.getCity().replace("市", "");
        		BaseUtil.LogII("movieCityName  "+movieCityName);
        		SPUtil.set(TicketListActivity.this, "baodu_lon", location.getLongitude()+"");
            	SPUtil.set(TicketListActivity.this, "baodu_llat", location.getLatitude()+"");
        		initData();
        		if (mLocationClient != null) {
        			mLocationClient.stop();
        		}
        	}
        }
    }
    /**
     * Can be called more than once: the first call nulls the field, so later calls, including the
     * one in onDestroy, do nothing.
     */
    private void stopBaiduLocation() {
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: findview creates the views that setListener attaches to, and initInstance
		// sets the adapter and starts loading into them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticketlist);
		findview();
		setListener();
		initInstance();
	}

	private void findview() {
		listview1 = (PullToRefreshListView) findViewById(R.id.listview1);
		listview1.setMode(PullToRefreshListView.Mode.BOTH);
		listview1.setAutoLoadOnBottom(true);
		listview1.addFooterView(inflater.inflate(
				R.layout.layout_bottom_view, null));
		rightTitleName = (TextView) findViewById(R.id.rightTitleName);
		rightTxt = (TextView) findViewById(R.id.rightTitle);
		rightTxt.setVisibility(View.GONE);
		sliderButton1 = (SliderButtonWidget) findViewById(R.id.sliderButton1);
		sliderButton1.setTextView1("正在热映");
		sliderButton1.setTextView2("即将上映");
		
		// The banner is a list header, so header clicks reach the item listener and are filtered
		// out there.
		bannerLayout = inflater.inflate(R.layout.banner_view,null);
		ivBanner = (ImageView) bannerLayout.findViewById(R.id.ivBanner);
		listview1.addHeaderView(bannerLayout);
	}

	private void setListener() {
		rightTitleName.setOnClickListener(this);
		rightTxt.setOnClickListener(this);
		ivBanner.setOnClickListener(this);
		listview1.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadData(false);
			}
		});
		listview1.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData(true);
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header and footer rows have no tvTitle view, so clicks on them are ignored.
				if (view.findViewById(R.id.tvTitle) == null) {
					return;
				}
				// When the boolean preference "city_name_TEMP" is true, a film click opens the
				// district cinema screen instead of the detail page.
				boolean isChangeCity = SPUtil.get(TicketListActivity.this, "city_name_TEMP", false);
				if (isChangeCity) {
					Intent intent = new Intent(TicketListActivity.this,DistrictCinemaTicketsActivityNew.class);
					startActivity(intent);
				}else {
					
					intent = new Intent(TicketListActivity.this, DetailPageActivity.class);
					intent.putExtra("isMovie", isMovie);
					// Detail extras are read from tags on the row's child views, plus the title
					// text itself.
					intent.putExtra("kind", view.findViewById(R.id.tvContent).getTag().toString());
					intent.putExtra("film_id", view.findViewById(R.id.tvTitle).getTag().toString());
					intent.putExtra("title", ((TextView)view.findViewById(R.id.tvTitle)).getText());
					intent.putExtra("imgurl", view.findViewById(R.id.ivHeadImage).getTag().toString());
					startActivity(intent);
					// The transition is applied on the hosting parent activity when embedded in an
					// activity group, else on this activity (getParent() is then null).
					(getParent() != null ? getParent() : TicketListActivity.this).overridePendingTransition(R.anim.base_slide_right_in, R.anim.activity_open_exit);
				}

			}
		});
		sliderButton1.setOnSliderButtonClick(new SliderButtonWidget.OnSliderButtonClick() {

			@Override
			public void onClick(int tag) {
				// Tab switches are ignored while a load is running, so a pending response is not
				// added to the freshly cleared list.
				if (listview1.IsLoading()) {
					return;
				}
				if (tag == 0) {
					movieType = 1;
				} else {
					movieType = 2;
				}
				pageIndex = 1;
				list.clear();
				// A new adapter is built because movieType is passed to its constructor.
				adapter = new TicketListAdapter(TicketListActivity.this,
						list, movieType);
				listview1.setAdapter(adapter);
				listview1.setHasMore(true);
				loadData(true);
				listview1.setIsLoading(true);
			}
		});
	}

	private void initInstance() {
		// Memory caching of images is turned off when AppConstant.IsLowMemory is true; disk
		// caching is always on.
		options = new DisplayImageOptions.Builder()
					.cacheInMemory(!AppConstant.IsLowMemory)
					.cacheOnDisc(true)
					.showImageOnLoading(R.drawable.empty_photo)
					.build();
		filmDbClient = FilmBeanDbClient.getInstance(this);
		cinemaAPI = TicketAPI.getInstance();
		list = new LinkedList<FilmBean>();
		adapter = new TicketListAdapter(this, list, movieType);
		listview1.setAdapter(adapter);
		movieCityId = SPUtil.get(this, "city_id", WholeData.currentCityID);
		movieCityName = SPUtil.get(this, "city_name", WholeData.currentCityName);
		
		cinemaId = SPUtil.get(this, "cinema_id", WholeData.currentCinemaID);
		LogUtil.logd("test","movieCityId=="+movieCityId);
		// True when no city id is stored, because the default then comes back, or when the stored
		// id equals the global one; only then is the location lookup started.
		if (movieCityId.equals(WholeData.currentCityID)) {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.registerLocationListener( myListener );
			setLocationOption();
		}
		// true allows the database cache for this first page.
		loadData(true);
		listview1.setIsLoading(true);
		getBanner();
		
		// Registered here and unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ipiao.action.connect");
		intentFilter.addAction("com.ipiao.action.connect.error");
		registerReceiver(MyBroadcastReciver, intentFilter);
	}

	/**
	 * The banner opens its URL only after a banner response set bannerUrl; the cinema title opens
	 * the cinema picker with request code 1.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivBanner:{
				if (!TextUtils.isEmpty(bannerUrl)) {
					intent = new Intent(this, BannerDetailActivity.class);
					intent.putExtra("url", bannerUrl);
					startActivity(intent);
				}
			}break;
			case R.id.rightTitleName:
				 intent = new Intent(this,DistrictCinemaTicketsActivityNew.class);
				 intent.putExtra("from", "cinemaCheck");
				startActivityForResult(intent,1);
				break;
			case R.id.rightTitle:
				 if (SnsApp.getInstance().IsLogin()) {
						intent = new Intent(this, SignActivity.class);
						startActivity(intent);
				 } else {
					 intent = new Intent(this, UserLoginActivity.class);
					 intent.putExtra("from", JUMP_TO_SIGN);
					 startActivityForResult(intent, JUMP_TO_SIGN);
				 }
				break;

		}
	}
	
	/**
	 * Shared by every film list request; whichever way a request ends, both the refresh and
	 * load-more indicators are stopped.
	 */
	private final RequestListener rlistener = new RequestListener() {

		public void onStart() {
		}

		public void onFailure(String result) {
			listview1.onLoadMoreComplete();
			listview1.onRefreshComplete();
			// Only a "NetworkTimeout" failure changes the footer text; other failures leave it
			// unchanged.
			if ("NetworkTimeout".equals(result)) {
				listview1.setFootInit(getString(R.string.network_timeout_try));
			}
		}

		@Override
		public void onComplete(String result) {
			listview1.onLoadMoreComplete();
			listview1.onRefreshComplete();
			if (!TextUtils.isEmpty(result)) {
				// pageIndex still holds the requested page here, because setData advances it only
				// afterwards.
				if (pageIndex==1) {//保存数据到数据库
					saveDB(result,movieType);
				}
				analyzeData(result,false);
			} else {
				// An empty response shows the timeout text only for page 1; an empty later page is
				// ignored.
				if (pageIndex==1) {
					listview1.setFootInit(getString(R.string.network_timeout_try));
				}
			} 
		}
	};
	private void loadData(boolean IsAllowCache) {
		// The database cache is read only for page 1, only when caching is allowed, and only when
		// it was saved for the current city. Load-more always goes to the network.
		if (IsAllowCache && pageIndex==1
				&& SPUtil.get(this, "city_id", "").equals(SPUtil.get(this, "film_cache_city" + movieType, ""))) {//取出电影数据
			List<FilmBean> list = null;
			if(movieType == 1){
				// Type 1 reads rows whose state is 1, and any other type reads every row whose
				// state is not 1.
				list = filmDbClient.select(FilmBean.class, "state="+movieType, null);
			}else{
				list = filmDbClient.select(FilmBean.class, "state <> 1", null);
			}
			// An empty cache falls through to the network request below.
			if (list!=null && list.size()>0) {
				LogUtil.logd("test","list.size()==from_DB ==="+list.size());
				listview1.onLoadMoreComplete();
				// setData with isFromCache true shows the cached rows, then starts a network
				// reload of page 1.
				setData(list,true);
				return;
			}
		}
		// Arguments are the stored city id, 0, movieType, page size 10 and pageIndex; the size 10
		// matches the end-of-list check in setData.
		cinemaAPI.getFilmListWill(SPUtil.get(this, "city_id", null), 0, movieType, 10, pageIndex,
					rlistener);
	}
	
	/**
	 * Replaces the rows for this state with the parsed films and records the current city id under
	 * "film_cache_city" plus the type. loadData uses the cache only while "city_id" still equals
	 * that marker.
	 */
	private void saveDB(String result,int filmType) {
		boolean delete = filmDbClient.deleteByWhere(FilmBean.class, "state="+filmType);
		LogUtil.logd("test","delete==="+delete);
		List<FilmBean> films = JsonUtil.analyzeJSONToObject(result,FilmBean.class);
		LogUtil.logd("test","---------list1.size()==="+films.size());
		filmDbClient.saveModelList(films);
		SPUtil.set(this, "film_cache_city" + filmType, SPUtil.get(this, "city_id", ""));
	}
	
	private int lvHeight = 0;
	private void analyzeData(String result,boolean isFromCache) {
		List<FilmBean> films = JsonUtil.analyzeJSONToObject(result,
					FilmBean.class);
		setData(films,isFromCache);
	}

	/**
	 * Traced example: page 1 with 10 films gives list size 10 and pageIndex 2, and more pages stay
	 * enabled. Page 2 with 4 films gives size 14 and pageIndex 3, and the footer reports that all
	 * films are shown. An empty page leaves pageIndex as it is.
	 */
	private void setData(List<FilmBean> newFilms,boolean isFromCache) {
		BaseUtil.LogII("设置数据,是否来着缓存   "+isFromCache);
		if (newFilms.size() > 0) {
			if (pageIndex == 1) {
				list.clear();
			}
			for (FilmBean film : newFilms) {
				list.add(film);
			}
			adapter.notifyDataSetChanged();
			pageIndex++;
		}
		// A page shorter than 10, including an empty one after earlier pages, ends paging; an
		// empty list shows the no-data text instead.
		if (list.size() > 0 && newFilms.size() != 10) {
			listview1.setHasMore(false, "已经显示"+(movieType == 1?"该影院上映的":"")+"所有电影");
		} else if (list.size() == 0) {
			listview1.setHasMore(false, "没有找到电影数据");
		}
		// Only the caller's list is emptied; the films already copied into list stay.
		newFilms.clear();
		if (isFromCache) {//来着缓存
			// pageIndex goes back to 1 so the network reply replaces the cached rows instead of
			// being appended as page 2.
			pageIndex = 1;
			listview1.setHasMore(true);
			loadData(false);
			listview1.setIsLoading(true);
		}
		// Runs only once, after the list has been measured, and fixes its layout height to that
		// measured value.
		if (lvHeight==0 && listview1.getMeasuredHeight()>0) {
			lvHeight = listview1.getMeasuredHeight();
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) listview1.getLayoutParams();
			lParams.height = lvHeight;
			listview1.setLayoutParams(lParams);
		}
	}
	
	/**
	 * On status 1 with at least one banner, one entry is picked at random: its url is kept for
	 * banner clicks and its logo is loaded into ivBanner. Failures are ignored.
	 */
	RequestListener getBannerListener = new RequestListener() {
		
		@Override
		public void onStart() {
			
		}
		
		@Override
		public void onFailure(String result) {
			
		}
		
		@Override
		public void onComplete(String result) {
			LogUtil.logd("test","banner====="+result);
			if (!TextUtils.isEmpty(result)) {
				if (JSONHelper.getStatus(result) == 1) {
					bannerData = JsonUtil.getMode2(result, BannerData.class);
					if (bannerData != null && bannerData.data!=null && bannerData.data.size()>0) {
						Random random = new Random();
						int randIndex = random.nextInt(bannerData.data.size());
						bannerUrl = bannerData.data.get(randIndex).url;
						imageLoader.displayImage(bannerData.data.get(randIndex).logo, ivBanner, options);
					}
				}
				
			}
		}
	};
	private void getBanner() {
		cinemaAPI.getBanner(getBannerListener);
	}
	
	/**
	 * 设置定位参数
	 */
	private void setLocationOption() {
		// The request is network-first, in bd09ll coordinates, with GPS and cached fixes off; the
		// listener stops the client after the first result.
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setAddrType("all"); // 返回的定位结果包含地址信息
		option.setScanSpan(0);// 设置发起定位请求的间隔时间
		option.setPriority(LocationClientOption.NetWorkFirst); // 设置定位优先级
		option.disableCache(true);// 禁止启用缓存定位
		option.setOpenGps(false);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		BaseUtil.LogI("开始定位");
	}
	
	/**
	 * Fetches the city list and takes the first entry whose name equals movieCityName, updating
	 * the globals and preferences. With no match, nothing changes. The film list is not reloaded
	 * here; the next loadData reads the new city id.
	 */
	private void initData() {
		cityUtil = CityUtil.getInstance();
		cityUtil.getCityList(this, "show", false,
				new CityUtil.OnGetCityRequestListener() {

					@Override
					public void onFailure(String result) {
					}

					@Override
					public void onComplete(LinkedList<CityObj> list,
							boolean IsLocalCache, String version) {
						if (list != null && list.size() > 0) {
							for(int i=0;i<list.size();i++){
								if(movieCityName.equals(list.get(i).getCityName())){
									movieCityId = list.get(i).getCityId();
									WholeData.currentCityName = movieCityName;//全局变量
									WholeData.currentCityID = movieCityId;
									SPUtil.set(TicketListActivity.this, "city_id", movieCityId);
									SPUtil.set(TicketListActivity.this, "city_name", movieCityName);
									break;
								}
							}
						} 
					}
				});
	}
	
	@Override
	public void onStart() {
		super.onStart();
		rightTitleName.setText(SPUtil.get(this, "cinema_short_name", WholeData.currentCinemaName));
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode==1) {
				// Reloads only for an OK result carrying a cinema_id that differs from the current
				// one; the title comes from the "cinema_shot_name" extra.
				if (data!=null && !cinemaId.equals(data.getStringExtra("cinema_id") )) {
					cinemaId = data.getStringExtra("cinema_id");
					Log.e("TicketAPI1", "cinema_id "+cinemaId);
					rightTitleName.setText(data.getStringExtra("cinema_shot_name"));
					list.clear();
					adapter.notifyDataSetChanged();
					pageIndex = 1;
					// true allows the page-1 cache, which is then refreshed from the network as
					// usual.
					loadData(true);
					listview1.setIsLoading(true);
					listview1.setHasMore(true);
				}
			}else if(requestCode == JUMP_TO_SIGN){//签到
				Intent intent = new Intent(TicketListActivity.this, SignActivity.class);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		stopBaiduLocation();
		unregisterReceiver(MyBroadcastReciver);
	}
	
	/**
	 * On the first broadcast, the error strip is looked up and positioned once, with its top
	 * margin ending at listview1.getTop(). Its touch listener returns false, so it does not
	 * consume the touch and the click listener still opens NetworkErrorActivity.
	 */
	private final BroadcastReceiver MyBroadcastReciver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (rlNetworkErrorTop == null) {
				rlNetworkErrorTop = (RelativeLayout) findViewById(R.id.rlNetworkErrorTop);
				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) rlNetworkErrorTop.getLayoutParams();
				lParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.title_height)*2;
				lParams.topMargin = listview1.getTop();
				rlNetworkErrorTop.setLayoutParams(lParams);
				rlNetworkErrorTop.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				rlNetworkErrorTop.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(TicketListActivity.this,
								NetworkErrorActivity.class));
					}
				});
			}
			// The connect action hides the strip and the connect.error action shows it; any other
			// action leaves it unchanged.
			if ("com.ipiao.action.connect".equals(action)) {
				rlNetworkErrorTop.setVisibility(View.GONE);
			} else if ("com.ipiao.action.connect.error".equals(action)) {
				rlNetworkErrorTop.setVisibility(View.VISIBLE);
			}
		}
	};
	
}
