/*
 * Draws a tag with a solid background and white text. The base render must run first, because it
 * is what sets mView.
 */
package com.zenvoria.client.a.provider.film;

import android.support.annotation.NonNull;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.Item;

public class TagSolidProvider extends TagProvider {
    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        mView.setBackgroundResource(R.drawable.tag_bg_solid);
        mView.setTextColor(getContext().getResources().getColor(R.color.white));
    }
}
