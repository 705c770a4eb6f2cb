/*
 * Receives a click on an item action's view, along with its item.
 */
package com.zenvoria.client.a.base.recycler;

import android.view.View;

public interface OnActionClickListener {
    void onActionClicked(View view, Item item);
}
