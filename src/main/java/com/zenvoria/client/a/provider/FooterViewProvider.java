/*
 * Shows the load-more footer's text and spinner for four states. If a state method is called
 * before render has bound the views, the state is kept in mStatus. The next render applies it once
 * and then resets it to NULL, so the change is not lost.
 */
package com.zenvoria.client.a.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;

public class FooterViewProvider extends BaseProvider<FooterViewProvider> {
    /**
     * NULL means no state is waiting to be applied.
     */
    public enum State {Normal, TheEnd, Loading, NetWorkError, NULL}

    public String tag = getClass().getName();
    private State mStatus = State.NULL;
    private TextView mFootText;
    private View mFootPb;
    private String defaultString;

    /**
     * This only queues the state; it takes effect at the next render.
     */
    public void setStatus(State mStatus) {
        this.mStatus = mStatus;
    }


    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        mFootText = ((TextView) view.findViewById(R.id.foot_view_text));
        mFootPb = view.findViewById(R.id.foot_view_load_pb);
        // During this call the views are already bound, so each state method updates them directly
        // instead of queueing again.
        if (mStatus != State.NULL) {
            changeStatus();
        }
    }

    private void changeStatus() {
        switch (mStatus) {
            case Normal:
                onLoadOver();
                break;
            case TheEnd:
                loadEnd();
                break;
            case Loading:
                onLoading();
                break;
            case NetWorkError:
                loadFailed();
                break;
        }
        // Clearing the state stops later renders from applying it again.
        mStatus = State.NULL;
    }

    /**
     * Shows the spinner and the refreshing label, or remembers Loading if the views are not bound
     * yet.
     */
    public void onLoading() {
        if (mFootText != null && mFootPb != null) {
            if (mFootPb.getVisibility() != View.VISIBLE)
                mFootPb.setVisibility(View.VISIBLE);
            mFootText.setText(getContext().getResources().getString(R.string.pull_to_refresh_footer_refreshing_label));
        } else mStatus = State.Loading;
    }

    /**
     * This method and the two below hide the spinner, set their own label, and queue their state
     * if no views are bound.
     */
    public void onLoadOver() {
        if (mFootText != null && mFootPb != null) {
            if (mFootPb.getVisibility() == View.VISIBLE)
                mFootPb.setVisibility(View.GONE);
            mFootText.setText(getContext().getResources().getString(R.string.load_more));
        } else mStatus = State.Normal;
    }

    public void loadFailed() {
        if (mFootText != null && mFootPb != null) {
            if (mFootPb.getVisibility() == View.VISIBLE)
                mFootPb.setVisibility(View.GONE);
            mFootText.setText(getContext().getResources().getString(R.string.load_fail));
        } else mStatus = State.NetWorkError;
    }

    public void loadEnd() {
        if (mFootText != null && mFootPb != null) {
            if (mFootPb.getVisibility() == View.VISIBLE)
                mFootPb.setVisibility(View.GONE);
            mFootText.setText(getContext().getResources().getString(R.string.load_end));
        } else mStatus = State.TheEnd;
    }
}
