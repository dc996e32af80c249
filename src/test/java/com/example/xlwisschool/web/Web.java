/*
 * Gathers the static helpers the web-screen tests share. Users are registered by posting forms
 * straight to the stub server and are marked signed in through PrefsUtil. Screens open with a
 * title extra and are read back through the WebView shadow's last loaded URL, which is split into
 * the page file and the decoded p JSON. shown goes further: it runs the app's page.js in Rhino
 * against a tiny fake DOM whose XMLHttpRequest posts to the same server, so tests see the items a
 * page would list. Each UI step idles the main looper afterwards, so posted handlers and dialogs
 * have run before a test asserts.
 */
package com.example.xlwisschool.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.PrefsUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Helpers of the web-screen tests: users, opening screens, reading the loaded page and its p, popups, pickers. */
class Web {

	/**
	 * The Robolectric application, used as the Context for intents and preferences.
	 */
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Posts a form body to the server and returns its answer. */
	static String post(String url, String form) throws java.io.IOException {
		// setDoOutput turns the request into a POST carrying the UTF-8 form body; the answer is
		// read whole with a start-of-input delimiter, and an empty answer makes Scanner.next throw
		// NoSuchElementException.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	/** Registers a user on the server and returns its id. */
	static String register(ApiServer server, String username, String school) throws Exception {
		// The server answers JSON whose data field is the new user's id; only the school is
		// URL-encoded, so usernames here must be plain text that is safe in a form.
		return new JSONObject(post(server.url() + "/index.php?m=member&c=index&a=register",
				"username=" + username + "&password=123456&shool=" + URLEncoder.encode(school, "UTF-8"))).getString("data");
	}

	/** A registered user of this school, stored as signed in (as LoginTask stores it). */
	static String signIn(ApiServer server, String username, String school) throws Exception {
		LoginInfo info = new LoginInfo();
		info.userid = register(server, username, school);
		info.username = username;
		info.shool = school;
		// Stores the login info, user id, school and logged-in flag that the app reads, so screens
		// opened afterwards act as this user.
		PrefsUtil prefs = PrefsUtil.getInstance(app());
		prefs.setLoginInfo(info);
		prefs.setUserId(info.userid);
		prefs.setUserSchool(school);
		prefs.setLogin(true);
		return info.userid;
	}

	static <T extends Activity> T open(Class<T> screen, String title) {
		// setup runs create, start and resume, so the screen's first page has loaded when this
		// returns.
		return Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra("title", title)).setup().get();
	}

	static void idle() {
		// Runs everything queued on the main looper, such as handlers a click posted and dialogs
		// shown from them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static String url(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	/** The JSON the loaded page gets in its query parameter p. */
	static JSONObject p(WebView view) throws Exception {
		String url = url(view);
		// Takes everything after ?p= and decodes it; for example
		// article.html?p=%7B%22id%22%3A%225%22%7D gives {"id":"5"}. With no ?p= the index is -1,
		// the leftover URL does not parse and a JSONException follows, so call this only for pages
		// loaded with p.
		return new JSONObject(URLDecoder.decode(url.substring(url.indexOf("?p=") + 3), "UTF-8"));
	}

	/** Asserts that p holds exactly these fields (in any order). */
	static void assertP(String expected, WebView view) throws Exception {
		// Both sides are parsed with Gson and compared as trees, so the key order org.json
		// produces does not matter, but every field and value must match and no extra field may
		// appear.
		org.junit.Assert.assertEquals(JsonParser.parseString(expected), JsonParser.parseString(p(view).toString()));
	}

	/** The page file the view loaded, without its query. */
	static String page(WebView view) {
		String url = url(view);
		return url.substring(0, url.contains("?") ? url.indexOf('?') : url.length()).replace("file:///android_asset/www/", "");
	}

	/** A small document for page.js: nodes, the body's attributes, cordova.exec answering ConsultPlugin, a synchronous XMLHttpRequest. */
	static final String DOCUMENT = """
			function Node(tag) { this.tag = tag; this.children = []; this.attrs = {}; this.textContent = ''; }
			Node.prototype.appendChild = function (c) { this.children.push(c); return c; };
			Node.prototype.insertBefore = function (c) { this.children.unshift(c); return c; };
			Node.prototype.getAttribute = function (n) { return n in this.attrs ? this.attrs[n] : null; };
			Object.defineProperty(Node.prototype, 'innerHTML', { set: function () { this.children = []; } });
			function find(n, id) {
				if (n.id === id) return n;
				for (var i = 0; i < n.children.length; i++) { var f = find(n.children[i], id); if (f) return f; }
				return null;
			}
			var ready, location = { search: SEARCH }, document = { head: new Node('head'), body: new Node('body'),
				createElement: function (t) { return new Node(t); }, getElementById: function (id) { return find(document.body, id); },
				addEventListener: function (e, f) { ready = f; } };
			BODY.replace(/([\\w-]+)="([^"]*)"/g, function (m, k, v) { document.body.attrs[k] = v; });
			var cordova = { exec: function (ok, fail, service) { if (service === 'ConsultPlugin') ok(BASE); } };
			function XMLHttpRequest() {}
			XMLHttpRequest.prototype.open = function (m, u) { this.url = u; };
			XMLHttpRequest.prototype.setRequestHeader = function () {};
			XMLHttpRequest.prototype.send = function (body) { this.responseText = String(post(this.url, body)); this.onload(); };
			function shown() {
				return document.body.children.filter(function (c) { return c.tag === 'div'; })[0].children.map(function (item) {
					return item.children.filter(function (c) { return c.tag !== 'div'; })
						.map(function (c) { return c.tag === 'img' ? c.src : c.textContent; }).join(' | ');
				}).join('\\n');
			}
			""";

	/** Runs page.js on the page the view loaded, as the WebView would, against the server; returns the list's items (title | lines | pictures). */
	static List<String> shown(WebView view) throws Exception {
		String url = url(view);
		// Reads the page's HTML from the source assets and captures the attributes of its body
		// tag, which the fake document copies onto document.body for page.js to read.
		Matcher body = Pattern.compile("<body([^>]*)>").matcher(new String(Files.readAllBytes(Paths.get("src/main/assets/www", page(view))), "UTF-8"));
		// If the page has no body tag, the group(1) call below throws IllegalStateException.
		body.find();
		org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
		try {
			// Rhino runs the scripts in its interpreter rather than compiling them to classes.
			cx.setInterpretedMode(true);
			Scriptable scope = cx.initStandardObjects();
			// SEARCH is the query from the ? onwards, as location.search holds it.
			ScriptableObject.putProperty(scope, "SEARCH", url.substring(url.indexOf('?')));
			ScriptableObject.putProperty(scope, "BODY", body.group(1));
			// BASE is what cordova.exec hands page.js for ConsultPlugin, so the page's requests go
			// to the app's configured API base.
			ScriptableObject.putProperty(scope, "BASE", AppConfig.baseApiUrl);
			// The fake XMLHttpRequest sends through this Java post, so requests are synchronous
			// and onload runs before send returns; I/O failures are rethrown unchecked and end the
			// script.
			ScriptableObject.putProperty(scope, "post", new BaseFunction() {
				@Override
				public Object call(org.mozilla.javascript.Context c, Scriptable s, Scriptable self, Object[] args) {
					try {
						return post(args[0].toString(), args[1].toString());
					} catch (java.io.IOException e) {
						throw new IllegalStateException(e);
					}
				}
			});
			// The fake document must exist before page.js runs; page.js only registers its start
			// handler, kept in ready, which the next evaluation calls before reading the list.
			cx.evaluateString(scope, DOCUMENT, "document", 1, null);
			cx.evaluateString(scope, new String(Files.readAllBytes(Paths.get("src/main/assets/www/page.js")), "UTF-8"), "page.js", 1, null);
			String items = org.mozilla.javascript.Context.toString(cx.evaluateString(scope, "ready(); shown()", "run", 1, null));
			// shown joins the items with newlines; an empty list gives an empty string, which
			// split would turn into one empty item, so it becomes an empty list instead.
			return items.isEmpty() ? new ArrayList<String>() : Arrays.asList(items.split("\n"));
		} finally {
			// Leaves the Rhino context entered above, even when a script throws.
			org.mozilla.javascript.Context.exit();
		}
	}

	/** Taps the row of the list or grid that shows this text. */
	static void tap(AdapterView<?> list, String text) {
		// Idles after the tap so the row's click handler and any reload have run.
		AppHarness.tapRow(list, text);
		idle();
	}

	/** Picks a row of the dropdown (ui.CityPopupMenu) that is showing. */
	static void pickPopup(String text) {
		// Uses the newest popup window; if it has already closed the pick fails here instead of
		// tapping a stale list.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (!popup.isShowing())
			throw new AssertionError("no popup showing");
		tap((ListView) popup.getContentView().findViewById(R.id.pop_list), text);
	}

	/** Picks a row of the list dialog (layout type) that is showing. */
	static void pickDialog(String text) {
		// The picker is read from the static DialogUtil.dialog; if it is not showing, the pick
		// fails at once.
		if (!DialogUtil.dialog.isShowing())
			throw new AssertionError("no picker showing");
		tap((ListView) DialogUtil.dialog.findViewById(R.id.type_list), text);
	}

	/** Answers a startActivityForResult of the screen the way SelectPlaceActivity does (code 20, name under "city"). */
	static void placePicked(Activity screen, Intent started, String name) {
		// The started intent must be the one the screen sent, so that the result reaches the
		// request it made; idling afterwards lets the screen reload before the test reads p.
		shadowOf(screen).receiveResult(started, 20, new Intent().putExtra("city", name));
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of the last toast, plain or the app's own (layout toast). */
	static String toast() {
		// The app's toast carries its text in toast_content_tv of a custom view; any other toast,
		// or none, falls back to the shadow's text.
		Toast t = ShadowToast.getLatestToast();
		if (t != null && t.getView() != null && t.getView().findViewById(R.id.toast_content_tv) != null)
			return ((TextView) t.getView().findViewById(R.id.toast_content_tv)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitForAppToast(String text) throws Exception {
		// Polls until the latest toast has this text, for toasts that are shown only after a
		// server answer arrives.
		AppHarness.waitFor(() -> text.equals(toast()));
	}
}
