/*
 * Sets up process-wide state when the application starts: screen metrics, picture settings, device
 * and package details, the image loader, push, crash reporting and analytics. onCreate runs these
 * steps in a fixed order, and later steps read static flags in AppConstant and WholeData that
 * earlier steps write. The login token and the parameter holder are created lazily and cached on
 * the single instance, which other code reaches through getInstance. Helper methods read those
 * cached objects, so the parameter holder must exist before they are called.
 */
package com.zenvoria.client;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.seldarel.xmdatasdk.analyse.XmAnalytics;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.bean.WholeParamInfo;
import com.zenvoria.client.bean.user.NewLoginData;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.constant.Constant;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.push.FileHelper;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;

/**
 * Application subclass whose single instance holds the login token and device parameters shared
 * across the app.
 */
public class SnsApp extends DroidApplication {
	/**
	 * Assigned first thing in onCreate, so getInstance returns null before the application is
	 * created.
	 */
	private static SnsApp instance;
	public LoginToken loginToken;
	public WholeParamInfo wholeParamInfo;
	/**
	 * Starts true and is changed only through setUpdate.
	 */
	private boolean isUpdate = true;
	private static Dialog mDialog;
	private Typeface unityFont;

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the other steps so that code they run can already call getInstance.
		instance = this;
		PushManager.startWork(getApplicationContext(), 0, Constant.BAIDU_PUSH_API_KEY);
		// Must run before initImageLoader, which picks its memory cache from
		// AppConstant.IsLowMemory, a flag set here.
		initWhole();
		initImageLoader(this);
		CrashReport.initCrashReport(getApplicationContext());
		// Runs after the crash reporter is initialized so the user data can be attached to it.
		setDebugData();
		xmAnalytics();
	}

	void xmAnalytics() {
		XmAnalytics.setDebug(BuildConfig.DEBUG);
		XmAnalytics.start(this);
	}

	public void setDebugData() {
		// May load the token from preferences. mData stays null when no auth value is saved, so
		// nothing is attached then.
		loginToken = getLoginToken();
		if (loginToken != null && loginToken.mData != null) {
			try {
				CrashReport.putUserData(this, "phone",
						loginToken.mData.username);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取全局的unityfont
	 */
	public Typeface getTypeface() {
		return unityFont;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public SnsApp() {
	}

	public static SnsApp getInstance() {
		return instance;
	}

	/**
	 * Lazily builds the token once. Later calls return the cached object without rereading
	 * preferences, even if they changed. If the saved auth is empty, an empty token with null
	 * mData is returned. A non-numeric saved uid makes parseInt throw NumberFormatException.
	 */
	public LoginToken getLoginToken() {
		if (loginToken == null) {
			loginToken = new LoginToken();
			SharedPreferences settings = getSharedPreferences(
					WholeData.USERDATA, Context.MODE_PRIVATE);
			if (!TextUtils.isEmpty(settings.getString("userAuth", ""))) {
				loginToken.setLoginCode(settings.getString("loginCode", ""));
				loginToken.setAuth(settings.getString("userAuth", ""));
				loginToken.setUserId(settings.getString("userId", ""));
				loginToken.setNickName(settings.getString("nickname", ""));
				loginToken.setMobile(settings.getString("mobile", ""));
				loginToken.setLoginType(settings.getString("loginType", ""));
				loginToken.setUserEmail(settings.getString("userEmail", ""));
				NewLoginData mData = new NewLoginData();
				mData.key = settings.getString("user_key", "");
				mData.username = settings.getString("user_name", "");
				mData.uid = Integer.parseInt(settings
						.getString("uid", "0"));
				loginToken.mData = mData;
			}
		}
		return loginToken;
	}

	public WholeParamInfo getWholeParamInfo() {
		if (wholeParamInfo == null) {
			wholeParamInfo = new WholeParamInfo();
		}
		return wholeParamInfo;
	}

	public void setWholeParamInfo(WholeParamInfo wholeParamInfo) {
		this.wholeParamInfo = wholeParamInfo;
	}

	/**
	 * Reads the saved userId directly, so the result does not depend on the cached loginToken.
	 */
	public boolean IsLogin() {
		return !TextUtils.isEmpty(SPUtil
				.getUserData(this, "userId", ""));

	}

	/**
	 * Leaves a non-null empty token, so getLoginToken will not reload saved values from
	 * preferences afterwards.
	 */
	public void clearLoginToken() {
		loginToken = null;
		loginToken = new LoginToken();
	}

	public void setLoginToken(LoginToken loginToken) {
		// setDebugData calls getLoginToken, which now returns this token. If null is passed, it
		// reloads the token from preferences instead.
		this.loginToken = loginToken;
		setDebugData();
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getOsVersion() {
		return "Android_" + Build.VERSION.RELEASE;
	}

	public String getMode() {
		return Build.BRAND + "_" + Build.MODEL;
	}

	/**
	 * Copies screen size and density into static fields, resolves the saved picture quality, and
	 * fills the shared parameter holder with package and device details.
	 */
	private void initWhole() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getApplicationContext().getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;
		float density = dm.density;
		AppConstant.screenWidth = dm.widthPixels;
		AppConstant.screenHeight = dm.heightPixels;
		AppConstant.screenDensityDpi = densityDpi;
		AppConstant.density = density;

		LogUtil.loge("AppConstant.screenWidth" + AppConstant.screenWidth);
		LogUtil.loge("AppConstant.screenWidth" + AppConstant.screenHeight);

		WholeData.PICTURE_QUALITY = SPUtil.get(this,
				"picture_quality", "n");
		AppConstant.flowIsWifiAuto = SPUtil.get(this,
				"flow_wifi_auto", true);
		AppConstant.wifiIsOpen = DeviceHelper.getWifiState(this);
		// The Wi-Fi-automatic option overrides the stored preference whenever Wi-Fi is on at
		// startup.
		if (AppConstant.flowIsWifiAuto && AppConstant.wifiIsOpen) {
			WholeData.PICTURE_QUALITY = "n";
		}
		PackageInfo pack = DeviceHelper.getAppPackageInfo(this);
		// 获取 包信息
		wholeParamInfo = getWholeParamInfo();
		wholeParamInfo.setPackageName(pack.packageName);
		wholeParamInfo.setVersionCode(pack.versionCode);
		wholeParamInfo.setVersionName(pack.versionName);
		wholeParamInfo.setMacAddress(DeviceHelper.getMacAddress(this));
		wholeParamInfo.setPhoneVersionInt(Build.VERSION.SDK_INT);
		wholeParamInfo.setTotalMem(DeviceHelper.getTotalMemory());
		// A total memory under 200, in whatever unit DeviceHelper reports, marks the device as
		// low-memory for the image cache choice.
		if (wholeParamInfo.getTotalMem() < 200) {
			AppConstant.IsLowMemory = true;
		}
		try {
			PackageManager pm = getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			wholeParamInfo.setUid(appInfo.uid);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * get imei
	 */
	public void setIMEI() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			wholeParamInfo.setIMEI((tm.getDeviceId(1)));
		}
		wholeParamInfo.setIMEI((tm.getDeviceId()));
		wholeParamInfo.setSim((tm.getSimSerialNumber()));

	}

	/**
	 * 检查网络状态
	 */
	public boolean checkNetState() {
		// Caches the result in a static field as well as returning it.
		AppConstant.CONNECT_OPEN = DeviceHelper.getNetworkState(this);
		return AppConstant.CONNECT_OPEN;
	}

	/**
	 * 初始化ImageLoader
	 * 
	 * @param context
	 * @see ImageLoader
	 * @see ImageLoaderConfiguration
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(3)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				// 线程池的大小
				.threadPoolSize(5)
				// 内存缓存
				.memoryCache(
						(AppConstant.IsLowMemory ? new WeakMemoryCache()
								: new LruMemoryCache(2 * 1024 * 1024)))
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5 加密
				.tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(100000) // 缓存的文件数量
				.discCache(new UnlimitedDiscCache(FileHelper.getPath("images"))) // 自定义缓存路径
				.defaultDisplayImageOptions(getDisplayOptions())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)
				.writeDebugLogs()
				.discCacheSize(50 * 1024 * 1024).discCacheSize(200)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The same placeholder drawable covers loading, empty URI and failure. Results are cached both
	 * in memory and on disk.
	 */
	public static DisplayImageOptions getDisplayOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_ipiao_def)
				.showImageForEmptyUri(R.drawable.ic_ipiao_def)
				.showImageOnFail(R.drawable.ic_ipiao_def).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.build();
		return options;
	}

	public String getFlowPicQuality() {
		// Example: with total memory 1024, Wi-Fi-automatic on and Wi-Fi open, the result is "n".
		// Below 512, "s" is returned before the other settings are checked. Needs wholeParamInfo
		// to be non-null.
		String quality;
		if (wholeParamInfo.getTotalMem() < 512) {
			return "s";
		}
		if (AppConstant.flowIsWifiAuto && AppConstant.wifiIsOpen) {
			quality = "n";
		} else {
			quality = AppConstant.PICTURE_QUALITY;
		}
		return quality;
	}

}
