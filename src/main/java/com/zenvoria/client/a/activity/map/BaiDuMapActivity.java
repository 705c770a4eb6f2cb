package com.zenvoria.client.a.activity.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenvoria.client.a.utils.StringUtils;
import com.zenvoria.client.activity.ActivitiesDetailActivity;

public class BaiDuMapActivity extends ActivitiesDetailActivity {

    /**
     * Builds the intent for the map page in the app's assets. Title, longitude, latitude and desc
     * go into the page URL's query string, with title and desc URL-encoded. The title is run through filterCinemaName
     * first.
     */
    public static Intent getIntent(Context mContext, String title, String desc, String longitude, String latitude) {
        Intent mIntent = new Intent(mContext, BaiDuMapActivity.class);
        String s = StringUtils.filterCinemaName(title);
        String url = "file:///android_asset/map/baidumappage.html?title=" + Uri.encode(StringUtils.filterCinemaName(s)) + "&longitude=" + longitude + "&latitude=" + latitude + "&desc=" + Uri.encode(desc);
        mIntent.putExtra("title", StringUtils.filterCinemaName(s));
        mIntent.putExtra("url", url);
        return mIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles over 16 characters are cut to 16 plus "...", so a 20-character title shows as 19
        // characters.
        if (titleName.length() > 16) {
            titleName = titleName.substring(0, 16) + "...";
        }
        tvTitleName.setText(titleName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. Cookies are synced before loadUrl so the page request carries
        // them.
        reload();
    }

    public void reload() {
        synCookies(this, loadUrl);
        cordovaWebView.loadUrl(loadUrl);
    }

}
