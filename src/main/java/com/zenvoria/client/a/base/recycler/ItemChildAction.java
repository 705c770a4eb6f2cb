/*
 * Item action that makes a rendered item view clickable and passes each click, with that view and
 * its item, to an optional listener.
 */
package com.zenvoria.client.a.base.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemChildAction extends Action {
    private String TAG;
    @Nullable
    private OnActionClickListener mListener = null;

    public ItemChildAction(@NonNull Context context) {
        super(context);
    }

    /**
     * TAG is only stored and returned by getTAG, and the one-argument constructor leaves it null.
     */
    public ItemChildAction(@NonNull Context context, String TAG) {
        super(context);
        this.TAG = TAG;
    }

    @Nullable
    public OnActionClickListener getListener() {
        return mListener;
    }

    public ItemChildAction setListener(@Nullable OnActionClickListener listener) {
        mListener = listener;
        notifyActionChanged();
        return this;
    }

    @Override
    protected void onRender(@NonNull final View view, @NonNull final Item item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens rather than at render time, so
                // setting it later, or to null, also affects views that are already bound.
                if (mListener != null)
                    mListener.onActionClicked(view, item);
            }
        });
    }

    public String getTAG() {
        return TAG;
    }
}
