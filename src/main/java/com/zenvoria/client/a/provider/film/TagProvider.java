/*
 * Shows the String from getData() as the text of a tag label. The label is kept in mView so
 * subclasses can restyle it after this render.
 */
package com.zenvoria.client.a.provider.film;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;

public class TagProvider extends BaseProvider{
    TextView mView;

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        mView = (TextView) view.findViewById(R.id.textview_tag);
        String data = (String) getData();
        mView.setText(data);
    }
}
