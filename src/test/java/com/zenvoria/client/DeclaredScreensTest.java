/*
 * Opens four declared screens with the intents their callers build and checks that each gets
 * through setup. The permissions screen is started from the very intent the start screen asks for,
 * and it must stay open.
 */
package com.zenvoria.client;

import static com.zenvoria.client.StandIn.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvoria.client.a.activity.StartAppActivity;
import com.zenvoria.client.a.activity.order.BaseOrderActivity;
import com.zenvoria.client.a.base.activity.MoreFragmentActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The declared screens that no other test opens start with the extras their callers give. */
@RunWith(RobolectricTestRunner.class)
public class DeclaredScreensTest {

	@Test
	public void theyStart() {
		// With every listed permission denied, the start screen asks for them through a screen
		// started for result, and that intent is taken next.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionsChecker.PERMISSIONS);
		StartAppActivity start = open(StartAppActivity.class, new Intent());
		Intent ask = shadowOf(start).getNextStartedActivityForResult().intent;
		assertTrue(!open(PermissionsActivity.class, ask).isFinishing());
		// The order screen needs FROM set; here it is given as the pay screen would give it.
		open(BaseOrderActivity.class, new Intent().putExtra(BaseOrderActivity.FROM, "PayActivity"));
		open(MoreFragmentActivity.class, new Intent());
	}
}
