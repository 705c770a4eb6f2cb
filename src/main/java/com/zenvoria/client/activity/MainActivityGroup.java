/*
 * Builds the app's tabbed home screen from a bottom bar of four tabs, each backed by a child
 * activity that a LocalActivityManager runs under a module id; the child's decor view replaces
 * whatever the container held. The field index holds the current tab, setCurrentItem loads the
 * matching child and setTabIcon highlights that tab. onCreate must run findview, then
 * initInstance, then the first tab load, then the version check, and finally EventBus
 * registration. After that, NavEvent posts and new intents reselect tabs. Setup also publishes
 * layout heights to AppConstant. The version check may offer an upgrade dialog, and the Back key
 * sends the user to the home screen.
 */
package com.zenvoria.client.activity;

import android.app.ActivityGroup;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.film.NewTicketListActivity;
import com.zenvoria.client.activity.personmore.AppUpgradeActivity;
import com.zenvoria.client.activity.personmore.MemberActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.bean.WholeParamInfo;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.event.NavEvent;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.DialogUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.widget.BaseTextView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面，通过ActivityGroup控制四个页面的跳转
 */
public class MainActivityGroup extends ActivityGroup implements
		View.OnClickListener {
	public final static String SHOWIMAGE = "com.ipiao.show.redpoint";
	public final static String ISSHOWIMAGE = "com.ipiao.isshow.redpoint";
	public final static String HITEPOTION = "com.ipiao.isshow.hidepostion";
	private RelativeLayout container;
	private View bottom_bar_rgp;
	private Intent intent;
	private ImageView ivVip, ivMovie, ivMore, ivActivities;
	private LinearLayout llVip, llMovie, llActivities, llMore;
	private BaseTextView tvVip, tvMore, tvMovie, tvActivities;
	private Animation animationUpShow;

	private Animation animationDownHide;
	private Animation animationDownToUp;
	/**
	 * Tab indexes matched by setCurrentItem and setTabIcon; NavEvent values are compared against
	 * PAGEACTIVITIES.
	 */
	private final int PAGEMOVIE = 0, PAGEACTIVITIES = 1, PAGEVIP = 2,
			PAGEMORE = 3;
	/**
	 * Current tab, which setTabIcon reads; callers must update it before calling setCurrentItem
	 * for the bar to match.
	 */
	private int index = 0;
	private LayoutInflater inflator;
	private WholeParamInfo wholeParam;
	private LoginToken loginToken;

	private Integer tabSelectColor;
	private Integer tabNoSelectColor;

	private int count;
	private int noread_count;

	private ToastUtil toastUtil;
	/**
	 * True only while animationDownHide runs; the movie, VIP and more tabs ignore clicks during
	 * that time.
	 */
	private boolean isAnimationing;
	private SnsApp app;
	private UserAPI userAPI;
	private Type typeToken;
	private Bitmap posterBitmap;
	private String posterUrl;
	private ImageView posterView;
	private boolean fristLogin = true;
	/**
	 * Static, so the registered callback is shared across instances and outlives any single one.
	 */
	private static FinshActivityInterface finshActivityInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_group);
		findview();
		initInstance();
		setCurrentItem(index);
		startCheckVersion();
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus calls this for NavEvent posts once onCreate has registered; a PAGEACTIVITIES index
	 * clicks that tab, and any other value clicks the movie tab, so the click path's analytics and
	 * animation checks apply.
	 */
	public void onEvent(NavEvent event) {
		if(event.getIndex() == PAGEACTIVITIES){
			llActivities.performClick();
		}else{
			llMovie.performClick();
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent() still returns the original launch intent because setIntent is not called;
		// the tab is read from the new intent parameter.
		this.intent = getIntent();
		LogUtil.loge("是否已经登录" + app.IsLogin());
		// With no "tab" extra this falls back to 0, the movie tab.
		index = intent.getIntExtra("tab", 0);
		setCurrentItem(index);
	}

	/**
	 * 界面已显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Only for a logged-in user: refreshes the tab highlight, caches the token and brings back
		// a bar that animationDownHide left hidden.
		if (app.IsLogin()) {
			setTabIcon();
			loginToken = SnsApp.getInstance().getLoginToken();
			if (bottom_bar_rgp.getVisibility() == View.GONE) {
				bottom_bar_rgp.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 界面处于后台
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		// Each branch logs its Umeng event first, so a click ignored during the hide animation is
		// still counted.
		switch (view.getId()) {
		case R.id.llMovie:
			MobclickAgent.onEvent(this, "Navigation_1");
			if (!isAnimationing) {
				index = PAGEMOVIE;
				// Cancels any bar animation in progress and forces the bar visible before the
				// switch.
				bottom_bar_rgp.clearAnimation();
				bottom_bar_rgp.setVisibility(View.VISIBLE);
				setCurrentItem(PAGEMOVIE);
			}
			break;
		case R.id.llActivities:
			MobclickAgent.onEvent(this, "Navigation_3");
			index = PAGEACTIVITIES;
			setCurrentItem(PAGEACTIVITIES);
			break;
		case R.id.llVip:
			MobclickAgent.onEvent(this, "Navigation_2");
			if (!isAnimationing) {
				bottom_bar_rgp.clearAnimation();
				bottom_bar_rgp.setVisibility(View.VISIBLE);
				index = PAGEVIP;
				setCurrentItem(PAGEVIP);
			}
			break;
		case R.id.llMore:
			MobclickAgent.onEvent(this, "Navigation_4");
			if (!isAnimationing) {
				index = PAGEMORE;
				bottom_bar_rgp.clearAnimation();
				bottom_bar_rgp.setVisibility(View.VISIBLE);
				setCurrentItem(PAGEMORE);
			}
			break;
		}
	}

	private void findview() {
		container = (RelativeLayout) findViewById(R.id.Container);
		bottom_bar_rgp = findViewById(R.id.bottom_bar_rgp);
		llMovie = (LinearLayout) findViewById(R.id.llMovie);
		llVip = (LinearLayout) findViewById(R.id.llVip);
		llActivities = (LinearLayout) findViewById(R.id.llActivities);
		llMore = (LinearLayout) findViewById(R.id.llMore);
		ivMovie = (ImageView) findViewById(R.id.ivMovie);
		ivVip = (ImageView) findViewById(R.id.ivVip);
		ivActivities = (ImageView) findViewById(R.id.ivActivities);
		ivMore = (ImageView) findViewById(R.id.ivMore);
		tvMovie = (BaseTextView) findViewById(R.id.tvMovie);
		tvVip = (BaseTextView) findViewById(R.id.tvVip);
		tvActivities = (BaseTextView) findViewById(R.id.tvActivities);
		tvMore = (BaseTextView) findViewById(R.id.tvMore);
		llMovie.setOnClickListener(this);
		llVip.setOnClickListener(this);
		llActivities.setOnClickListener(this);
		llMore.setOnClickListener(this);
	}

	private void initInstance() {
		BaseUtil.LogII("initInstance");
		showDialog();
		cr = getContentResolver();
		userAPI = UserAPI.getInstance();
		toastUtil = new ToastUtil(this);
		app = SnsApp.getInstance();
		inflator = LayoutInflater.from(this);
		wholeParam = app.getWholeParamInfo();
		// Bottom bar height is the tab dimension plus 3 density-scaled pixels, truncated to an
		// int; for example, 50 px at density 2.0 gives 56, and at density 1.5 it gives 54.
		AppConstant.group_bottom_height = getResources()
				.getDimensionPixelSize(R.dimen.group_tab_height)
				+ (int) (3.0F * AppConstant.density);
		AppConstant.title_height = getResources().getDimensionPixelSize(
				R.dimen.title_height);
		tabSelectColor = getResources().getColor(R.color.bluenew);
		tabNoSelectColor = getResources()
				.getColor(R.color.tab_nochoose_color);
		animationUpShow = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		bottom_bar_rgp.setFocusable(false);
		// At the end of the show animation the bar is left plainly visible, with no animation
		// attached.
		animationUpShow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottom_bar_rgp.clearAnimation();
				bottom_bar_rgp.setVisibility(View.VISIBLE);
			}
		});
		animationDownHide = AnimationUtils.loadAnimation(this,
				R.anim.bottom_down);
		// Brackets the hide animation with isAnimationing so onClick can skip tab changes; the bar
		// ends up GONE, and onResume or a tab click shows it again.
		animationDownHide.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimationing = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottom_bar_rgp.clearAnimation();
				bottom_bar_rgp.setVisibility(View.GONE);
				isAnimationing = false;
			}
		});

		// Delayed 300 ms so the container is not measured during onCreate, when it has no height
		// yet; the result is the space left for child content, for example 1800 - 56 - 96 = 1648.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				AppConstant.group_container_height = container.getHeight()
						- AppConstant.group_bottom_height
						- AppConstant.title_height;
			}
		}, 300);
	}

	/**
	 * Maps a tab index to a module id and child activity class; an index outside 0-3 loads nothing
	 * and leaves the icons unchanged.
	 */
	private void setCurrentItem(int index) {
		boolean isSetIcon = true;
		switch (index) {
		case PAGEMOVIE:
			MobclickAgent.onEvent(this, "navigation_3");
			changeActivity("Module2", IndexActivity.class);
			break;
		case PAGEACTIVITIES:
			MobclickAgent.onEvent(this, "navigation_2");
			changeActivity("Module1", NewTicketListActivity.class);
			break;
		case PAGEVIP:
			MobclickAgent.onEvent(this, "navigation_1");
			changeActivity("Module3", ActivitiesActivitiy.class);
			break;
		case PAGEMORE:
			if(true){
				isSetIcon = true;
			}else{
				isSetIcon = false;
				toLogin();
			}
			if (isSetIcon) {
				MobclickAgent.onEvent(this, "navigation_4");
				changeActivity("Module5", MemberActivity.class);
			} else {
				toLogin();
			}
			break;
		}
		if (isSetIcon) {
			setTabIcon();
		}
	}
	
	/**
	 * Opens the login screen for a result with request code 1000 and a "from" value of 2.
	 */
	private void toLogin(){
		Bundle bundle = new Bundle();
		bundle.putInt("from", 2);
		gotoActivityForResult(UserLoginActivity.class,bundle,1000);
	}

	/**
	 * 进入相应界面，以startActivityForResult启动
	 * 
	 * @param tarActivity
	 * @param bundle
	 * @param requestCode
	 */
	public void gotoActivityForResult(Class<?> tarActivity, Bundle bundle,
			int requestCode) {
		Intent mIntent = new Intent(this, tarActivity);
		if (bundle != null)
			mIntent.putExtras(bundle);
		startActivityForResult(mIntent, requestCode);
	}

	/**
	 * 判断是否是登录状态
	 * 
	 * @return
	 */
	public boolean isLogon() {
		// Counts as logged in only when both the uid text and the auth string are non-empty; any
		// exception while reading the token counts as logged out.
		boolean islogon = false;
		try {
			String uid = "" + SnsApp.getInstance().getLoginToken().mData.uid;
			String auth = SnsApp.getInstance().getLoginToken().getAuth();

			if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(auth))
				islogon = false;
			else
				islogon = true;
		} catch (Exception e) {
			e.printStackTrace();
			islogon = false;
		}
		return islogon;
	}

	/**
	 * Gives the tab in the field index its selected icon and color and resets the other three; any
	 * other value changes nothing.
	 */
	private void setTabIcon() {
		switch (index) {
		case PAGEVIP:
			ivMovie.setImageResource(R.drawable.tab_home_nor);
			ivActivities.setImageResource(R.drawable.tab_movie_nor);
			ivVip.setImageResource(R.drawable.tab_faxian_sel);
			ivMore.setImageResource(R.drawable.tab_wode_nor);
			tvMovie.setTextColor(tabNoSelectColor);
			tvActivities.setTextColor(tabNoSelectColor);
			tvVip.setTextColor(tabSelectColor);
			tvMore.setTextColor(tabNoSelectColor);
			break;
		case PAGEMOVIE:
			ivMovie.setImageResource(R.drawable.tab_home_sel);
			ivActivities.setImageResource(R.drawable.tab_movie_nor);
			ivVip.setImageResource(R.drawable.tab_faxian_nor);
			ivMore.setImageResource(R.drawable.tab_wode_nor);
			tvMovie.setTextColor(tabSelectColor);
			tvVip.setTextColor(tabNoSelectColor);
			tvActivities.setTextColor(tabNoSelectColor);
			tvMore.setTextColor(tabNoSelectColor);
			break;
		case PAGEACTIVITIES:
			ivMovie.setImageResource(R.drawable.tab_home_nor);
			ivActivities.setImageResource(R.drawable.tab_movie_sel);
			ivVip.setImageResource(R.drawable.tab_faxian_nor);
			ivMore.setImageResource(R.drawable.tab_wode_nor);
			tvMovie.setTextColor(tabNoSelectColor);
			tvActivities.setTextColor(tabSelectColor);
			tvVip.setTextColor(tabNoSelectColor);
			tvMore.setTextColor(tabNoSelectColor);
			break;
		case PAGEMORE:
			ivMovie.setImageResource(R.drawable.tab_home_nor);
			ivActivities.setImageResource(R.drawable.tab_movie_nor);
			ivVip.setImageResource(R.drawable.tab_faxian_nor);
			ivMore.setImageResource(R.drawable.tab_wode_sel);
			tvMovie.setTextColor(tabNoSelectColor);
			tvVip.setTextColor(tabNoSelectColor);
			tvActivities.setTextColor(tabNoSelectColor);
			tvMore.setTextColor(tabSelectColor);
			break;
		}
	}

	private ContentResolver cr;

	/**
	 * A request for the module id that is already current does nothing, which avoids reloading the
	 * same tab. Otherwise the container is emptied, the manager starts the child under that id and
	 * its window fills the container; the member tab also gets the mobile host's /member.html
	 * address as a "url" extra.
	 */
	private void changeActivity(String moduleid, Class<?> activityClass) {
		String curActId = this.getLocalActivityManager().getCurrentId();// 获取当前组活动的名字

		if (!moduleid.equals(curActId)) { // 防止不必要的重复加载
			container.removeAllViews(); // 移除容器中的所有视图，并加载新的activity
			Intent intent = new Intent(this, activityClass); // 为要加载的activity对象建立intent
			if (activityClass.equals(MemberActivity.class))
				intent.putExtra("url", URL.getMHost() + "/member.html");
			Window w = this.getLocalActivityManager().startActivity(moduleid,
					intent);
			container.addView(w.getDecorView(), android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu opens the current child's options menu and then continues to the default handling;
		// Back is consumed and sends the user to the home screen instead of finishing this group.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.getLocalActivityManager().getCurrentActivity()
					.openOptionsMenu();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy so no NavEvent reaches a destroyed group.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Builds the re-login notice only when the launching intent's "shutDown" extra equals
	 * "shutDown"; its OK handler takes no further action.
	 */
	private void showDialog() {
		if ("shutDown".equals(getIntent().getStringExtra("shutDown"))) {
			DialogUtil.create(this, getString(R.string.wenxin),
					getString(R.string._login_again), getString(R.string.Ensure),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
		}
	}

	public static void setFinshActivityInterface(
			FinshActivityInterface finshActivityInterfaceP) {
		finshActivityInterface = finshActivityInterfaceP;
	}

	public interface FinshActivityInterface {
		public void onFinsh();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	};

	private String apkUrl = "";
	private String errorMsg = "";

	/**
	 * The result arrives asynchronously at checkUpdateListener.
	 */
	private void startCheckVersion() {
		userAPI.checkOauthVerify("1006", checkUpdateListener);// 检测更新
	}
	
	RequestListener checkUpdateListener = new RequestListener() {

		@Override
		public void onStart() {

		}

		@Override
		public void onFailure(String result) {

		}

		@Override
		public void onComplete(String result) {
			// Expects {status, data:{url, msg, code}}. For example, status 0 with code 1003 or
			// 1006 offers an upgrade that opens AppUpgradeActivity with the url and isEnforce
			// false. Any other code, a non-zero status or an empty result shows nothing. A missing
			// code or msg throws JSONException, which is printed and ignored. Without a url,
			// apkUrl keeps its earlier value.
			if (result.length() > 0) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					if (jsonObj.getInt("status") == 0) {
						JSONObject urlObj = jsonObj.getJSONObject("data");
						if (urlObj.has("url")) {
							apkUrl = urlObj.getString("url");
						}
						if (urlObj.has("msg")) {
						}
						int code = urlObj.getInt("code");
						if (code == 1006 || code == 1003) {
							DialogUtil.AlertDialogYesOrNo(
									MainActivityGroup.this,
									urlObj.getString("msg"),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											intent = new Intent(
													MainActivityGroup.this,
													AppUpgradeActivity.class);
											intent.putExtra("url", apkUrl);
											intent.putExtra("isEnforce", false);
											startActivity(intent);
										}
									},
									null,
									getString(R.string.upgrade_now),
									getString(R.string.upgrade_next));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

}
