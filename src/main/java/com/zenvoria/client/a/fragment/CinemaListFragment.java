/*
 * Shows a pull-to-refresh list of cinemas for one city, fetched by a CinemaListPresenter with the
 * device's longitude and latitude, above a footer bar that shows the current place description.
 * The city id comes from the fragment arguments, or from setmCityId or refreshByCityId when they
 * set it first. initPresenter, run from onActivityCreated, creates the presenter, gives it the
 * city id and starts Baidu location; a fix whose coordinates differ from the stored pair then
 * triggers a refresh fetch. The presenter answers through showSuccess and showFailed, and each
 * returned bean becomes a recycler Item with a tap action that opens that cinema's show times.
 * onClick also toggles an area-selection popup, whose arrow and text color follow directionFlag.
 */
package com.zenvoria.client.a.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.Divider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.bean.CinemaListBean;
import com.zenvoria.client.a.bean.PageBean;
import com.zenvoria.client.a.callback.CinemaListView;
import com.zenvoria.client.a.callback.PushData;
import com.zenvoria.client.a.fragment.baseFilm.BaseFilmFragment;
import com.zenvoria.client.a.presenter.film.CinemaListPresenter;
import com.zenvoria.client.a.provider.CinemaListProvider;
import com.zenvoria.client.a.provider.FooterViewProvider;
import com.zenvoria.client.a.utils.RotateUtils;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CinemaListFragment extends BaseFilmFragment implements CinemaListView, View.OnClickListener {
    private String TAG = "CinemaListFragment ";
    protected CinemaListPresenter mPresenter;
    private TextView mLocation;
    private String mCityId;
    private LocationClient mLocationClient = null;
    private PopupWindow popupWindow;
    private TextView tv;
    private ImageView selectArea;
    /**
     * True while the area popup counts as closed. onClick shows the popup when it is true and
     * dismisses it when it is false. rotateView flips it on each show, and again through the
     * dismiss listener on each dismiss, so the flag and the popup stay paired.
     */
    private boolean directionFlag = true;
    private PushData mPushListener;
    /**
     * Set once initPopWindow has built and shown the popup. showPopupWindow reuses popupWindow
     * only when it exists, isInit is true and it is not showing; in every other case it builds a
     * new one.
     */
    private boolean isInit = false;
    protected LinearLayout footView;
    /**
     * Holds the last coordinates stored by onLocationSuccess. Both start at 0.0, so any fetch made
     * before the first fix, from refreshData or a pull, sends 0,0.
     */
    protected double latitude;
    protected double longitude;
    private boolean isLocating;
    private ImageView refleshLoc;
    /**
     * Bundle key under which getInstance stores the city id and initPresenter reads it back.
     */
    public static String CITY_ID = "city_id";
    /**
     * Only stores the id and starts no fetch, unlike refreshByCityId. initPresenter keeps a
     * non-null value set here over the argument value.
     */
    public void setmCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    /**
     * Throws NullPointerException for a null or empty id, so fragments built here always carry a
     * non-empty id under CITY_ID.
     */
    public static CinemaListFragment getInstance(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            throw new NullPointerException("参数不能空");
        }
        Bundle bundle = new Bundle();
        bundle.putString(CITY_ID, cityId);
        CinemaListFragment cinemaListFragment = new CinemaListFragment();
        cinemaListFragment.setArguments(bundle);
        return cinemaListFragment;
    }

    /**
     * Before onActivityCreated the presenter is null, so only the id is stored, and initPresenter
     * later uses it in place of the argument value.
     */
    public void refreshByCityId(String cityId) {
        mCityId = cityId;
        refreshData();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if (mPresenter != null) {
            mPresenter.initGetBundle(mCityId);
            getData(longitude, latitude, true);
        }
    }

    /**
     * Later calls are ignored once a listener is held, so a second registration cannot replace the
     * first.
     */
    public void initListenter(PushData pushListenter) {
        if (mPushListener == null) {
            this.mPushListener = pushListenter;
        }
    }

    @Override
    public List<Item> getItems(List<Item> items) {
        return items;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base onCreate
        // runs.
        setAcceptListener(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs first because addView and the returned view rely on ptrWrapper
        // and mPtrRecyclerView. The view returned is ptrWrapper, and the base method's return
        // value is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        addView(inflater, container);
        View v = ptrWrapper;
        findView(v);
        return v;
    }

    /**
     * Places the location footer at the bottom of the wrapper RelativeLayout and anchors the
     * recycler above it by id. The footer is inflated once and reused. On a later view creation it
     * is first removed from its old parent, because Android will not add a view that already has a
     * parent.
     */
    public void addView(LayoutInflater inflater, ViewGroup container) {
        if (footView == null) {
            footView = (LinearLayout) inflater.inflate(R.layout.itemlayout_cinema_foot_view, container, false);
            // This id is what the ABOVE rule on the recycler's layout params points to.
            footView.setId(R.id.recycler_view_inner_2);
        }
        if (footView.getParent() != null) {
            ((ViewGroup) footView.getParent()).removeView(footView);
        }
        RelativeLayout.LayoutParams lp2 =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ptrWrapper.addView(footView, lp2);
        // Edits the recycler's current params in place. The cast requires the recycler to use
        // RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
        lp.addRule(RelativeLayout.ABOVE, R.id.recycler_view_inner_2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created only here. Before this, refreshData and getData fetch nothing,
        // and refreshByCityId only stores the id.
        initPresenter();
        try {
            // If the color resource is missing, only the divider is skipped and activity creation
            // carries on.
            mPtrRecyclerView.getRefreshableView().addItemDecoration(new Divider(0, 1, getResources().getColor(R.color.line_color)));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes no fetch itself. The first list request comes from onLocationSuccess once a fix
     * reports coordinates different from the stored ones.
     */
    protected void initPresenter() {
        mPresenter = new CinemaListPresenter(appContext, this);
        // A city id set earlier through setmCityId or refreshByCityId takes precedence over the
        // argument.
        if (mCityId == null) {
            mCityId = getArguments().getString(CITY_ID);
        }
        mPresenter.initGetBundle(mCityId);
        mPresenter.startBaiduLocation();
    }

    private void findView(View view) {
        mLocation = (TextView) view.findViewById(R.id.tv_cinema_foot_view);
        view.findViewById(R.id.ll_cinema_foot_view).setOnClickListener(this);
        refleshLoc = (ImageView) view.findViewById(R.id.iv_reflesh_cinema_foot_view);
        // The icon starts disabled and is used only as the target of the spin animation started in
        // onClick.
        refleshLoc.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cinema_select_area:
                if (directionFlag) {
                    showPopupWindow(view);
                    rotateView();
                } else {
                    dismissPopupWindow();
                }
                break;
            case R.id.ll_cinema_foot_view:
                // Location is restarted first, and the icon spins only if the presenter then
                // reports that it is locating. onLocationSuccess clears the animation.
                getLocation();
                if (mPresenter.isLocating()) {
                    RotateUtils.setRefleshAnimation(refleshLoc);
                }
                break;
        }
    }

    private void getLocation() {
        mPresenter.startBaiduLocation();
    }

    @Override
    public void showFailed(int code, String msg) {
        if (msg.contains("onFailed")) {
            setFooterStatus(FooterViewProvider.State.NetWorkError);
        }
        showLoadFailTips();
    }

    @Override
    public void showSuccess(int code, IpiaoResponse response, boolean isRefresh) {
        // A null response is treated as a failure: the tips are shown, the footer is set to
        // TheEnd, and the base setData gets null for both arguments.
        if (response == null) {
            showLoadFailTips();
            setFooterStatus(FooterViewProvider.State.TheEnd);
            super.setData(null, null);
            return;
        }
        // Only the cinema-list box id is handled, and any other code is ignored.
        switch (code) {
            case CinemaListPresenter.BOX_ID_CINEMA_LIST_DATA:
                List<CinemaListBean> list = response.readListFromResult(CinemaListBean.class);
                // An empty list shows the fail tips and leaves the current rows and footer as they
                // were.
                if (list.isEmpty()) {
                    showLoadFailTips();
                } else {
                    setData(response.readListFromResult(CinemaListBean.class), isRefresh);
                    setFooterStatus(FooterViewProvider.State.Normal);
                    PageBean pageBean = response.readObject(PageBean.class);
                    // Whether pull-up may load more is decided by isLoadEnd on the page number
                    // read from the same response.
                    pullUpToRefreshEnable = isLoadEnd(pageBean.page);
                }
                break;
        }
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        BaseUtil.LogI(getClass().getName() + "定位完成");
        isLocating = false;
        setLocationInfo(location);
        refleshLoc.clearAnimation();
        BaseUtil.LogI(getClass().getName() + "经度 " + location.getLongitude());
        BaseUtil.LogI(getClass().getName() + "纬度 " + location.getLatitude());
        // The list is refetched only when either coordinate differs from the stored pair; otherwise
        // the stored values and the list stay as they are.
        if (longitude != location.getLongitude() || latitude != location.getLatitude()) {
            // Example: stored 0.0,0.0 and a fix at 121.47,31.23 differ, so both values are saved
            // before the refresh fetch, and later pulls reuse them.
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            getData(location.getLongitude(), location.getLatitude(), true);
        }
    }

    public void setLocationInfo(BDLocation location) {
        // Falls back to a fixed hint text when the fix carries a null or empty place description.
        if (!TextUtils.isEmpty(location.getLocationDescribe())) {
            mLocation.setText(location.getLocationDescribe());
        } else {
            mLocation.setText("定位失败，刷新重新定位");
        }
    }

    /**
     * Does nothing until initPresenter has run. The argument order is longitude, then latitude,
     * matching the presenter call.
     */
    public void getData(double longitude, double latitude, boolean isRefresh) {
        if (mPresenter != null) {
            mPresenter.getCinemaData(longitude, latitude, isRefresh);
        }
    }

    /**
     * Wraps each bean as an Item tagged "list". isRefresh true maps to PULL_DOWN and false to
     * PULL_UP, which tells the base setData how to apply the rows.
     */
    private void setData(List<?> list, boolean isRefresh) {
        List<Item> items = new ArrayList<>();
        for (Object o : list) {
            items.add(getItem("list", o));
        }
        setData(items, isRefresh ? BaseRecyclerFragment.RefreshE.PULL_DOWN : BaseRecyclerFragment.RefreshE.PULL_UP);
    }

    @NonNull
    public Item getItem(String tag, Object o) {
        // The row as a whole is not clickable. Taps arrive only through the child action on
        // cinema_list_item, which routes them to mActionClick.
        return new Item.Builder(mActivity)
                .setItemClickable(false)
                .setTag(tag)
                .withProvider(new CinemaListProvider())
                .setData(o)
                .setLayout(R.layout.itemlayout_cinema_list)
                .addAction(R.id.cinema_list_item, new ItemChildAction(appContext)
                        .setListener(mActionClick))
                .endConfig()
                .build();
    }

    private void sendToActivity(Bundle bundle) {
        if (mPushListener != null) {
            mPushListener.pushBundle(12, bundle);
        }
    }

    /**
     * The cast expects each item that carries this action to hold a CinemaListBean, which is true
     * for rows built by getItem. The tapped row's cinema id goes to the presenter to open the
     * show-times screen.
     */
    OnActionClickListener mActionClick = new OnActionClickListener() {
        @Override
        public void onActionClicked(View target, Item item) {
            CinemaListBean bean = (CinemaListBean) item.getProvider().getData();
            switch (target.getId()) {
                case R.id.cinema_list_item:
                    BaseUtil.LogI("onActionClicked");
                    mPresenter.goToMovieTimesActivity(mActivity, bean.getCinemaid());
                    break;
            }
        }
    };

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullUpToRefresh(refreshView);
        BaseUtil.LogI(getClass().getName() + " onPullUpToRefresh ");
        // Pull-up requests more rows (isRefresh false) and pull-down requests a refresh. Both use
        // the last stored coordinates.
        getData(longitude, latitude, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        BaseUtil.LogI(getClass().getName() + " onPullDownToRefresh ");
        getData(longitude, latitude, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed before its reference is dropped. Because popupWindow is then
        // null, the next showPopupWindow builds a fresh popup even though isInit stays true. The
        // presenter is torn down here as well.
        dismissPopupWindow();
        popupWindow = null;
        mPresenter.onDestroy();
    }

    /**
     * Colors the text orange when opening (flag true) and grey when closing, turns the arrow to
     * match, then flips directionFlag, so consecutive calls alternate between the two states.
     */
    private void rotateView() {
        if (directionFlag) {
            tv.setTextColor(getResources().getColor(R.color.top_orange));
        } else {
            tv.setTextColor(getResources().getColor(R.color.dark_grey));
        }
        RotateUtils.rotateArrow(selectArea, directionFlag);
        directionFlag = !directionFlag;
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            BaseUtil.LogI("dismiss");
            popupWindow.dismiss();
        }
    }

    private void showPopupWindow(View v) {
        if (popupWindow != null && isInit && !popupWindow.isShowing()) {
            BaseUtil.LogI("show");
            popupWindow.showAsDropDown(v);
        } else {
            initPopWindow(v);
        }
    }

    private RadioGroup group;
    private ListView listView;
    private List<TribeTypeBean> beanList = new ArrayList<>();

    /**
     * Builds a full-size popup with one radio button per beanList entry and the area list, over a
     * translucent dark background. It is focusable because the last constructor argument is true.
     * Any touch on its content view dismisses it, and each dismissal calls rotateView to restore
     * the arrow and the flag.
     */
    private void initPopWindow(View v) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_cinema_select_area, null);
        beanList.add(new TribeTypeBean());
        beanList.add(new TribeTypeBean());
        beanList.add(new TribeTypeBean());
        beanList.add(new TribeTypeBean());
        beanList.add(new TribeTypeBean());
        beanList.add(new TribeTypeBean());
        initRadioButton(contentView, beanList);
        initListView(contentView);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x4f000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                rotateView();
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                BaseUtil.LogI(TAG + " onTouch ");
                dismissPopupWindow();
                return true;
            }
        });
        popupWindow.showAsDropDown(v);
        isInit = true;
    }

    private void initRadioButton(View view, List<TribeTypeBean> list) {
        group = (RadioGroup) view.findViewById(R.id.select_area_rg);
        // Each button's id is its list index, so checkedId in the listener equals the position.
        // Zero height with weight 1 gives every button an equal share of the group's height.
        for (int index = 0; index < list.size(); index++) {
            TribeTypeBean bean = list.get(index);
            RadioButton rb = new RadioButton(mActivity);
            rb.setId(index);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            rb.setLayoutParams(params);
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(R.drawable.rg_button_trible_type_selector);
            rb.setBackgroundResource(R.drawable.rg_bg_trible_type_selector);
            rb.setTextColor(getResources().getColorStateList(R.color.rg_text_trible_type_selector));
            rb.setText(bean.getTribeTypeName());
            rb.setTextSize(14);
            group.addView(rb);
        }
        ((RadioButton) group.getChildAt(0)).setChecked(true);

        // The first button is checked before this listener is attached, so that initial check
        // shows no toast.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ToastUtil.getInstance(mActivity).show("item " + checkedId);
            }
        });
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.select_area_list_view);
        listView.setAdapter(new cinemaListAdapter(mActivity));
    }

    private class cinemaListAdapter extends BaseAdapter {
        private Context context;

        public cinemaListAdapter(Activity activity) {
            this.context = activity;
        }
        @Override
        public int getCount() {
            return 15;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemlayout_tag_layout, null);
            }

            return convertView;
        }
    }

    private class TribeTypeBean {
        String tribeTypeName = "11111";

        public String getTribeTypeName() {
            return tribeTypeName;
        }

        public void setTribeTypeName(String tribeTypeName) {
            this.tribeTypeName = tribeTypeName;
        }
    }
}
