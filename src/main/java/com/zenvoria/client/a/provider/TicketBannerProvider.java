/*
 * Binds a list of banner beans to an auto-scrolling banner. Each render stops the previously bound
 * banner and takes the new view. It then reloads the image urls and click handler and commits the
 * setup. releaseResource and setAutoScroll act on the banner bound last, and do nothing before the
 * first render.
 */
package com.zenvoria.client.a.provider;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.bean.FilmBannerBean;
import com.zenvoria.client.a.view.AutoScrollBannerView;
import com.zenvoria.client.others.IpiaoRouter;

import java.util.List;

public class TicketBannerProvider extends BaseProvider<TicketBannerProvider> {
    private AutoScrollBannerView autoScrollBannerView;
    private Context mContext;

    public TicketBannerProvider(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    protected <V extends View> V findViewById(@NonNull View view, @IdRes int id, @NonNull Class<V> type) {
        // Only delegates to the base class.
        return super.findViewById(view, id, type);
    }

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        // Any exception while binding, such as a failed list cast, is printed and swallowed.
        try {
            // The old banner is stopped before its reference is replaced, so it does not keep
            // scrolling unseen.
            if (autoScrollBannerView != null) {
                autoScrollBannerView.stopAutoScroll();
                autoScrollBannerView = null;
            }
            autoScrollBannerView = (AutoScrollBannerView) view.findViewById(R.id.banner_view);

            if (getData() != null) {
                init((List<FilmBannerBean>) getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(final List<FilmBannerBean> list) {
        // Clears earlier urls so that a re-render does not add duplicate images.
        autoScrollBannerView.removeList();
        for (FilmBannerBean bean : list) {
            autoScrollBannerView.addImageUrl(bean.getLogo());
        }
        autoScrollBannerView.setDotSpace(12);
        autoScrollBannerView.setDotSize(15);
        autoScrollBannerView.setDelay(3000);
        autoScrollBannerView.setOnItemClickListener(new AutoScrollBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the list captured here; a bean without a url is
                // ignored.
                if (list.get(position).getUrl() != null) {

                    IpiaoRouter.go(mContext, list.get(position).getUrl());
                }
            }
        });
        // Applies the settings made above to the banner.
        autoScrollBannerView.commit();
    }

    public void releaseResource() {
        if (autoScrollBannerView != null) {
            autoScrollBannerView.releaseResource();
        }
    }

    public void setAutoScroll(boolean autoPlay) {
        if (autoScrollBannerView != null) {
            if (autoPlay) {
                autoScrollBannerView.startAutoScroll();
            } else
                autoScrollBannerView.stopAutoScroll();
        }
    }
}
