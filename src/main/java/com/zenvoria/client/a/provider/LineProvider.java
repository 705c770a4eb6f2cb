/*
 * Shows the provider's data in the row's text view, after casting it to String.
 */
package com.zenvoria.client.a.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;

public class LineProvider extends BaseProvider<LineProvider> {
    public String tag = getClass().getName();

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        TextView mTv = ((TextView) view.findViewById(R.id.textview_tag));
        mTv.setText((String) getData());
    }
}
