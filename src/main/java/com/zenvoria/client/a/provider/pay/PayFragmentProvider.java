/*
 * Shows the order total in the pay screen header: the pay_amount of the PayOrderInfo data,
 * prefixed with "¥".
 */
package com.zenvoria.client.a.provider.pay;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.bean.pay.PayOrderInfo;

public class PayFragmentProvider extends BaseProvider<PayFragmentProvider> {


    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        PayOrderInfo  payOrderInfo = (PayOrderInfo) getData();
        TextView mPrice=(TextView)view.findViewById(R.id.checkstandfragment_layout_top_order_total_money);
        // The amount is shown exactly as the bean returns it, with no rounding or formatting.
        mPrice.setText("¥" + payOrderInfo.getPay_amount());
    }
}
