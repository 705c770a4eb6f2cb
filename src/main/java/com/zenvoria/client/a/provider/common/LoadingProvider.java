/*
 * Renders a loading row and keeps its progress view and message text, so isShowPb and
 * setLoadingText can change them later. Both calls do nothing until render has run once.
 */
package com.zenvoria.client.a.provider.common;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;

public class LoadingProvider extends BaseProvider<LoadingProvider> {

    private View     loadingPb;
    private TextView loadingText;

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        loadingPb = view.findViewById(R.id.loading_pb);
        loadingText = (TextView) view.findViewById(R.id.loading_text);
    }

    /**
     * 是否显示进度？
     *
     * @param show
     */
    public void isShowPb(boolean show) {
        if (loadingPb != null) {
            // A hidden progress view uses GONE, so it takes no space in the row.
            loadingPb.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    public enum State {
        Empty,
        Loading,
        NetWorkError
    }

}
