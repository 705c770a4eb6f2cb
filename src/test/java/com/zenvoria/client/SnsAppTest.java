/*
 * Checks the application object Robolectric builds from the manifest: it is the shared instance,
 * knows its package and has its notifier. It builds its login token from the user-data
 * preferences, which is empty at first and filled once the keys are written.
 */
package com.zenvoria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.constant.WholeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application as the manifest names it: SnsApp.onCreate runs for real. */
@RunWith(RobolectricTestRunner.class)
public class SnsAppTest {

	@Test
	public void startsAndReadsTheStoredLogin() {
		SnsApp app = (SnsApp) RuntimeEnvironment.getApplication();
		assertSame(app, SnsApp.getInstance());
		assertEquals("com.zenvoria.client", app.getWholeParamInfo().getPackageName());
		assertNotNull(app.notifier);

		// no saved login: an empty token
		LoginToken none = app.getLoginToken();
		assertNull(none.getAuth());
		assertNull(none.mData);

		// These are the keys getLoginToken reads, and commit writes them before the next read.
		app.getSharedPreferences(WholeData.USERDATA, Context.MODE_PRIVATE).edit()
				.putString("userAuth", "a1").putString("userId", "7").putString("mobile", "13800000000")
				.putString("user_name", "u7").putString("uid", "7").commit();
		// Clearing the cached token makes the next getLoginToken read the preferences again
		// instead of returning the empty one.
		app.loginToken = null;
		LoginToken saved = app.getLoginToken();
		assertEquals("a1", saved.getAuth());
		assertEquals("13800000000", saved.getMobile());
		assertEquals("u7", saved.mData.username);
		// uid is stored as the string "7" and read back as the int 7.
		assertEquals(7, saved.mData.uid);
		assertTrue(app.IsLogin());
	}
}
