/*
 * Runs a cold start with the server up. It opens the activity the launcher intent names, then the
 * activity that one starts next, and prints both class names and the texts the second screen
 * shows.
 */
package com.example.xlwisschool;

import static com.example.xlwisschool.AppHarness.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The start: runs the stand-in server, launches the manifest's launcher intent and prints the screen that comes up. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ApiServer server = startServer();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = open(launch);
		System.out.println("screen: " + splash.getClass().getSimpleName());
		// waitForStarted blocks until the first screen starts another one, for up to 20 s.
		Activity next = open(waitForStarted());
		System.out.println("screen: " + next.getClass().getSimpleName());
		System.out.println("texts: " + texts(next.getWindow().getDecorView()));
		server.stop();
	}
}
