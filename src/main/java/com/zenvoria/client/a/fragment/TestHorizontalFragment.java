/*
 * Horizontal test fragment whose getItems appends ten LineProvider rows to the list it receives,
 * each tagged and labelled "Item0" to "Item9".
 */
package com.zenvoria.client.a.fragment;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.fragment.BaseHorizontalRecyclerViewFragment;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.provider.LineProvider;

import java.util.List;

public class TestHorizontalFragment extends BaseHorizontalRecyclerViewFragment {
    public int index;

    @Override
    public List<Item> getItems(List<Item> pair) {
        for (int index = 0; index < 10; ++index) {
            // Each item is given the list being filled through setDataList before the item itself
            // is added to it.
            Item item = new Item.Builder(mActivity)
                    .setItemClickable(false)
                    .setTag("Item" + index)
                    .withProvider(new LineProvider())
                    .setData("Item" + index)
                    .setDataList(pair)
                    .setLayout(R.layout.itemlayout_tag_layout)
                    .endConfig()
                    .build();

            pair.add(item);
        }

        return pair;
    }

    public static TestHorizontalFragment getInstance(int index) {
        TestHorizontalFragment mFragment = new TestHorizontalFragment();
        mFragment.index = index;
        return mFragment;
    }
}
