/*
 * Shows one cinema's details: a fixed header with name, score, address and phone above a list of
 * info cards for kiosk and promotion text. Once the activity is created, it builds a
 * CinemaDetailPresenter and requests the detail for the cinemaId argument. The presenter answers
 * through showSuccess, which fills the header and builds the cards. Tapping the address opens the
 * Baidu map screen, tapping the phone asks for confirmation and then dials, and the controls on
 * each card run one shared ItemAnimation. The presenter is released when the view is destroyed.
 */
package com.zenvoria.client.a.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.activity.map.BaiDuMapActivity;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.utils.ViewUtil;
import com.zenvoria.client.a.bean.CinemaDetailBean;
import com.zenvoria.client.a.callback.CinemaDetailView;
import com.zenvoria.client.a.plugin.DialogPlugin;
import com.zenvoria.client.a.presenter.film.CinemaDetailPresenter;
import com.zenvoria.client.a.provider.CinemaDetailFragmentProvider;
import com.zenvoria.client.a.utils.anim.ItemAnimation;
import com.zenvoria.client.widget.RatingbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院详情
 */
public class CinemaDetailFragment extends BaseRecyclerFragment implements View.OnClickListener, CinemaDetailView {

    /**
     * Inflated once and kept across view recreations. addView detaches it from any old parent
     * before adding it again.
     */
    private LinearLayout mHeadView;//头部view
    private TextView mCinemaTitle;//影院名称
    private TextView mScoreNumber;//影院评分
    private RatingbarView mCinemaScore;//星级评分
    private TextView mCinemaAddress;//影院地址
    private TextView mCinemaPhone;//影院电话
    private LinearLayout cinemaAddressItem;//影院信息项
    private LinearLayout cinemaPhoneItem;//影院电话项

    /**
     * Created in onActivityCreated, so it is null before then. getData and onDestroyView both call
     * into it.
     */
    private CinemaDetailPresenter mPresenter;
    /**
     * Set by initData and null until the first detail arrives. While it is null, tapping the
     * address does nothing.
     */
    private CinemaDetailBean mCinemaDetailBean;

    /**
     * The id is stored under cinemaId, which getData reads back. An empty id means no request is
     * ever made.
     */
    public static CinemaDetailFragment newInstance(String cinemaId) {
        Bundle bundle = new Bundle();
        bundle.putString("cinemaId", cinemaId);
        CinemaDetailFragment fragment = new CinemaDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds ptrWrapper and mPtrRecyclerView. addView and findViews use both,
        // so super has to run first.
        super.onCreateView(inflater, container, savedInstanceState);
        addView(inflater, container);
        findViews(ptrWrapper);
        addEvents();
        return ptrWrapper;
    }

    /**
     * Puts the header at the top of ptrWrapper and places the recycler view below it.
     */
    private void addView(LayoutInflater inflater, ViewGroup container) {

        if (mHeadView == null) {
            mHeadView = (LinearLayout) inflater.inflate(R.layout.fragment_cinema_detail, container, false);
        }

        // 添加头部view
        RelativeLayout.LayoutParams lp_head_view = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_head_view.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // This id is what the BELOW rule on the recycler view points at, which keeps the list
        // under the header.
        mHeadView.setId(R.id.recycler_view_inner_1);
        // When the view is recreated, the kept header may still be attached to the old wrapper. A
        // view can have only one parent, so it is removed before being added again.
        if (mHeadView.getParent() != null) {
            ((ViewGroup) mHeadView.getParent()).removeView(mHeadView);
        }
        ptrWrapper.addView(mHeadView, lp_head_view);
        ((RelativeLayout.LayoutParams) mPtrRecyclerView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.recycler_view_inner_1);
        ptrWrapper.setBackgroundColor(getResources().getColor(R.color.gray6));
    }

    /**
     * Looks up the header's children through ptrWrapper, which contains the header by now.
     */
    private void findViews(View view) {
        mCinemaTitle = (TextView) view.findViewById(R.id.cinema_title);
        mScoreNumber = (TextView) view.findViewById(R.id.cinema_detail_score_number);
        mCinemaScore = (RatingbarView) view.findViewById(R.id.cinema_detail_RatingBar);
        mCinemaAddress = (TextView) view.findViewById(R.id.cinema_detail_address);
        mCinemaPhone = (TextView) view.findViewById(R.id.cinema_detail_phone_number);
        cinemaAddressItem = (LinearLayout) view.findViewById(R.id.cinema_detail_address_parent);
        cinemaPhoneItem = (LinearLayout) view.findViewById(R.id.cinema_detail_phone_number_parent);
    }

    private void addEvents() {
        // Both items share this fragment as their listener. onClick tells them apart by view id.
        cinemaAddressItem.setOnClickListener(this);
        cinemaPhoneItem.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list holds at most two cards from a single response, so pull-down and pull-up
        // refresh are turned off.
        mPtrRecyclerView.setPullDownToRefreshEnable(false);
        mPtrRecyclerView.setPullUpToRefreshEnable(false);
        // The presenter gets the application context and this fragment as its CinemaDetailView, so
        // results come back through showSuccess.
        mPresenter = new CinemaDetailPresenter(appContext, this);
        getData();
    }

    @Override
    public List<Item> getItems(List<Item> list) {
        return list;
    }

    private void getData() {
        // With no arguments or an empty cinemaId, nothing is requested and the screen stays blank.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("cinemaId"))) {
            return;
        }
        mPresenter.getCinemaDetail(getArguments().getString("cinemaId"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cinema_detail_address_parent:
                if (mCinemaDetailBean != null) {
                    // Passes the cinema's title, address and Baidu coordinates to the map screen.
                    startActivity(BaiDuMapActivity.getIntent(mActivity, mCinemaDetailBean.getTitle(), mCinemaDetailBean.getAddress(), mCinemaDetailBean.getBaidu_x(), mCinemaDetailBean.getBaidu_y()));
                }
                break;
            case R.id.cinema_detail_phone_number_parent:
                // The number comes from the tag that initData sets. Before data arrives the tag is
                // null, so the tap is ignored.
                final String tel = (String) v.getTag();
                if (tel == null || tel.equals("")) {
                    return;
                }
                // Without the CALL_PHONE permission, only a toast is shown. No permission request
                // is made here.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ViewUtil.toast(appContext, R.string.no_permission_CALL_PHONE);
                    break;
                }

                // The cancel button only closes the dialog. The call button starts an ACTION_CALL
                // intent with a "tel:" URI built from the number, then closes the dialog.
                DialogPlugin.showDialog(mActivity, null, "拨打电话", "是否拨打号码：" + tel, "取消", "拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DialogPlugin.dismissDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        mActivity.startActivity(intent);
                        DialogPlugin.dismissDialog();
                    }
                });

                break;
        }
    }

    @Override
    public void showFailed(int error, String message) {

    }

    @Override
    public void showSuccess(int boxId, CinemaDetailBean Data) {
        // Only the detail box id is handled. A null bean is ignored and the screen keeps what it
        // already shows.
        switch (boxId) {
            case CinemaDetailPresenter.BOX_ID_CINEMA_DETAIL:// 影院详情
                if (Data != null) {
                    initData(Data);
                }
                break;
        }
    }


    /**
     * Rebuilt on every initData. Each card's provider and mListener use it, so all cards share one
     * animation state.
     */
    ItemAnimation itemAnimation;

    /**
     * Fills the header straight from the bean. The score is shown both as stars and as text
     * followed by 分. The phone number is also stored as a tag for the click handler.
     */
    private void initData(CinemaDetailBean bean) {
        mCinemaDetailBean = bean;
        mCinemaTitle.setText(bean.getTitle());
        mCinemaScore.setStar(bean.getMyscores());
        mScoreNumber.setText(bean.getMyscores() + "分");
        mCinemaPhone.setText(bean.getTel());
        cinemaPhoneItem.setTag(bean.getTel());
        mCinemaAddress.setText(bean.getAddress());

        // Non-empty kiosk and promotion texts are collected twice, in the same order: mList feeds
        // the animation and itemList holds the cards. With only a promotion, both lists hold one
        // entry at index 0.
        List<String> mList = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getKiosk())) {
            mList.add(bean.getKiosk());
        }
        if (!TextUtils.isEmpty(bean.getPromotion())) {
            mList.add(bean.getPromotion());
        }
        itemAnimation = new ItemAnimation(mList);
        if (!TextUtils.isEmpty(bean.getKiosk())) {
            itemList.add(getCinemaInfoItem(bean.getKiosk(), "kiosk "));
        }
        if (!TextUtils.isEmpty(bean.getPromotion())) {
            itemList.add(getCinemaInfoItem(bean.getPromotion(), "promotion"));
        }
        // Hands the cards to the base list as a pull-down refresh. If neither text is set, the
        // list is empty.
        setData(itemList, RefreshE.PULL_DOWN);
    }

    private Item getCinemaInfoItem(String info, String tag) {

        // The card as a whole is not clickable. Only the coupon button and the expand area report
        // clicks, both to mListener, and each card gets its own provider tied to the current
        // itemAnimation.
        return new Item.Builder(mActivity).
                setTag(tag).
                setItemClickable(false).
                withProvider(new CinemaDetailFragmentProvider(
                        itemAnimation)).
                setData(info).
                setLayout(R.layout.cinema_detail_info_layout_item)
                .addAction(R.id.cinema_detail_layout_item_show_coupon
                        , new ItemChildAction(appContext).setListener
                                (mListener)).
                        addAction(R.id.cinema_detail_layout_item_expand_layout
                        , new ItemChildAction(appContext).setListener
                                (mListener)).
                        endConfig()
                .build();
    }

    /**
     * data item 事件监听
     */
    OnActionClickListener mListener = new OnActionClickListener() {
        // Both controls run the same toggle: the provider supplies this card's coupon view, expand
        // layout and line, and the item supplies its list position.
        @Override
        public void onActionClicked(View view, Item item) {
            CinemaDetailFragmentProvider provider = (CinemaDetailFragmentProvider) item.getProvider();
            switch (view.getId()) {
                case R.id.cinema_detail_layout_item_show_coupon:
                case R.id.cinema_detail_layout_item_expand_layout:
                    itemAnimation.startAnimation(provider.getShowCoupon(), provider.getExpandLayout(),
                            provider.getLine(), item.getPosition());
                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter after the base view teardown, so it stops sending results to a
        // view that no longer exists.
        mPresenter.onDestroy();
    }
}
