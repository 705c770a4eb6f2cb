package com.seldarel.xmdatasdk.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;
import com.seldarel.xmdatasdk.util.StringUtil;
import com.zenvoria.client.StandIn;
import com.zenvoria.stubserver.StubServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The SDK as SnsApp starts it: an event lands in LogDatabase under the session it opened. */
@RunWith(RobolectricTestRunner.class)
public class XmAnalyticsTest {

	/**
	 * Every test's SnsApp posts the SDK's setup to the SDK's one thread, and a setup that runs while
	 * the host swaps one test's app for the next can miss the xm_key: the SDK is then off for the
	 * rest of the JVM (the flag is never reset, as in a process). Each test starts it as a new
	 * process does, once the earlier setups have run.
	 */
	@Before
	public void startedAsInANewProcess() throws Exception {
		setupsRun();
		ReflectionHelpers.setStaticField(XmAnalytics.class, "turnOff", false);
		XmAnalytics.start(RuntimeEnvironment.getApplication());
		setupsRun();
	}

	private static void setupsRun() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		ReflectionHelpers.<Handler>getStaticField(XmAnalytics.class, "handler").post(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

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
	public void aKeyAndChannelGivenToStartAreTheOnesSent() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		XmAnalytics.start(app, "givenkey", "givenchannel");
		setupsRun();
		String info = android.net.Uri.decode(AnalyticsUtil.buildEncodedInfo(app));
		assertTrue(info, info.contains("<>givenkey<>givenchannel<>"));
	}

	@Test
	public void aCrashIsStoredBeforeTheHandlerThatEndsTheProcess() {
		CrashHandler crashes = CrashHandler.getInstance();
		Thread.UncaughtExceptionHandler endsTheProcess = ReflectionHelpers.getField(crashes, "defaultHandler");
		int before = errorEvents();
		boolean[] stored = new boolean[1];
		ReflectionHelpers.setField(crashes, "defaultHandler",
				(Thread.UncaughtExceptionHandler) (thread, e) -> stored[0] = errorEvents() > before);
		try {
			crashes.uncaughtException(Thread.currentThread(), new IllegalStateException("seat map"));
		} finally {
			ReflectionHelpers.setField(crashes, "defaultHandler", endsTheProcess);
		}
		assertTrue(stored[0]);
	}

	private static int errorEvents() {
		int n = 0;
		java.util.List<LogData> logs = LogDatabase.getInstance().queryLogs(10000);
		for (LogData log : logs == null ? java.util.Collections.<LogData>emptyList() : logs) {
			n += StringUtil.encode("error").equals(log.getEventId()) ? 1 : 0;
		}
		return n;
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
