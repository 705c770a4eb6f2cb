/*
 * Shows a pull-to-refresh list of activity items fetched from one fixed endpoint. onCreate finds
 * the views, attaches the listeners and then starts the first load. loadData sends a GET through
 * mHttp, and its OK callback parses the "list" array with Gson. setData then merges the items into
 * the LinkedList the adapter displays and updates pageIndex and the footer text. When the cinema
 * picker started from onClick returns a different cinema id, onActivityResult clears the list and
 * reloads it.
 */
package com.zenvoria.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.adapter.ActivitiesListAdapter;
import com.zenvoria.client.api.ActivitiesAPI;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.bean.ActivitiesItem;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.others.IpiaoRouter;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesActivitiy extends BaseActivity
{
	/**
	 * Set to BOTH mode: pulling down fires onRefresh, and reaching the bottom fires onLoadMore,
	 * because auto-load is enabled.
	 */
	private PullToRefreshListView lvActivities;
	private ActivitiesListAdapter adapter;
	/**
	 * Backing store shared with the adapter; it is changed in place and then redrawn with
	 * notifyDataSetChanged, so it must not be replaced after initData.
	 */
	private LinkedList<ActivitiesItem> list;
	/**
	 * Read from SharedPreferences with a fallback default; onActivityResult compares it with the
	 * picked id to decide whether to reload.
	 */
	private String currentCinemaId;
	private ActivitiesAPI activitiesAPI;
	/**
	 * Page counter starting at 1; while it is 1, the next successful page clears the list before
	 * adding items.
	 */
	private int pageIndex = 1;
	/**
	 * Measured list height, 0 until setData first pins it into the layout params.
	 */
	private int lvHeight = 0;
	/**
	 * One HTTP helper reused for every request; each loadData call replaces its OK callback.
	 */
	HTTP mHttp = new HTTP();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acitivies);
		// initView must run first, because the listeners and initData use lvActivities; initData
		// runs last because it builds the adapter and starts loading.
		initView();
		initListener();
		initData();
	}

	private void initView()
	{
		lvActivities = (PullToRefreshListView) findViewById(R.id.lvActivities);
		lvActivities.setMode(PullToRefreshListView.Mode.BOTH);
		lvActivities.setAutoLoadOnBottom(true);
		currentCinemaId = SPUtil.get(this, "cinema_id", "YML11073601");
		((TextView) findViewById(R.id.centerTitleName)).setText(getString(R.string.activities_tab));
	}

	private void initListener()
	{
		lvActivities.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener()
		{

			@Override
			public void onLoadMore()
			{
				loadData(false);
			}

		});
		lvActivities.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				loadData(true);

			}
		});
		lvActivities.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				LogUtil.logd("test", "position=====" + position);
				// The adapter index is taken as position - 1, and this check keeps it below
				// getCount(); e.g. position 3 with 3 items reads item 2.
				if (position <= adapter.getCount())
				{
					ActivitiesItem activies = adapter.getItem(position - 1);

					// Opening the item is delegated to IpiaoRouter, using the item's URL and its
					// only-app flag.
					IpiaoRouter.go(ActivitiesActivitiy.this, activies.getUrl(), activies.isOnlyApp());
				}
			}

		});
	}

	private void initData()
	{
		list = new LinkedList<ActivitiesItem>();
		// The adapter gets the same list instance that setData later fills.
		adapter = new ActivitiesListAdapter(this, list);
		lvActivities.setAdapter(adapter);
		activitiesAPI = ActivitiesAPI.getInstance();
		loadData(true);
		// Marks the list as loading so its footer shows progress until a callback completes it.
		lvActivities.setIsLoading(true);
	}

	/**
	 * pageIndex is reset to 1 before each request, so any successful response replaces the shown
	 * list instead of appending, load-more included.
	 */
	private void loadData(boolean IsAllowCache)
	{
		pageIndex = 1;
		mHttp.setOk(new HTTP.OK()
		{
			@Override
			public void OnOK(String response)
			{
				// Both completion calls run, so the spinner is cleared whether a refresh or a
				// load-more started the request.
				lvActivities.onRefreshComplete();
				lvActivities.onLoadMoreComplete();
				String result = mHttp.getResult();
				// This local list shadows the field and holds only this response's items.
				List<ActivitiesItem> list = new ArrayList<>();
				if (!TextUtils.isEmpty(result))
				{
					if (pageIndex == 1)
					{
					}
					try
					{
						// The body must be a JSON object with a "list" array; each element is
						// turned back into a string and mapped to ActivitiesItem by Gson.
						JSONArray mArray = new JSONObject(result).getJSONArray("list");
						for (int i = 0; i < mArray.length(); i++)
						{
							ActivitiesItem item = mHttp.mGson.fromJson(mArray.get(i).toString(), ActivitiesItem.class);
							list.add(item);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						// On a parse error the footer shows the retry text and setData is skipped,
						// so the displayed list stays as it was.
						lvActivities.setFootInit(getString(R.string.network_timeout_try));
						return;
					}
					// Passing the parsed items makes setData skip its own JsonUtil parsing.
					setData(result, false, list);
				}
				else
				{
					if (pageIndex == 1)
					{
						lvActivities.setFootInit(getString(R.string.network_timeout_try));

					}

				}
			}

			@Override
			public void OnError(String error)
			{
				Log.v(ActivitiesActivitiy.this.getLocalClassName(), error);
				lvActivities.onRefreshComplete();
				lvActivities.onLoadMoreComplete();
				lvActivities.setFootInit(getString(R.string.network_timeout_try));
			}
		});
		// Asynchronous call; the result arrives in the OnOK or OnError callback set above.
		mHttp.volley_get(this, URL.ACTIVITYS_DATA);
    }

    /**
     * Alternate callback that hands the raw result to setData with no parsed items, so setData
     * parses it with JsonUtil.
     */
    private final RequestListener rlistener = new RequestListener()
    {

        @Override
        public void onStart()
        {
        }

        /**
         * 请求失败
         */
        @Override
        public void onFailure(String result)
        {
            lvActivities.onLoadMoreComplete();
            lvActivities.onRefreshComplete();
            // Only the "NetworkTimeout" failure string shows the retry footer; any other failure
            // just stops the spinners.
            if ("NetworkTimeout".equals(result))
            {
                lvActivities.setFootInit(getString(R.string.network_timeout_try));
            }
        }

        /**
         * 请求成功
         */
        @Override
        public void onComplete(String result)
        {
            lvActivities.onLoadMoreComplete();
            lvActivities.onRefreshComplete();
            LogUtil.logd("test", result);
            if (!TextUtils.isEmpty(result))
            {
                if (pageIndex == 1)
                {
                }
                setData(result, false);
            }
            else
            {
                if (pageIndex == 1)
                {
                    lvActivities.setFootInit(getString(R.string.network_timeout_try));

                }

            }
        }
    };

    private void setData(String result, boolean isFromCache)
    {
        setData(result, isFromCache, null);
    }

    /**
     * Merges one page into the list. Example: with pageIndex 1, a page of 10 clears the list, adds
     * 10, sets pageIndex to 2 and keeps "load more". A later page of 4 shows "all shown". An empty
     * first page shows "none found".
     */
    private void setData(String result, boolean isFromCache, List<ActivitiesItem> items)
    {
        BaseUtil.LogII("设置数据,是否来着缓存   " + isFromCache);
        if (items == null)
        {
            // With no pre-parsed items, the raw result string is parsed here.
            items = JsonUtil.analyzeJSONToObjectData(result, ActivitiesItem.class);
        }
        if (items.size() > 0)
        {
            if (pageIndex == 1)
            {
                list.clear();
            }
            for (ActivitiesItem item : items)
            {
                list.add(item);
            }
            adapter.notifyDataSetChanged();
            pageIndex++;
        }
        // 10 acts as the page size: a page shorter than 10 with a non-empty list means nothing
        // more to load; an empty page after earlier pages also lands here.
        if (list.size() > 0 && items.size() < 10)
        {
            lvActivities.setHasMore(false, "已经显示所有活动");
        }
        else if (list.size() == 0)
        {
            lvActivities.setHasMore(false, "没有找到活动");
        }
        else if (items.size() > 0)
            lvActivities.setHasMore(true, "加载更多");
        // This empties the caller's list as well, because it is the same reference.
        items.clear();
        if (isFromCache)
        {
            // A cached result does not count as a loaded page, so the next network result replaces
            // it.
            pageIndex = 1;
        }
        // Once the list has been laid out, its measured height is written into its LayoutParams,
        // fixing its size; because lvHeight then stays nonzero, this runs once. The cast requires
        // a LinearLayout parent.
        if (lvHeight == 0)
        {
            if (lvActivities.getMeasuredHeight() > 0)
            {
                lvHeight = lvActivities.getMeasuredHeight();
                LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) lvActivities.getLayoutParams();
                lParams.height = lvHeight;
                lvActivities.setLayoutParams(lParams);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.rightTitleName:// 点击影院检查
            // Opens the cinema picker with from=cinemaCheck; request code 1 is matched in
            // onActivityResult.
            this.intent = new Intent(this, DistrictCinemaTicketsActivityNew.class);
            this.intent.putExtra("from", "cinemaCheck");
            startActivityForResult(this.intent, 1);
            break;
        default:
            break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1)
        {
            if (data != null)
            {
                LogUtil.logd("currentCinemaId", currentCinemaId);
                LogUtil.logd("cinema_id", data.getStringExtra("cinema_id"));
                // A different id, or a missing extra, makes equals false and triggers a reload.
                if (!currentCinemaId.equals(data.getStringExtra("cinema_id")))
                {
                    currentCinemaId = data.getStringExtra("cinema_id");
                    // Cleared at once so old items are not shown while the new request runs.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    loadData(true);
                    lvActivities.setIsLoading(true);
                    lvActivities.setHasMore(true);
                }
            }
        }
    }
}
