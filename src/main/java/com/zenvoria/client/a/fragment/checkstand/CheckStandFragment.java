/*
 * Builds the checkout list and its confirm button for one order. getItems lays out a header row
 * followed by one row per payment option in mData. Tapping a row's action area runs
 * actionClickListener, which checks only that option and rebinds the list. When the checked row is
 * re-rendered, its provider calls OnPayActionCallBack, which stores the choice in mPayData for the
 * confirm button's onClick to read. orderId arrives through getInstance and, after recreation,
 * from the arguments bundle.
 */
package com.zenvoria.client.a.fragment.checkstand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.ItemChildAction;
import com.zenvoria.client.a.base.recycler.OnActionClickListener;
import com.zenvoria.client.a.data.PayData;
import com.zenvoria.client.a.provider.checkstand.CheckStandFragmentPayActionProvider;
import com.zenvoria.client.a.provider.checkstand.CheckStandFragmentProvider;
import com.zenvoria.client.utils.ViewUtil;

import java.util.List;

public class CheckStandFragment extends BaseRecyclerFragment implements View.OnClickListener,
                                                                        PayData.OnPayActionCallBack {
    /**
     * 支付方式数据列表
     */
    public PayData mData;

    /**
     * 订单ID
     */
    public String orderId = "";

    /**
     * 获取Fragment实例方法
     * @return Fragment对象
     */
    public static CheckStandFragment getInstance(String orderId) {
        CheckStandFragment checkStandFragment = new CheckStandFragment();
        checkStandFragment.orderId = orderId;
        Bundle args = new Bundle();
        // The order ID also goes into the arguments because the field alone would not survive
        // recreation; getItems reads it back under the same "orderId" key.
        args.putString("orderId", orderId);
        checkStandFragment.setArguments(args);
        // mData is set here; getItems also creates it when the system recreates this fragment
        // through its no-arg constructor.
        checkStandFragment.mData = new PayData(1);
        return checkStandFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned here is ignored; the button is added to ptrWrapper, and ptrWrapper is
        // what this method returns, so it must be non-null after this call.
        super.onCreateView(inflater, container, savedInstanceState);
        Button btn = (Button) View.inflate(getContext(), R.layout.orange_bg_white_text_button_full, null);
        btn.setText(R.string.confirm_payment);
        // This id ties together the layout rule that places the list above the button and the case
        // in onClick, so changing it means changing both.
        btn.setId(R.id.recycler_view_inner_1);
        btn.setOnClickListener(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width button at its own
        // height; the -1 passed to addRule is RelativeLayout.TRUE, which pins the button to the
        // bottom.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, -2);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        ptrWrapper.addView(btn, lp2);
        ((RelativeLayout.LayoutParams) mPtrRecyclerView.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.recycler_view_inner_1);
        return ptrWrapper;
    }

    @Override
    public List<Item> getItems(List<Item> items) {
        // The header row is always added first and is not clickable.
        Item item = new Item.Builder(mActivity)
                            .setItemClickable(false)
                            .withProvider(new CheckStandFragmentProvider())
                            .setData("Item")
                            .setLayout(R.layout.checkstandfragment_layout_top)
                            .endConfig()
                            .build();
        items.add(item);
        // On the recreation path orderId is restored only here, and falls back to an empty string
        // when the arguments lack the key.
        if (mData == null) {
            mData = new PayData(1);
            if (getArguments() != null) {
                orderId = getArguments().getString("orderId", "");
            }
        }
        for (PayData.PayActionData data : mData.mPayAction) {
            // Every option row carries the same tag, which actionClickListener checks before
            // acting, and receives this fragment as its callback so the provider can report the
            // checked option.
            Item itemPayAction =
                    new Item.Builder(mActivity).setItemClickable(false)
                            .setTag(actionListenerTag)
                            .withProvider(new CheckStandFragmentPayActionProvider(this))
                            .setData(data)
                            .setLayout(R.layout.checkstandfragment_layout_payment_action)
                            .addAction(R.id.check_stand_fragment_layout_payment_action,
                                    new ItemChildAction(getContext())
                                        .setListener(actionClickListener))
                            .endConfig()
                            .build();
            items.add(itemPayAction);
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recycler_view_inner_1:
                // mPayData stays null until a checked row has been rendered, so tapping confirm
                // before any choice does nothing.
                if (mPayData != null) {
                    ViewUtil.toast(getContext(), mPayData.payActionTitle);
                }
                break;
        }
    }

    /**
     * 支付模式监听标记，主要用于标记CheckBox选择行为
     */
    public String actionListenerTag = "payAction";

    /**
     * 当前选中的数据支付模式对象
     * */
    PayData.PayActionData mPayData;

    /**
     * Called from the pay-action provider each time a checked row renders; the last call wins, and
     * after a tap only one row is checked, so that row is the current choice.
     */
    @Override
    public void OnPayActionCallBack(PayData.PayActionData data) {
        mPayData = data;
    }

    private OnActionClickListener actionClickListener = new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Item item) {
            if (item.getTag() == null) {
                return;
            }
            // Keeps a single choice: it clears every option, checks the tapped one, then rebinds
            // all rows so the checkboxes update and the checked row reports itself into mPayData.
            if (item.getTag().equals(actionListenerTag)) {
                for (PayData.PayActionData data : mData.mPayAction) {
                    data.setCheck(false);
                }
                ((PayData.PayActionData) item.getProvider().getData()).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        }
    };
}
