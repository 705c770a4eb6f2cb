/*
 * Runs the app's launcher activity under Robolectric twice and records each screen it leads to.
 * run grants the permissions, launches once as a fresh install, then sets preference values and
 * launches again. launch follows the chain of started activities, advancing the main looper until
 * each screen starts the next one. show prints each screen's visible texts through dump and saves
 * a numbered PNG of it.
 */
package com.zenvoria.client.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;
import com.zenvoria.client.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test of the suite (surefire's name patterns skip it): driven by {@link RunLauncher}.
 * The host starts the launcher, lets time pass, and starts each screen the app asks for. The
 * device has granted the permissions the app asks for at install. Two starts: a fresh install,
 * then a device where the guide and the city choice were done before (the preferences those
 * screens write).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherRun {
	/**
	 * Output folder from the system property screens.dir, else target/screens relative to the
	 * working directory.
	 */
	private final File outDir = new File(System.getProperty("screens.dir", "target/screens"));
	/**
	 * Screenshot counter shared by both launches, so the second launch's files never overwrite the
	 * first one's.
	 */
	private int screen;

	@Test
	public void run() throws Exception {
		StandIn.server();
		StandIn.hostWithoutSdkSandbox();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(PermissionsChecker.PERMISSIONS);
		System.out.println("== first start (fresh install)");
		launch(app);
		System.out.println("== second start (guide and city done before)");
		StandIn.guided("1");
		SPUtil.set(app, "city_name", "北京");
		launch(app);
	}

	private void launch(Application app) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
		// Takes the first activity that answers the launcher intent; found.get(0) throws if none
		// is declared for this package.
		intent.setClassName(app, found.get(0).activityInfo.name);
		// Follows at most six screens per launch, and stops early once a screen starts no other
		// within its wait.
		for (int i = 0; intent != null && i < 6; i++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup();
			Activity activity = controller.get();
			intent = null;
			// Up to 60 rounds of 100 ms of looper time, 6 s simulated per screen, each also
			// letting 25 ms of real time pass for other threads; stops at the first recorded
			// start.
			for (int t = 0; t < 60 && intent == null; t++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(25);
				intent = shadowOf(app).getNextStartedActivity();
			}
			show(activity);
			// Only finishing screens go through pause, stop and destroy; the others are left as
			// they are.
			if (activity.isFinishing()) {
				controller.pause().stop().destroy();
			}
			if (intent != null) {
				System.out.println("-> " + intent.getComponent().getShortClassName());
			}
		}
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("[" + activity.getClass().getSimpleName() + "]" + (activity.isFinishing() ? " (finished)" : ""));
		dump(root, "  ");
		// Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		outDir.mkdirs();
		File png = new File(outDir, (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + png.getPath());
	}

	/**
	 * Prints each visible non-empty TextView's text in tree order with one fixed indent; an
	 * invisible or gone view is skipped with all its children.
	 */
	private static void dump(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), indent);
			}
		}
	}
}
