/*
 * Robolectric tests of the tools grid and the web page it opens, and of the help screen with and
 * without the server. The map screen is checked as it follows successive location fixes, including
 * across a stop and restart.
 */
package com.example.xlwisschool.home;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.home.Home.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.HelpActivity;
import com.example.xlwisschool.activity.MapActivity;
import com.example.xlwisschool.activity.ToolsActivity;
import com.example.xlwisschool.activity.ToolsComActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The tools grid and its web page, the help text, the map with the user's position. */
@RunWith(RobolectricTestRunner.class)
public class ToolsHelpMapTest {
	ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		signIn("长沙市");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void toolOpensItsPage() throws Exception {
		ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		GridView grid = (GridView) tools.findViewById(R.id.tool_grid);
		// Sixteen tools are expected; tapping 星座运势 must start a page whose title extra, header and
		// loaded URL all match that tool.
		assertEquals(16, grid.getAdapter().getCount());
		tapRow(grid, "星座运势");
		Intent page = waitForStarted();
		assertEquals("星座运势", page.getStringExtra("title"));
		ToolsComActivity web = open(page);
		assertEquals("星座运势", ((TextView) web.findViewById(R.id.common_title)).getText().toString());
		WebView view = (WebView) web.findViewById(R.id.common_webview);
		assertEquals("http://www.xingzuowu.com/astro/", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void helpShowsTheServersText() throws Exception {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		TextView content = (TextView) help.findViewById(R.id.help_content);
		// The help text arrives from the server off the main thread, so the test waits until it is
		// non-empty.
		waitFor(() -> content.getText().length() > 0);
		assertTrue(content.getText().toString().contains("注册登录"));
	}

	@Test
	public void helpWithoutServerTellsWhy() throws Exception {
		// Stopping the server before the screen opens makes the help request fail; the app must
		// show its own toast and leave the text empty.
		server.stop();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		waitForAppToast("网络连接失败");
		assertEquals("", ((TextView) help.findViewById(R.id.help_content)).getText().toString());
	}

	@Test
	public void mapFollowsTheFix() throws Exception {
		fix(28.18, 112.94, "湖南省", "长沙市");
		ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
		MapActivity map = screen.get();
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.gps_mapview)).getMap();
		// The map gets location data once the first fix arrives; one overlay and a non-null map
		// status update are expected with it.
		waitFor(() -> baiduMap.getLocationData() != null);
		assertEquals(28.18, baiduMap.getLocationData().latitude, 1e-9);
		assertEquals(1, baiduMap.getOverlays().size());
		assertNotNull(baiduMap.getMapStatusUpdate());
		// A second fix, 0.02 degrees further north.
		fix(28.20, 112.95, "湖南省", "长沙市");
		// The client asks again every 1000 ms of the main looper's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(28.20, baiduMap.getLocationData().latitude, 1e-9);
		// There is still one overlay after the second fix, so the position marker is replaced
		// rather than added.
		assertEquals(1, baiduMap.getOverlays().size());
		// left for another screen and back: it follows the fixes again
		screen.pause().stop();
		fix(28.22, 112.96, "湖南省", "长沙市");
		screen.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(28.22, baiduMap.getLocationData().latitude, 1e-9);
	}
}
