/*
 * Follows the launch paths under Robolectric: StartAppActivity or LogoActivity, the guide pager,
 * the city picker, the launch ad, refused permissions and the upgrade offer. setUp grants every
 * permission PermissionsChecker lists, and refusedPermissionsCloseTheLauncher denies them again.
 * guided() calls StandIn.guided("1") only in the tests that need a guided run, so
 * firstRunGoesThroughGuideAndCityToMain and the first half of olderSplashGoesToMainOnceGuided
 * start without it. from() checks which screen an intent targets and returns it, so each step
 * opens the next screen from the intent the previous one started.
 */
package com.zenvoria.client.activity;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.tap;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvoria.client.R;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.activity.StartAppActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;
import com.zenvoria.client.activity.personmore.AppUpgradeActivity;
import com.zenvoria.client.activity.personmore.MemberActivity;
import com.zenvoria.client.bean.ActivitiesItem;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.CodeListViewIndex;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** From the launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StandIn.server();
		shadowOf(app).grantPermissions(PermissionsChecker.PERMISSIONS);
	}

	private void guided() {
		StandIn.guided("1");
	}

	private static Intent from(Class<?> screen, Intent intent) {
		// Fails the test at the step whose route is wrong, not later.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void firstRunGoesThroughGuideAndCityToMain() {
		open(StartAppActivity.class, new Intent());
		// On a run without guided(), StartAppActivity goes to the guide instead of the ad.
		LogoNewGuidelinesPage guide = open(LogoNewGuidelinesPage.class, from(LogoNewGuidelinesPage.class, next()));
		android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPager);
		// Of the three guide pages only the last is used; the first child of the pager's third
		// child is clicked to go on.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		((ViewGroup) pager.getChildAt(2)).getChildAt(0).performClick();

		CityLocActivity city = open(CityLocActivity.class, from(CityLocActivity.class, next()));
		// true picks the row in the hot section, since 289 is listed there as well as under its
		// initial.
		View hotShanghai = cityRow(city, "289", true);
		// tap() at the row's centre goes through touch handling instead of performItemClick.
		tap(hotShanghai, hotShanghai.getWidth() / 2f, hotShanghai.getHeight() / 2f);
		// The chosen id is saved before MainActivityGroup starts.
		assertEquals("289", SPUtil.get(app, "city_id", ""));

		MainActivityGroup main = open(MainActivityGroup.class, from(MainActivityGroup.class, next()));
		await(() -> texts(main.findViewById(R.id.Container)).contains("热映"));
	}

	@Test
	public void olderSplashGoesToMainOnceGuided() {
		// Without guided() LogoActivity routes to the guide; once guided() has run, the same
		// screen routes to MainActivityGroup.
		open(LogoActivity.class, new Intent());
		from(LogoNewGuidelinesPage.class, next());
		guided();
		open(LogoActivity.class, new Intent());
		from(MainActivityGroup.class, next());
	}

	/** The row of a city as laid out on the screen, once it is there. */
	private static View cityRow(CityLocActivity city, String cityId, boolean hot) {
		ListView list = city.findViewById(R.id.lvCityList);
		// A one-element array lets the lambda store the row it finds.
		View[] row = new View[1];
		// Retried until the row has been laid out, since the list fills after the city data loads.
		await(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				// Children are only the visible rows, so the adapter position is the first visible
				// position plus the child index.
				CityObj item = (CityObj) list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
				// A city can appear twice, once as hot and once under its initial, and isHot tells
				// the two rows apart.
				if (cityId.equals(item.getCityId()) && item.getIsHot() == hot) {
					row[0] = list.getChildAt(i);
				}
			}
			return row[0] != null;
		});
		return row[0];
	}

	@Test
	public void cityIndexJumpsToTheInitialFromTheHomeTitle() {
		// 北京 was chosen before, and the phone is now located in 上海
		guided();
		SPUtil.set(app, "city_name", "北京");
		// Set only while the picker opens and locates, and cleared in finally so the other tests
		// see no location.
		System.setProperty("zenvoria.location", "31.20,121.44,上海,289");
		CityLocActivity city;
		try {
			// from=home opens the picker as the home title does.
			city = open(CityLocActivity.class, new Intent().putExtra("from", "home"));
			await(() -> "上海".contentEquals(((android.widget.TextView) city.findViewById(R.id.tvLocCity)).getText()));
		} finally {
			System.clearProperty("zenvoria.location");
		}
		// Locating the phone shows 上海 but must not overwrite the saved city name.
		assertEquals("北京", SPUtil.get(app, "city_name", ""));
		cityRow(city, "289", true);
		ViewGroup rlist = city.findViewById(R.id.rlist);
		// The index strip is taken as the last child of rlist.
		CodeListViewIndex index = (CodeListViewIndex) rlist.getChildAt(rlist.getChildCount() - 1);
		// the initials: 热门, B, C, G, N, S (one row each); touch the row of "S", and 上海 comes into view
		tap(index, index.getWidth() / 2f, index.getHeight() * 5.5f / 6);
		// After the jump, the 上海 row under S, not the hot one, must be laid out.
		View shanghai = cityRow(city, "289", false);
		tap(shanghai, shanghai.getWidth() / 2f, shanghai.getHeight() / 2f);
		// Picking from the home title returns the id as a result, finishes the picker and sets the
		// city_name_TEMP flag.
		assertEquals("289", shadowOf(city).getResultIntent().getStringExtra("cityid"));
		assertTrue(city.isFinishing());
		assertTrue(SPUtil.get(app, "city_name_TEMP", false));
	}

	@Test
	public void guidedRunShowsTheAdAndSkipsToMain() {
		guided();
		StartAppActivity start = open(StartAppActivity.class, new Intent());
		// The skip button is not visible straight away, so the test waits before clicking it.
		await(() -> start.findViewById(R.id.start_app_jump).getVisibility() == android.view.View.VISIBLE);
		start.findViewById(R.id.start_app_jump).performClick();
		from(MainActivityGroup.class, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void adTapOpensTheEventPage() {
		guided();
		StartAppActivity start = open(StartAppActivity.class, new Intent());
		await(() -> start.findViewById(R.id.start_app_jump).getVisibility() == android.view.View.VISIBLE);
		start.findViewById(R.id.start_app_imgbg).performClick();
		Intent event = from(ActivitiesDetailActivity.class, shadowOf(app).getNextStartedActivity());
		// The from extra marks the event page as opened from the ad; EventsTest shows that back
		// then goes to main.
		assertEquals("StartAppActivity", event.getStringExtra("from"));
		assertTrue(start.isFinishing());
	}

	@Test
	public void refusedPermissionsCloseTheLauncher() {
		// Denying takes back the grants made in setUp, so StartAppActivity asks through
		// PermissionsActivity.
		shadowOf(app).denyPermissions(PermissionsChecker.PERMISSIONS);
		StartAppActivity start = open(StartAppActivity.class, new Intent());
		Intent ask = from(PermissionsActivity.class, shadowOf(start).getNextStartedActivityForResult().intent);
		// A PERMISSIONS_DENIED result must finish the launcher.
		shadowOf(start).receiveResult(ask, PermissionsActivity.PERMISSIONS_DENIED, null);
		assertTrue(start.isFinishing());
	}

	/** The main screen offers the server's release, and the user accepts it. */
	private Intent upgradeAccepted() {
		guided();
		open(MainActivityGroup.class, new Intent());
		// The offer arrives as an alert dialog, not straight away, hence the wait.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent upgrade = from(AppUpgradeActivity.class, next());
		return upgrade;
	}

	@Test
	public void upgradeDownloadsTheApk() {
		Intent upgrade = upgradeAccepted();
		open(AppUpgradeActivity.class, upgrade);
		String url = upgrade.getStringExtra("url");
		// The apk is stored in external storage under the url's last path segment; a url ending in
		// /a/b.apk gives b.apk.
		File apk = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf('/') + 1));
		// The download does not finish at once, so the file size is polled until it reaches 20480
		// bytes.
		await(() -> apk.length() == 20480);
	}

	@Test
	public void eachTabOpensWithItsFirstData() {
		guided();
		MainActivityGroup main = open(MainActivityGroup.class, new Intent());
		ViewGroup container = main.findViewById(R.id.Container);
		// A film name from the server's data shows the film tab has loaded.
		main.findViewById(R.id.llActivities).performClick();
		await(() -> texts(container).contains("星河尽头"));
		main.findViewById(R.id.llVip).performClick();
		ListView events = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.lvActivities);
		await(() -> events.getAdapter().getCount() == 4); // header, two events, footer
		// Adapter position 2 is the second event, because position 0 is the header.
		assertTrue(((ActivitiesItem) events.getAdapter().getItem(2)).getUrl().endsWith("/event/2.html"));
		// The more tab hosts MemberActivity, loaded with the member page.
		main.findViewById(R.id.llMore).performClick();
		MemberActivity member = (MemberActivity) main.getLocalActivityManager().getCurrentActivity();
		assertTrue(member.getIntent().getStringExtra("url").endsWith("/member.html"));
	}

	@Test
	public void aFailedUpgradeDownloadClosesItsScreen() {
		Intent upgrade = upgradeAccepted();
		// the release is withdrawn before the download starts, so the apk is no longer there
		com.google.gson.JsonObject release = StandIn.server().release(null);
		try {
			AppUpgradeActivity screen = open(AppUpgradeActivity.class, upgrade);
			// Waiting for the screen to finish comes first; the failure toast is checked after.
			await(screen::isFinishing);
		} finally {
			StandIn.server().release(release);
		}
		assertTrue(ShadowToast.showedToast("下载失败"));
	}
}
