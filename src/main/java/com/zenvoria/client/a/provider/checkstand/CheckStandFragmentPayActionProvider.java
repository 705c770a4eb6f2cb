/*
 * Binds one payment-option row. render fills the icon, title, description and checkbox from the
 * row's PayActionData. When that option is checked, it reports the option through the callback
 * given at construction, which is how the hosting screen learns the current choice.
 */
package com.zenvoria.client.a.provider.checkstand;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.data.PayData;

public class CheckStandFragmentPayActionProvider extends BaseProvider<CheckStandFragmentPayActionProvider> {

    public PayData.OnPayActionCallBack mCallBack;

    public CheckStandFragmentPayActionProvider(PayData.OnPayActionCallBack callBack) {
        super();
        setCallBack(callBack);
    }

    public void setCallBack(PayData.OnPayActionCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        // The provider's data must be a PayActionData, or this cast fails.
        PayData.PayActionData mData = (PayData.PayActionData) getData();
        ImageView mIcon = (ImageView) view.findViewById(R.id.checkstandfragment_layout_pay_action_icon);
        TextView mTitle = (TextView) view.findViewById(R.id.checkstandfragment_layout_pay_action_title);
        TextView mDesc = (TextView) view.findViewById(R.id.checkstandfragment_layout_pay_action_description);
        CheckBox mBox = (CheckBox) view.findViewById(R.id.checkstandfragment_layout_pay_action_checkbox);
        mIcon.setImageResource(mData.payDrawableId);
        mTitle.setText(mData.payActionTitle);
        mDesc.setText(mData.payActionDesc);
        mBox.setChecked(mData.isCheck());
        // Only a checked row calls back, and it does so on every re-render of that row, so
        // mCallBack must be non-null by then.
        if (mData.isCheck()) {
            mCallBack.OnPayActionCallBack(mData);
        }
    }
}
