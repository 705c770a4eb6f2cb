/*
 * Renders one label-and-value row of the payment result list. Its data is a Map.Entry of two
 * Strings: the key becomes the label and the value becomes the text. PayResultProvider builds one
 * of these rows for each entry of its order-detail map.
 */
package com.zenvoria.client.a.provider.pay;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;

import java.util.Map;

public class PayResultOrderInfoItemProvider extends BaseProvider {
    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        Map.Entry<String, String> mEntry = (Map.Entry<String, String>) getData();
        TextView mKey=(TextView)view.findViewById(R.id.pay_result_order_info_item_key);
        TextView mValue=(TextView)view.findViewById(R.id.pay_result_order_info_item_value);
        mKey.setText(mEntry.getKey());
        mValue.setText(mEntry.getValue());

    }
}
