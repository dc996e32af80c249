/*
 * Tests the app's Cordova plugins by calling the web view's exec with a service, an action, JSON
 * arguments and a callback id, just as a page would. Each test then reads what the plugin did: the
 * next started intent, a toast, a queued download, or the JavaScript callback it evaluated on the
 * view. setUp starts the ApiServer, signs in a user and opens DetailActivity on an article page so
 * the bridge is ready. exec waits for SuspendableDelayThread's ready flag before each call and
 * idles the main looper after it, so the plugin's work has run before the checks.
 */
package com.example.xlwisschool.web;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.web.Web.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.BitImageActivity;
import com.example.xlwisschool.activity.DetailActivity;
import com.example.xlwisschool.activity.JoinSendActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.UserHttpActivity;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.GeoAddressResolver;
import com.example.xlwisschool.util.SuspendableDelayThread;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The plugins, called through the Cordova bridge exactly as a page's cordova.exec calls them. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	ApiServer server;
	String userid;
	DetailActivity screen;
	MyCordovaWebView view;
	/**
	 * Counts the exec calls made in this test; the callback id is the service name plus this
	 * count, so the first call gets, for example, UtilPlugin1.
	 */
	int calls;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		userid = signIn(server, "xiaoming", "中南大学");
		screen = Robolectric.buildActivity(DetailActivity.class, new Intent(app(), DetailActivity.class)
				.putExtra("geturl", "article.html?p=%7B%22id%22%3A%221%22%7D")).setup().get();
		view = (MyCordovaWebView) screen.findViewById(R.id.detailView);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A page's cordova.exec(success, fail, service, action, args) after the tap gate has opened again. */
	void exec(String service, String action, String... args) throws Exception {
		waitFor(() -> SuspendableDelayThread.ready);
		// The arguments become a JSON array string, so args "5" and "x" give ["5","x"], and the id
		// is the service name followed by the incremented count.
		view.exec(service, action, new JSONArray(Arrays.asList(args)).toString(), service + (++calls));
		idle();
	}

	/** The answer the page got last: cordova.callbackFromNative(id, ok, message). */
	String answer() {
		// Stays null until a plugin evaluates JavaScript on the view, which the navigation test
		// relies on.
		return shadowOf(view).getLastEvaluatedJavascript();
	}

	/** The last answer's id, ok and message. */
	JSONArray answerArgs() throws Exception {
		String js = answer();
		// Takes the text between the first opening and the last closing bracket and wraps it in
		// square brackets, so cordova.callbackFromNative("UtilPlugin1",true,"1") parses as the
		// array ["UtilPlugin1", true, "1"].
		return new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]");
	}

	@Test
	public void navigationActionsOpenTheirScreens() throws Exception {
		exec("UtilPlugin", "jumpdetail", "article.html?p=%7B%22id%22%3A%225%22%7D", "5");
		Intent detail = waitForStarted();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("article.html?p=%7B%22id%22%3A%225%22%7D", detail.getStringExtra("geturl"));
		exec("UtilPlugin", "bigimage", server.url() + "/logo.png");
		Intent big = waitForStarted();
		assertEquals(BitImageActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(server.url() + "/logo.png", big.getStringExtra("title"));
		exec("UtilPlugin", "jumpjoin", "3", "周末爬岳麓山", "travel");
		Intent join = waitForStarted();
		assertEquals(JoinSendActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("3", join.getStringExtra("getid"));
		assertEquals("周末爬岳麓山", join.getStringExtra("gettitle"));
		assertEquals("travel", join.getStringExtra("gettype"));
		exec("UtilPlugin", "jumpservice");
		assertEquals(UserHttpActivity.class.getName(), waitForStarted().getComponent().getClassName());
		// Actions that only open screens must not evaluate any callback at all.
		assertNull("handled actions get no error answer", answer());
	}

	@Test
	public void callPhoneDialsOrSaysThereIsNoNumber() throws Exception {
		exec("UtilPlugin", "callphone", "13800000011");
		Intent call = waitForStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000011", call.getDataString());
		// An empty number must raise the toast checked next.
		exec("UtilPlugin", "callphone", "");
		assertEquals("电话号码不存在", toast());
	}

	@Test
	public void gpsPointAnswersTheFix() throws Exception {
		Location fix = new Location("gps");
		fix.setLatitude(28.17);
		fix.setLongitude(112.93);
		// The BDLocation constructor that takes an android Location is called by reflection with
		// setAccessible, building a location from a known fix that is put in MainActivity's static
		// field next to GeoAddressResolver's address.
		Constructor<BDLocation> make = BDLocation.class.getDeclaredConstructor(Location.class);
		make.setAccessible(true);
		MainActivity.location = make.newInstance(fix);
		GeoAddressResolver.address = "湖南省长沙市岳麓区";
		exec("UtilPlugin", "gpspoint");
		assertEquals("UtilPlugin1", answerArgs().getString(0));
		assertTrue(answerArgs().getBoolean(1));
		// The third callback argument is itself a JSON string: pointX carries the latitude and
		// pointY the longitude, both checked to within 1e-9.
		JSONObject point = new JSONObject(answerArgs().getString(2));
		assertEquals(28.17, point.getDouble("pointX"), 1e-9);
		assertEquals(112.93, point.getDouble("pointY"), 1e-9);
		assertEquals("湖南省长沙市岳麓区", point.getString("detailAddress"));
	}

	@Test
	public void downloadApkQueuesItOnWifi() throws Exception {
		exec("UtilPlugin", "downloadapk", server.url() + "/Uploadfile/app/update.apk");
		DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
		// The shadow DownloadManager records requests instead of downloading, so the request
		// itself is inspected: exactly one request, for the passed URL, limited to Wi-Fi.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		assertEquals(server.url() + "/Uploadfile/app/update.apk", shadowOf(request).getUri().toString());
		assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());
	}

	@Test
	public void friendRequestReachesTheServerAndAnswersOne() throws Exception {
		String friend = register(server, "xiaohong", "中南大学");
		exec("UtilPlugin", "friendrequest", friend);
		waitForAppToast("好友请求已发送");
		// The answer is polled for rather than read at once.
		waitFor(() -> answer() != null);
		assertEquals("cordova.callbackFromNative(\"UtilPlugin1\",true,\"1\");", answer());
		// Asking to befriend one's own id gives a different toast, yet the last answer still
		// carries the id UtilPlugin1 from the first call, which shows that this second call,
		// UtilPlugin2, evaluated no new callback.
		exec("UtilPlugin", "friendrequest", userid);
		waitForAppToast("不能添加自己为好友");
		assertEquals("cordova.callbackFromNative(\"UtilPlugin1\",true,\"1\");", answer());
	}

	@Test
	public void shareContentOpensTheShareChooser() throws Exception {
		exec("SharePlugin", "shareContent", "食堂推出夜宵窗口", "http://news.example/1");
		Intent chooser = waitForStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("食堂推出夜宵窗口", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The subject is the first argument, and the text must contain the link passed as the
		// second.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://news.example/1"));
	}

	@Test
	public void consultDataAnswersTheServerAddress() throws Exception {
		exec("ConsultPlugin", "consultData");
		assertEquals("ConsultPlugin1", answerArgs().getString(0));
		assertTrue(answerArgs().getBoolean(1));
		// The plugin answers success with the server's base URL as its message.
		assertEquals(server.url(), answerArgs().getString(2));
	}
}
