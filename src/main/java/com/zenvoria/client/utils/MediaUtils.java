/*
 * Plays a bundled notification sound through a single shared MediaPlayer, but only when the
 * notification stream volume is above zero. getInstance stores the latest context on every call
 * and creates the player once; onDestroy stops and releases it and clears every static field, so
 * the next getInstance builds everything again.
 */
package com.zenvoria.client.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zenvoria.client.R;

public class MediaUtils {
	private static Context mContext;
	private static MediaUtils mediaUtils;
	private static MediaPlayer mPlayer;
    
	public static MediaUtils getInstance(Context context) {
		// Overwritten on every call, so play uses whichever context was passed most recently.
		mContext = context;
		if(mediaUtils==null){
			mediaUtils = new MediaUtils();
		}
		
		if(mPlayer==null){
			mPlayer = MediaPlayer.create(context, R.raw.newdatatoast); 
		}
	   
		return mediaUtils;
	}
	public static void onDestroy() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
		}
		// Nulling the statics lets the next getInstance create a fresh player instead of reusing a
		// released one.
		mPlayer = null;
		mediaUtils = null;
		mContext = null;
	}

	@SuppressWarnings("static-access")
	public void play() {
		AudioManager audioManager = (AudioManager) mContext
				.getSystemService(mContext.AUDIO_SERVICE);
        //获取通知声音的当前音量
		int currentVolume = audioManager
				.getStreamVolume(audioManager.STREAM_NOTIFICATION);

		 // A volume of 0 means the notification stream is silent, so playback is skipped.
		 if(currentVolume>0){
			 mPlayer.start();
		 }
		
	}

}
