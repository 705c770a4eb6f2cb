/*
 * Renders the checkout header row using only the base provider's behaviour and binds no data of
 * its own.
 */
package com.zenvoria.client.a.provider.checkstand;

import android.support.annotation.NonNull;
import android.view.View;

import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;

public class CheckStandFragmentProvider extends BaseProvider<CheckStandFragmentProvider> {

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
    }
}
