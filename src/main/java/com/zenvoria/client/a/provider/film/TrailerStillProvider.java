/*
 * Shows one trailer still image by binding the URL from getData() to a Drawee view through the
 * application's fresco helper. An empty URL leaves the view untouched.
 */
package com.zenvoria.client.a.provider.film;

import android.support.annotation.NonNull;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.utils.ValidateHelper;

public class TrailerStillProvider extends BaseProvider<TrailerStillProvider> {
    private DroidApplication mContext;

    /**
     * The application object is passed in because image binding goes through its fresco field.
     */
    public TrailerStillProvider(DroidApplication context) {
        mContext = context;
    }

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        String imgUrl = (String) getData();
        if(!ValidateHelper.isEmptyString(imgUrl)){
            SimpleDraweeView reailer_iv = (SimpleDraweeView) view.findViewById(R.id.reailer_still_iv);

            mContext.fresco.onBind(reailer_iv, imgUrl);
        }
    }

}
