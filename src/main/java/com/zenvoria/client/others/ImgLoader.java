/*
 * Wraps the Universal Image Loader singleton with static helpers that show network or SD-card
 * images in an ImageView, each using one of four preset option sets. initImageLoader must run
 * first, because it builds those option sets, which stay null until then. It also configures the
 * shared loader with a downloader that asks servers for gzip. Every helper except the listener
 * overload passes the shared AnimateFirstDisplayListener, which fades an image in only the first
 * time its URI finishes loading.
 */
package com.zenvoria.client.others;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * 图片处理类
 */
public class ImgLoader extends ImageLoader {

	// 图片首次加载时的渐现动画
	private static AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();
	/**
	 * Options for avatars: memory and disk cache, EXIF rotation, exact scaling to the view and no
	 * fade. Every option set shows ic_ipiao_def while loading, for an empty URI and on failure.
	 */
	private static DisplayImageOptions option_head;
	/**
	 * 渐现图片，图片不自动放大，自适应ImageView的大小
	 */
	private static DisplayImageOptions option_img;
	/**
	 * 即时图片加载，图片不自动放大，自适应ImageView的大小
	 */
	private static DisplayImageOptions option_img_load;
	/**
	 * 本地图片，按ImageView大小精确缩放
	 */
	private static DisplayImageOptions option_sub;

	/**
	 * Uses the same options and listener as showUserHeadWholeUrl, so the two calls behave
	 * identically.
	 */
	public static void showUserHead(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv, option_head,
				animateFirstDisplayListener);
	}
	/** 加载用户头像  */
	public static void showUserHeadWholeUrl(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv, option_head,
				animateFirstDisplayListener);
	}
	public static void showImg(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv, option_img,
				animateFirstDisplayListener);
	}
	/**
	 * Lets the caller supply its own listener, which replaces the first-display fade listener.
	 */
	public static void showImg(String url, ImageView iv,
			ImageLoadingListener listener) {
		ImageLoader.getInstance()
				.displayImage(url, iv, option_img, listener);
	}
	/**
	 * Differs from showImg only in also caching decoded bitmaps in memory.
	 */
	public static void showImg1(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv, option_img_load,
				animateFirstDisplayListener);
	}
	/**
	 * 从SD卡获取图片
	 * 
	 * @param uri
	 *            图片绝对路径
	 * @param iv
	 */
	public static void showFromSDCard(String uri, ImageView iv) {
		ImageLoader.getInstance().displayImage("file://" + uri, iv,
				option_sub, animateFirstDisplayListener);
	}

	public static void showImgWholeUrl(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv, option_img,
				animateFirstDisplayListener);
	}

	public static void initImageLoader() {
		option_head = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_ipiao_def) // 默认图片
				.showImageForEmptyUri(R.drawable.ic_ipiao_def) // 图片为空时显示的图片
				.showImageOnFail(R.drawable.ic_ipiao_def) // 图片获取失败时显示的图片
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		// Caches on disk only, so each redisplay decodes the image again, and fades it in over
		// 1000 ms without scaling.
		option_img = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_ipiao_def) // 默认图片
				.showImageForEmptyUri(R.drawable.ic_ipiao_def) // 图片为空时显示的图片
				.showImageOnFail(R.drawable.ic_ipiao_def) // 图片获取失败时显示的图片
				.cacheOnDisc(true)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(1000)).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.NONE).build();
		option_img_load = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_ipiao_def) // 默认图片
				.showImageForEmptyUri(R.drawable.ic_ipiao_def) // 图片为空时显示的图片
				.showImageOnFail(R.drawable.ic_ipiao_def) // 图片获取失败时显示的图片
				.cacheOnDisc(true).cacheInMemory(true)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(1000)).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.NONE).build();
		option_sub = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_ipiao_def) // 默认图片
				.showImageForEmptyUri(R.drawable.ic_ipiao_def) // 图片为空时显示的图片
				.showImageOnFail(R.drawable.ic_ipiao_def) // 图片获取失败时显示的图片
				.cacheOnDisc(true).cacheInMemory(true)
				.considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		// LIFO ordering serves the most recently requested image first, which favours views that
		// have just come on screen.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				SnsApp.getInstance())
				.threadPriority(Thread.NORM_PRIORITY)
				.denyCacheImageMultipleSizesInMemory() // 同一个Uri不同大小的图片不重复缓存到内存中
				.tasksProcessingOrder(QueueProcessingType.LIFO) // LIFO 优先加载新任务
				.imageDownloader(new BaseImageDownloader(SnsApp.getInstance()) {
					@Override
					public InputStream getStream(String imageUri, Object extra) throws IOException {
						// Defers to the base class for every scheme; only network fetches are
						// changed below.
						return super.getStream(imageUri, extra);
					}

					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra)
							throws IOException {
						HttpURLConnection conn = createConnection(imageUri, extra);
						conn.setRequestProperty("accept-encoding", "gzip");
						int redirectCount = 0;
						// Follows at most MAX_REDIRECT_COUNT 3xx responses. A 302 gives 302 / 100
						// = 3, so its Location is opened next; once the limit is reached, the last
						// response is read as it is.
						while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
							conn = createConnection(conn.getHeaderField("Location"), extra);
							redirectCount++;
						}

						InputStream imageStream = null;
						try {
							imageStream = conn.getInputStream();
						} catch (IOException e) {
							// Read all data to allow reuse connection
							IoUtils.readAndCloseStream(conn.getErrorStream());
							throw e;
						}
						// Decompresses only when the server reports that it used gzip, since the
						// request header is only an offer.
						if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
							imageStream = new GZIPInputStream(imageStream);
						}
						final InputStream bufferedStreamInputStream = new BufferedInputStream(
								imageStream, 32 * 1024);
						// Reports the Content-Length header as the stream length. With gzip this
						// is the compressed size, and it is -1 when the header is absent.
						return new ContentLengthInputStream(bufferedStreamInputStream, conn.getContentLength());
					}
				})
				.build();
		// Until this runs, the display helpers cannot work, because the singleton has no
		// configuration.
		ImageLoader.getInstance().init(config);
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Holds the URIs already faded in. It is shared by all views and wrapped as a synchronized
		 * list so that concurrent callbacks cannot corrupt it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap gets no animation and its URI is not recorded, so a later successful
			// load still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first completion of a URI animates; showing it again, for example when
				// a list row is recycled, displays it at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
