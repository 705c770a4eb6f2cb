/*
 * Test list fragment that fills the base recycler with ten plain text rows, "Item0" to "Item9",
 * each drawn by a LineProvider. Its pull-to-refresh and action-bar overrides only call the base
 * class. getInstance stores the given index in a public field.
 */
package com.zenvoria.client.a.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.provider.LineProvider;
import com.zenvoria.client.a.view.ActionBar;

import java.util.List;

public class TestFragment extends BaseRecyclerFragment{
    public int index;
    public static TestFragment getInstance(int index) {
        TestFragment mFragment = new TestFragment();
        mFragment.index = index;
        return mFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public List<Item> getItems(List<Item> mItems) {
        // Appends to the list it is given and returns that same list. The rows are not clickable
        // and carry no tag.
        for (int index = 0; index < 10; ++index) {
            Item item = new Item.Builder(mActivity)
                    .setItemClickable(false)
                    .withProvider(new LineProvider())
                    .setData("Item" + index)
                    .setLayout(R.layout.itemlayout_tag_layout)
                    .endConfig()
                    .build();
            mItems.add(item);
        }
        return mItems;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullUpToRefresh(refreshView);
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View actionView, int actionId) {
        super.onActionItemSelected(actionBar, actionView, actionId);
    }
}
