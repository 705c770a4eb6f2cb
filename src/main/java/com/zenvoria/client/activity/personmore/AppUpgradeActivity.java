/*
 * Downloads an APK from the "url" extra to the external storage root and opens it with the package
 * installer. init starts a worker thread that runs downloadFile, which streams the file in 1 KB
 * reads and posts message codes to the main-thread handler. The handler updates the progress
 * views; on success it opens the file with an ACTION_VIEW intent, and every end state finishes the
 * activity. The isDownloading flag is shared between threads: the worker sets it, and the cancel
 * button and onDestroy clear it so the loop stops after its next read. The back key is swallowed,
 * so only cancel can end a download early.
 */
package com.zenvoria.client.activity.personmore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.umeng.analytics.MobclickAgent;
import com.zenvoria.client.R;
import com.zenvoria.client.utils.ToastUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;

/**
 * APP升级
 */
public class AppUpgradeActivity extends Activity {

	/**
	 * These are the message codes the worker posts; the handler maps each one to a UI step.
	 */
	private static final int DOWNLOAD_PREPARE = 0;
	private static final int DOWNLOAD_WORK = 1;
	private static final int DOWNLOAD_OK = 2;
	private static final int DOWNLOAD_ERROR = 3;
	private static final int DOWNLOAD_CANCEL = 4;

	/**
	 * Written on both the worker and main threads, and read by the download loop after each chunk.
	 */
	private boolean isDownloading = false;

	private Button btnCancel;
	private String url;

	private TextView titleText;
	private View lldownload;
	private ProgressBar progressBar1;
	private TextView tvapktotalsize;
	private TextView tvAlreadyDownloadSize;
	private ToastUtil toastUtil;
	private BigDecimal bigDecimal;

	/**
	 * 安裝包文件大小
	 */
	private int APKFileSize = 0;
	/**
	 * 已下载大小
	 */
	private int alreadyDownloadSize = 0;
	/**
	 * 安装包存储位置
	 */
	private String filePath;
	private String fileName;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade);
		url = getIntent().getStringExtra("url");
		findview();
		setListener();
		init();
	}

	private void findview() {
		titleText = (TextView) findViewById(R.id.titleText);
		btnCancel = (Button) findViewById(R.id.rightBut);
		findViewById(R.id.back).setVisibility(View.GONE);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		tvapktotalsize = (TextView) findViewById(R.id.tvapktotalsize);
		tvAlreadyDownloadSize = (TextView) findViewById(R.id.tvAlreadyDownloadSize);
		titleText.setText(getString(R.string.upgradeapp));
		lldownload = findViewById(R.id.lldownload);
		btnCancel.setBackgroundResource(R.drawable.btn_blue_selector);
		btnCancel.setText(getString(R.string.Cancel));
		btnCancel.setVisibility(View.VISIBLE);
	}

	private void setListener() {

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isDownloading = false;
			}
		});
	}

	private void init() {
		toastUtil = new ToastUtil(this);
		filePath = Environment.getExternalStorageDirectory() + "/";
		// The file name is the text after the last "/", so ".../app/v2.apk" gives "v2.apk". A url
		// without "/" keeps the whole string, because lastIndexOf returns -1 and substring starts
		// at 0.
		fileName = url.substring(url.lastIndexOf("/") + 1);
		filePath += fileName;
		Thread t = new Thread(new Runnable() {
			public void run() {
				downloadFile(url, filePath);
			}
		});
		t.start();
	}

	private void sendMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	private final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DOWNLOAD_PREPARE:
				lldownload.setVisibility(View.VISIBLE);
				toastUtil.show("开始下载");
				// Example: 5,242,880 bytes is shown as "/5.00M", and the progress bar max becomes
				// 5120, counted in KB.
				bigDecimal = new BigDecimal(APKFileSize * 1.0 / 1024 / 1024);
				tvapktotalsize.setText("/" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "M");
				progressBar1.setMax(APKFileSize / 1024);
				break;
			case DOWNLOAD_WORK:
				// Progress is measured in whole KB to match the max set in PREPARE; integer
				// division drops any partial KB.
				progressBar1.setProgress(alreadyDownloadSize / 1024);
				bigDecimal = new BigDecimal(alreadyDownloadSize * 1.0 / 1024 / 1024);
				tvAlreadyDownloadSize.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				break;
			case DOWNLOAD_OK:
				isDownloading = false;
				lldownload.setVisibility(View.GONE);
				progressBar1.setProgress(0);
				tvAlreadyDownloadSize.setText("0");
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
				startActivity(it);
				finish();
				break;
			case DOWNLOAD_ERROR:
				isDownloading = false;
				lldownload.setVisibility(View.GONE);
				toastUtil.show("下载失败");
				finish();
				break;
			case DOWNLOAD_CANCEL:
				lldownload.setVisibility(View.GONE);
				progressBar1.setProgress(0);
				tvAlreadyDownloadSize.setText("0");
				finish();
				break;
			}
		};
	};

	/**
	 * 下载安装包到指定路径，并通过handler通知下载进度
	 */
	private void downloadFile(String fURL, String target) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			URL url = new URL(fURL);
			URLConnection conn = url.openConnection();
			in = conn.getInputStream();
			APKFileSize = conn.getContentLength();
			// getContentLength returns -1 when the length is unknown, so a response without a
			// length header is reported as an error and nothing is written.
			if (APKFileSize < 1 || in == null) {
				sendMessage(DOWNLOAD_ERROR);
				return;
			}
			out = new FileOutputStream(target);
			// The flag is set before PREPARE is posted, so a cancel tapped once the progress views
			// appear is seen by the loop.
			isDownloading = true;
			alreadyDownloadSize = 0;
			sendMessage(DOWNLOAD_PREPARE);
			byte[] buffer = new byte[1024];
			int c = 0;
			while (-1 != (c = in.read(buffer))) {
				// Cancel is checked only after a read returns. The chunk just read is discarded,
				// and the partial file is left on disk.
				if (!isDownloading) {
					sendMessage(DOWNLOAD_CANCEL);
					break;
				}
				out.write(buffer, 0, c);
				// Each 1 KB chunk is flushed and followed by one DOWNLOAD_WORK message, so a 5 MB
				// file posts about 5120 progress messages.
				out.flush();
				alreadyDownloadSize += c;
				sendMessage(DOWNLOAD_WORK);
			}
			// A cancel clears the flag, so only a loop that reached end of stream posts OK.
			if (isDownloading) {
				sendMessage(DOWNLOAD_OK);
			}
		} catch (Exception e) {
			// Any exception, including a failure to open the connection or the target file, is
			// reported as an error. The finally block then closes the streams on every path.
			sendMessage(DOWNLOAD_ERROR);
			e.printStackTrace();
		} finally {
			IoUtils.closeSilently(in);
			IoUtils.closeSilently(out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed for the whole life of this screen, not only while downloading.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag makes a running worker stop after its next read.
		if (isDownloading) {
			isDownloading = false;
		}
		super.onDestroy();
	}

	protected void onPause() {
		// The analytics pause here pairs with the resume in onResume.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
