/*
 * Lets the user pick a city, either from an alphabetically grouped list with a side letter index
 * or by tapping the city found by Baidu location, and stores the choice in shared preferences
 * under "city_id" and "city_name". onCreate finds the views and attaches listeners, then
 * initInstance starts location and initData requests the city list; both answers come back through
 * callbacks, so lists and the located-city text may still be unset when the user taps. Depending
 * on the "from" extra, a choice is either returned to the caller with "cityid" and "cityname"
 * extras or leads to MainActivityGroup. When opened from "LogoNewGuide", back and pause fill in a
 * default city if none is stored.
 */
package com.zenvoria.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.adapter.HotCityAdapter;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.utils.others.CityUtil;
import com.zenvoria.client.widget.CodeListViewIndex;
import com.zenvoria.client.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CityLocActivity extends BaseActivity {

    private PinnedHeaderListView lvCityList;

    private TextView tvLoadding;
    private HotCityAdapter adapter;

    private Button back;

    /**
     * List index at which each letter group starts, parallel to code.
     */
    private List<Integer> mPositions;

    /**
     * Maps a first-letter code to the list index where its group starts; the side index uses it to
     * jump.
     */
    private Map<String, Integer> mIndexer;

    private RelativeLayout rlist;

    /**
     * Null until the city list callback runs, and cleared again in onDestroy, so every reader
     * checks for null or runs after the list loaded.
     */
    private LinkedList<CityObj> lists;
    /**
     * Distinct first-letter codes in the order they first appear in the list.
     */
    private List<String> code;

    private TextView tvLocCity;
    private ToastUtil toastUtil;
    private CityUtil cityUtil;

    private String type;

    // 定位相关
    public LocationClient mLocationClient = null;
    /**
     * Receives location fixes; registered in initInstance and unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * 记录从哪个页面跳转过来
     */
    private String fromActivity = "";

    private View backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_city_list);
        // findViews must come first because the listeners attach to the found views, and
        // initInstance must precede initData because it creates toastUtil and cityUtil and sets
        // type, which initData uses.
        findViews();
        setListener();
        initInstance();
        initData();
    }

    private void findViews() {

        TextView tvTitle = (TextView) findViewById(R.id.titleText);
        tvTitle.setText(getResources().getString(R.string.city_loc));
        back = (Button) findViewById(R.id.back);
        backLayout = findViewById(R.id.back_layout);
        back.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        lvCityList = (PinnedHeaderListView) findViewById(R.id.lvCityList);
        tvLoadding = (TextView) findViewById(R.id.tvLoadding);

        tvLocCity = (TextView) findViewById(R.id.tvLocCity);

        rlist = (RelativeLayout) findViewById(R.id.rlist);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Every selection path branches on this value.
        fromActivity = getIntent().getStringExtra("from");
        // 进行城市数据缓存的处理。
        cityUtil.getCityList(this, type, false,
                new CityUtil.OnGetCityRequestListener() {
                    @Override
                    public void onComplete(LinkedList<CityObj> list, boolean IsFromNet, String type) {

                        // Builds the group tables from runs of equal first codes; e.g. codes A, A,
                        // B, C, C give code [A, B, C], mPositions [0, 2, 3] and mIndexer {A:0,
                        // B:2, C:3]. A group starts only where the code differs from the previous
                        // item, so the list must arrive sorted by code; a letter in two separate
                        // runs appears twice in code and the map keeps the later start. An empty
                        // list gives no groups and an empty index.
                        tvLoadding.setVisibility(View.GONE);
                        code = new ArrayList<String>();
                        mPositions = new ArrayList<Integer>();
                        mIndexer = new HashMap<String, Integer>();
                        lists = list;
                        for (int i = 0; i < lists.size(); i++) {
                            if (i == 0) {
                                code.add(lists.get(i).getFirstCode());
                                mPositions.add(0);
                                mIndexer.put(lists.get(i).getFirstCode(), i);// 存入map中，key为首字母字符串，value为首字母在listview中位置
                            } else {
                                if (!lists
                                        .get(i)
                                        .getFirstCode()
                                        .equals(lists.get(i - 1).getFirstCode())) {
                                    code.add(lists.get(i).getFirstCode());
                                    mPositions.add(i);
                                    mIndexer.put(lists.get(i).getFirstCode(), i);// 存入map中，key为首字母字符串，value为首字母在listview中位置
                                }
                            }
                        }

                        adapter = new HotCityAdapter(CityLocActivity.this, lists,
                                code, mPositions);
                        lvCityList.setAdapter(adapter);
                        // This replaces the placeholder scroll listener from setListener, so the
                        // adapter can update the pinned header while scrolling.
                        lvCityList.setOnScrollListener(adapter);
                        lvCityList.setPinnedHeaderView(getLayoutInflater().inflate(
                                R.layout.listview_item_city_header,
                                lvCityList, false));

                        // 添加索引栏
                        CodeListViewIndex index = new CodeListViewIndex(
                                CityLocActivity.this,
                                code,
                                new CodeListViewIndex.OnClickListenerCodeListViewIndex() {
                                    @Override
                                    public void onClick(String key) {
                                        // Letters without a group are ignored instead of moving
                                        // the list.
                                        if (mIndexer.get(key) != null) {
                                            lvCityList.setSelection(mIndexer
                                                    .get(key));
                                        }
                                    }
                                });
                        // The index bar is 35 density-independent pixels wide, scaled by
                        // AppConstant.density, full height and pinned to the right edge.
                        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                                (int) (35 * AppConstant.density),
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                                RelativeLayout.TRUE);
                        rlist.addView(index, lParams);
                        // When the list did not come from the network, a second request is made
                        // with the third argument true and no listener, so its result does not
                        // update this screen.
                        if (!IsFromNet) {
                            cityUtil.getCityList(CityLocActivity.this, type,
                                    true, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the loading text stays visible and no list or index is built.
                        toastUtil.show(getString(R.string.network_exception));
                    }
                });
    }

    private void initInstance() {
        type = getIntent().getStringExtra("type");
        type = "show";
        toastUtil = new ToastUtil(this);
        cityUtil = CityUtil.getInstance();

        // 定位
        mLocationClient = new LocationClient(this);
        // The listener is registered and the options set before the first start, so the first fix
        // already uses them and reaches myListener.
        mLocationClient.registerLocationListener(myListener);
        setLocationOption();
        getLocation();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the located city acts by its current text: still locating, failed, or a
            // city name.
            case R.id.tvLocCity:
                // 定位城市进行切换时
                if (tvLocCity.getText().equals(
                        getResources().getString(R.string.city_locing))) {
                    toastUtil.show("定位中,请稍后");
                    return;
                }
                // The failure text set in onReceiveLocation begins with this prefix, so the tap
                // resets the label and restarts location.
                if (tvLocCity.getText().toString().startsWith("定位失败")) {
                    tvLocCity.setText(getString(R.string.city_locing));
                    getLocation();
                } else {
                    if (lists == null) {
                        toastUtil.show("城市数据加载中,请稍后");
                        return;
                    }
                    String city_id = null;
                    // The located name must equal a name in the loaded list exactly; without a
                    // match city_id stays null and the tap does nothing.
                    for (int i = 0; i < lists.size(); i++) {
                        if (tvLocCity.getText().equals(lists.get(i).getCityName())) {
                            city_id = lists.get(i).getCityId();
                            break;
                        }
                    }
                    if (city_id != null) {
                        // The old name is read before saveCityData overwrites it, so the "home"
                        // branch can tell whether the city changed.
                        String oldCity = SPUtil.get(this, "city_name", "");
                        String newCity = tvLocCity.getText().toString();
                        saveCityData(city_id, tvLocCity.getText().toString());
                        if (fromActivity.equals("cinema")) {
                            Intent intent = new Intent();
                            intent.putExtra("cityid", city_id);
                            intent.putExtra("cityname", tvLocCity.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (fromActivity.equals("home")) {
                            // The city_name_TEMP flag is raised only when the chosen name differs
                            // from the stored one.
                            if (!oldCity.equals(newCity)) {
                                SPUtil.set(CityLocActivity.this, "city_name_TEMP", true);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("cityid", city_id);
                            intent.putExtra("cityname", newCity);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            goToMainGroup();
                        }
                    }
                }
                break;
            case R.id.back_layout:
            case R.id.back:
                // goToMainGroup runs only when setDefaultCity reports true; finish is called in
                // either case.
                if (setDefaultCity()) {
                    goToMainGroup();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When setDefaultCity reports true the key is consumed and the main screen opens;
        // otherwise back behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (setDefaultCity()) {
                goToMainGroup();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void messageHandler(Message msg) {

    }

    private void setListener() {
        lvCityList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The row position is used directly as the index into lists, and id and
                        // name are stored before branching on the caller.
                        SPUtil.set(CityLocActivity.this, "city_id", lists
                                .get(position).getCityId());
                        String oldCity = SPUtil.get(CityLocActivity.this, "city_name", "");
                        String newCity = lists.get(position).getCityName();
                        SPUtil.set(CityLocActivity.this, "city_name", newCity);
                        LogUtil.logd("test", fromActivity);
                        if (fromActivity.equals("cinema")) {
                            Intent intent = new Intent();
                            intent.putExtra("cityid", lists.get(position).getCityId());
                            intent.putExtra("cityname", lists.get(position).getCityName());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (fromActivity.equals("home")) {
                            if (!oldCity.equals(newCity)) {
                                SPUtil.set(CityLocActivity.this, "city_name_TEMP", true);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("cityid", lists.get(position).getCityId());
                            intent.putExtra("cityname", lists.get(position).getCityName());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            goToMainGroup();
                        }
                    }
                });

        // Taps on the located city go to onClick.
        tvLocCity.setOnClickListener(this);

        // Placeholder that stays only until the list loads and the adapter replaces it.
        lvCityList.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 保存城市数据到SharePrefenrence
     *
     * @param cityId
     * @param cityName
     */
    private void saveCityData(String cityId, String cityName) {
        if (!TextUtils.isEmpty(cityId)) {
            SPUtil.set(this, "city_name", cityName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            SPUtil.set(this, "city_id", cityId);
        }
    }

    /**
     * 获取地理位置
     */
    private void getLocation() {
        // The null check covers calls after onDestroy cleared the client; each start asks for a
        // new fix that arrives in onReceiveLocation.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    private void toActivity(Intent intent) {
    }

    /**
     * 定位
     *
     * @see MyLocationListenner#onReceiveLocation(BDLocation)
     */
    private void setLocationOption() {
        // Must run before getLocation; the option stays on the client for every later start.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setAddrType("all");
        option.setPriority(LocationClientOption.NetWorkFirst); // 设置网络优先,
        // 不设置，默认是gps优先
        option.disableCache(true);// 禁止启用缓存定位
        option.setOpenGps(false);// 是否打开GPS
        mLocationClient.setLocOption(option);
    }

    /**
     * 保存默认城市
     */
    private void saveDefaultCity() {
        // Writes the fixed fallback city, id "1", through saveCityData.
        saveCityData("1", "北京");
    }

    // 跳转到主页面
    private void goToMainGroup() {
        // Besides opening the main screen, marks the guide as done and finishes this screen.
        Intent intent = new Intent(this, MainActivityGroup.class);
        startActivity(intent);
        SPUtil.set(CityLocActivity.this, "isguided", true);
        finish();
    }

    /**
     * 实现BDLocationListener接口
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Location is stopped on the first callback, so each getLocation call yields one fix.
            stopLocation();
            BaseUtil.LogI("CityLocActivity 定位完成");
            // On failure the label offers a retry, and the fallback city is saved only when no
            // name is stored yet.
            if (location == null || location.getCity() == null) {
                toastUtil.show("定位失败");
                tvLocCity.setText("定位失败,点击重试");
                if (TextUtils.isEmpty(SPUtil.get(CityLocActivity.this, "city_name", ""))) {
                    saveDefaultCity();
                }
            } else {
                // Coordinates are stored as decimal strings under the keys exactly as spelled
                // here.
                location.getCityCode();
                SPUtil.set(CityLocActivity.this, "baodu_lon",
                        location.getLongitude() + "");
                SPUtil.set(CityLocActivity.this, "baodu_llat",
                        location.getLatitude() + "");
                // The same character removal is applied to the shown name and to the stored one;
                // String.replace removes every occurrence of it.
                tvLocCity.setText(location.getCity().replace("市", ""));
                // Only the name is stored here, and only while no city is chosen, so a stored name
                // keeps matching "city_id", which stays unchanged until the user taps the located
                // city.
                if (TextUtils.isEmpty(SPUtil.get(CityLocActivity.this, "city_id", ""))) {
                    SPUtil.set(CityLocActivity.this, "city_name", location.getCity().replace("市", ""));
                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause from the guide, the guide is marked done whenever setDefaultCity reports true.
        if (setDefaultCity()) {
            SPUtil.set(CityLocActivity.this, "isguided", true);
        }
    }

    /**
     * Acts only when opened from "LogoNewGuide" and returns whether the guide may be treated as
     * finished: with neither value stored it saves the fallback city and returns true; with only a
     * name it looks up the id in lists and returns true even without a match, or false while lists
     * is null; with both stored it returns true; with only an id it returns false.
     */
    private boolean setDefaultCity() {
        boolean opreate = false;
        if ("LogoNewGuide".equals(fromActivity)) {
            String cityName = SPUtil.get(CityLocActivity.this, "city_name", "");
            String cityID = SPUtil.get(CityLocActivity.this, "city_id", "");
            if (TextUtils.isEmpty(cityID)
                    && TextUtils.isEmpty(cityName)) {
                saveDefaultCity();
                opreate = true;
            } else if (TextUtils.isEmpty(cityID) && !TextUtils.isEmpty(cityName)) {
                if (lists != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (cityName.equals(lists.get(i).getCityName())) {
                            cityID = lists.get(i).getCityId();
                            SPUtil.set(CityLocActivity.this, "city_id", cityID);
                            SPUtil.set(CityLocActivity.this, "isguided", true);
                            break;
                        }
                    }
                    return true;
                }
            } else if (!TextUtils.isEmpty(cityID) && !TextUtils.isEmpty(cityName)) {
                opreate = true;
            }
        }
        return opreate;
    }

    @Override
    public void onDestroy() {
        // Unregisters the location listener and drops the client, list and adapter, so later
        // getLocation or stopLocation calls see null and do nothing.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient = null;
        }
        if (lists != null) {
            lists.clear();
            lists = null;
        }
        adapter = null;
    }
}
