/*
 * Provides static helpers that the friends and chat tests share. start boots the ApiServer through
 * AppHarness and clears the static instance field of DatabaseHelper, so a helper kept from an
 * earlier test is dropped. register, befriend and say put accounts, friendships and messages on
 * the server directly through the service classes. login stores a session that screens opened with
 * show then read, while row, tapRow, layout and touch drive lists and views. start comes first in
 * each test so every later step talks to the fresh server.
 */
package com.example.xlwisschool.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DialogUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.ApiServer;

/** Shared steps of the friends and chat tests: accounts on the stand-in server, signing in, rows and dialogs. */
class Social {

	static ApiServer start() throws Exception {
		ApiServer server = AppHarness.startServer();
		// The field is not reachable by name, so reflection opens it, and set(null, null) passes a
		// null target because the field is static.
		Field db = Class.forName("com.example.xlwisschool.db.DatabaseHelper").getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null);
		return server;
	}

	/** Registers a user (password 123456) and returns the new userid. */
	static String register(String username, String name, String school) {
		LoginInfo u = new LoginInfo();
		u.username = username;
		u.password = "123456";
		u.name = name;
		u.shool = school;
		// Every account gets the same fixed password and sex value; only username, name and school
		// vary between callers.
		u.sex = "女";
		// The reply's data field carries the new user's id, which callers then pass to befriend
		// and say as a userid.
		return UserService.SendRegist(u).data;
	}

	/** Signs in and stores the session the way the login screen does. */
	static void login(String username) {
		AppHarness.storeLogin(username, "123456");
	}

	/** a asks b, b accepts (done on their own phones). */
	static void befriend(String a, String b) {
		AddFriendBean ask = new AddFriendBean();
		ask.userid = a;
		ask.friend = b;
		// Status 0 makes the request and the answer below uses status 1 to accept it; both calls
		// must report state 1 or the test stops here rather than later on a screen.
		ask.status = "0";
		assertEquals("1", UserService.SendAddFriend(ask).state);
		LoginInfo answer = new LoginInfo();
		answer.userid = b;
		answer.friend = a;
		answer.status = "1";
		assertEquals("1", GroupService.SendAcceptRequest(answer).state);
	}

	/** A message the friend sends from their phone. */
	static void say(String from, String to, String text) {
		ChatBean m = new ChatBean();
		m.userid = from;
		m.friend = to;
		m.status = "0";
		m.content = text;
		assertEquals("1", UserService.SendChat(m).state);
	}

	static <T extends Activity> T show(Class<T> type) throws Exception {
		return AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The view a list shows at a position (list positions count XListView's header). */
	static View row(ListView list, int position) {
		// Passing null as convertView makes the adapter build a fresh row each call, so the
		// returned view is not one of the list's own laid-out children.
		return list.getAdapter().getView(position, null, list);
	}

	static void tapRow(ListView list, int position) {
		// performItemClick runs the list's item click listener with the position and adapter id a
		// real tap would pass, and works even if the list has not been laid out.
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
	}

	/** Waits for a toast with this text, plain or in ToastUtil's own toast view. */
	static void waitForToast(final String text) throws Exception {
		AppHarness.waitFor(() -> {
			Toast t = ShadowToast.getLatestToast();
			// Either check may match: a plain toast with this text through ShadowToast, or a
			// custom view whose toast_content_tv holds the text; a toast with no view gives null
			// here and only the first check counts.
			View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_content_tv);
			return ShadowToast.showedToast(text) || v != null && text.equals(((TextView) v).getText().toString());
		});
	}

	/** The dialog DialogUtil shows last. */
	static Dialog dialog() {
		return DialogUtil.dialog;
	}

	/** Lays the screen out on a 480x800 display so lists have child views. */
	static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	static MotionEvent touch(int action, float y) {
		// Builds an event at x 100 with down time and event time both now and no meta state; y is
		// meant to fall inside the 800-pixel height that layout uses.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
	}
}
