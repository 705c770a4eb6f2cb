/*
 * The Item is created empty inside its Builder and filled in field by field. build returns that
 * same instance, so calling it twice gives one object, and setters called after build still change
 * it. BaseAdapter rewrites position on bind, remove and move, so it follows adapter order.
 */
package com.zenvoria.client.a.base.recycler;

import android.content.Context;

/**
 * 列表条目。由 Builder 组装；布局、数据和子控件行为由 provider 持有。
 */
public class Item {
    private Object tag;
    private boolean itemClickable;
    private int position;
    private BaseProvider<?> provider;

    public Object getTag() {
        return tag;
    }

    public BaseProvider<?> getProvider() {
        return provider;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * new Item.Builder(context).setTag(..).withProvider(provider).setData(..).setLayout(..)
     * .addAction(..).endConfig().build()
     */
    public static class Builder {
        private final Context mContext;
        private final Item mItem = new Item();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(Object tag) {
            mItem.tag = tag;
            return this;
        }

        public Builder setItemClickable(boolean itemClickable) {
            mItem.itemClickable = itemClickable;
            return this;
        }

        /**
         * 返回 provider 本身以继续配置，provider.endConfig() 回到本 Builder。
         */
        public <P extends BaseProvider> P withProvider(P provider) {
            // Attaching first gives the provider its context and lets endConfig return to this
            // builder.
            provider.attach(mContext, this);
            mItem.provider = provider;
            return provider;
        }

        public Item build() {
            return mItem;
        }
    }
}
