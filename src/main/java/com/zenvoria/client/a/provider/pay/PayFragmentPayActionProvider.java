/*
 * Renders one payment option row from a PayData.PayActionData: icon, title, description and a
 * check box. When the option is checked, render also passes it to the callback, so the screen
 * learns the selected option each time that row is drawn.
 */
package com.zenvoria.client.a.provider.pay;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.data.PayData;

public class PayFragmentPayActionProvider extends BaseProvider<PayFragmentPayActionProvider> {

    public PayData.OnPayActionCallBack mCallBack;

    /**
     * A checked row needs a non-null callback, because render calls it without a null check.
     */
    public PayFragmentPayActionProvider(PayData.OnPayActionCallBack mCallBack) {
        setCallBack(mCallBack);
    }

    public void setCallBack(PayData.OnPayActionCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }


    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        PayData.PayActionData mData = (PayData.PayActionData) getData();
        ImageView mIcon = (ImageView) view.findViewById(R.id.checkstandfragment_layout_pay_action_icon);
        TextView mTitle = (TextView) view.findViewById(R.id.checkstandfragment_layout_pay_action_title);
        TextView mDesc = (TextView) view.findViewById(R.id.checkstandfragment_layout_pay_action_description);
        CheckBox mBox = (CheckBox) view.findViewById(R.id.checkstandfragment_layout_pay_action_checkbox);
        mIcon.setImageResource(mData.payDrawableId);
        mTitle.setText(mData.payActionTitle);
        mDesc.setText(mData.payActionDesc);
        // The box is set on every render, whether the option is checked or not.
        mBox.setChecked(mData.isCheck());
        if (mData.isCheck()) mCallBack.OnPayActionCallBack(mData);
    }
}
