package com.zenvoria.client.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program the way its host does, outside the test suite: the stand-in server, then the
 * launcher under Robolectric, following each started screen (see {@link LauncherRun}).
 * Run with: mvn -q test-compile exec:exec@run-app
 */
public final class RunLauncher {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(LauncherRun.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private RunLauncher() {
	}
}
