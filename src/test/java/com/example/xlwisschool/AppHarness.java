/*
 * Shared helpers for Robolectric tests of the app. startServer must run first in each test: it
 * points the app's API URLs at a fresh ApiServer and resets cached statics. storeLogin signs in
 * through the real UserService call and saves the session in PrefsUtil. waitFor drives the main
 * looper while background threads run, and the waiting helpers build on it. texts flattens a view
 * tree into a searchable string, which tapRow uses to find rows.
 */
package com.example.xlwisschool;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.example.xlwisschool.bean.LandBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefsUtil;
import stubserver.ApiServer;

/** Test host helpers: the stand-in server, the app's static state, waiting for async work, reading screens. */
public class AppHarness {

	/** Starts the stand-in server on a free port, points the app at it and clears the app's statics left by earlier tests. */
	public static ApiServer startServer() throws Exception {
		// Port 0 lets the server take any free port, so the URL is read back from the server
		// below.
		ApiServer server = ApiServer.start(0);
		AppConfig.baseApiUrl = server.url();
		AppConfig.serverUrl = server.url();
		// Nulling these statics makes the app build them again instead of reusing objects from an
		// earlier test.
		clearStatic("com.example.xlwisschool.util.PrefsUtil", "instance");
		clearStatic("com.example.xlwisschool.util.ToastUtil", "toast");
		clearStatic("com.example.xlwisschool.util.ToastUtil", "toastContent");
		clearStatic("com.example.xlwisschool.util.LoadingDialog", "dialog");
		clearStatic("com.example.xlwisschool.util.DialogUtil", "dialog");
		com.example.xlwisschool.util.SuspendableDelayThread.ready = true;
		return server;
	}

	/** Logs the user in on the server and stores the session the way LoginTask does. */
	public static LoginInfo storeLogin(String username, String password) {
		LandBean request = new LandBean();
		request.username = username;
		request.password = password;
		LoginResult result = UserService.SendLandLogin(request);
		// Fails the test with the server's msg as the message unless state is "1".
		org.junit.Assert.assertEquals(result.msg, "1", result.state);
		PrefsUtil prefs = PrefsUtil.getInstance(RuntimeEnvironment.getApplication());
		prefs.setUsername(username);
		prefs.setUserId(result.data.userid);
		prefs.setUserSchool(result.data.shool);
		prefs.setLogin(true);
		prefs.setLoginInfo(result.data);
		return result.data;
	}

	private static void clearStatic(String className, String field) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Idles the main looper until the condition holds (real threads run meanwhile); fails after 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 1000 rounds with a 20 ms sleep each give the 20 s limit; the condition is checked after
		// each idle, so callbacks posted to the main looper have already run.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits for the next Activity the app starts and returns its Intent. */
	public static Intent waitForStarted() throws Exception {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so the lambda keeps the one it
		// took in the array instead of losing it.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds and shows the Activity an Intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until a toast with this text was shown. */
	public static void waitForToast(String text) throws Exception {
		// Checks both the latest toast and every toast shown, so a later toast does not hide the
		// one wanted.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) || ShadowToast.showedToast(text));
	}

	/** The texts a screen shows, in layout order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// Only visible, non-empty TextViews count, each followed by " | ", so views reading "A"
		// and "B" give "A | B | ".
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		// A hidden group hides all its children, so its whole subtree is skipped.
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** Taps the row of a list or grid that shows this text. */
	public static void tapRow(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh from the adapter rather than taken from the screen, so rows
			// scrolled out of view are found too.
			View row = list.getAdapter().getView(i, null, (ViewGroup) list);
			// The trailing separator keeps "旧书1" from matching a row that reads "旧书10".
			if (texts(row).contains(text + " | ")) {
				// The row index is passed as both position and id.
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}
}
