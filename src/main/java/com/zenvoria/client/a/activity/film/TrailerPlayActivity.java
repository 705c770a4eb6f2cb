/*
 * Trailer player: the video address comes from the "trailer" intent extra and playback starts as
 * soon as the activity is created. The standard MediaController provides pause and seek.
 */
package com.zenvoria.client.a.activity.film;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.BaseActivity;

/**
 * 预告片播放: 播放 "trailer" 传来的视频地址
 */
public class TrailerPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_play);
        // 全屏播放, 不要标题栏
        mActionBar.setVisibility(false);
        VideoView videoView = (VideoView) findViewById(R.id.trailer_video);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse throws on a null string, so a caller must always put the "trailer" extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("trailer")));
        videoView.start();
    }
}
