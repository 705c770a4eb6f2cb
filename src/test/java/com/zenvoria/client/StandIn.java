package com.zenvoria.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvoria.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** The stand-in server on the port the surefire setting zenvoria.host names, started once. */
public final class StandIn {
	private static StubServer server;

	public static synchronized StubServer server() {
		if (server == null) {
			server = StubServer.start(Integer.parseInt(System.getProperty("zenvoria.host").replaceAll(".*:", "")));
		}
		return server;
	}

	public static synchronized void stop() {
		server().stop();
		server = null;
	}

	/** Runs the main looper until the condition holds (network replies arrive on other threads). */
	public static void await(BooleanSupplier done) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}

	private StandIn() {
	}
}
