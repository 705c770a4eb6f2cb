package com.seldarel.xmdatasdk.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;
import com.seldarel.xmdatasdk.util.StringUtil;
import com.zenvoria.client.StandIn;
import com.zenvoria.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK as SnsApp starts it: an event lands in LogDatabase under the session it opened. */
@RunWith(RobolectricTestRunner.class)
public class XmAnalyticsTest {

	@Test
	public void storesAnEventWithItsSession() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		XmAnalytics.onActivityResume(app);
		String session = SessionManager.getInstance(app).getSessionId();
		assertFalse(session.isEmpty());

		XmAnalytics.onEvent(app, "buy_click");
		LogData found = null;
		for (int i = 0; i < 100 && found == null; i++) {
			Thread.sleep(50);
			for (LogData log : LogDatabase.getInstance().queryLogs(100)) {
				if (StringUtil.encode("buy_click").equals(log.getEventId())) {
					found = log;
				}
			}
		}
		assertNotNull(found);
		assertEquals(StringUtil.encode(session), found.getSessionId());
	}

	@Test
	public void uploadDeletesTheLogsAndAFailedOneKeepsThem() {
		Application app = RuntimeEnvironment.getApplication();
		StubServer server = StandIn.server();
		StandIn.await(() -> LogSender.context != null);
		LogSendConfig.getInstance(app).sendLogs();
		StandIn.await(() -> LogSendConfig.tryCount == 3);

		// logs of the screens other tests opened share the database
		LogDatabase.getInstance().deleteLogs(LogDatabase.getInstance().queryLogs(10000));
		int uploads = server.analyticsUploads().size();
		XmAnalytics.onEvent(app, "pay_click");
		StandIn.await(() -> LogDatabase.getInstance().count() > 0);
		LogSender.sendStoredLogs();
		StandIn.await(() -> LogDatabase.getInstance().count() == 0);
		assertTrue(server.analyticsUploads().get(uploads).get("log").contains("pay_click"));

		XmAnalytics.onEvent(app, "seat_click");
		StandIn.await(() -> LogDatabase.getInstance().count() == 1);
		StandIn.stop();
		LogSender.sendStoredLogs();
		StandIn.await(() -> LogDatabase.getInstance().queryLogs(10).get(0).getTryCount() == 1);
		assertEquals(1, LogDatabase.getInstance().count());
		StandIn.server();
	}
}
