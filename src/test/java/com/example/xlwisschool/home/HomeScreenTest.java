/*
 * Robolectric tests of MainActivity. Each test starts the server and saves a user from 长沙市. Tests
 * then feed a location fix, pick a city through SelectPlaceActivity or switch the saved city. They
 * check the city label, the banner ads and what the function grid opens.
 */
package com.example.xlwisschool.home;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.home.Home.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.DetailActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.adapter.BannerAdapter;
import com.example.xlwisschool.bean.AddBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The home screen: located city, picked city, banner ads, function grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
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
	public void locatedCityIsShownAndKept() throws Exception {
		fix(30.52, 114.31, "湖北省", "武汉市");
		MainActivity main = openHome();
		// The city is resolved from the fix off the main thread, so the test waits until the
		// static currentCity takes the geocoded locality.
		waitFor(() -> "武汉市".equals(MainActivity.currentCity));
		assertEquals("武汉市", ((TextView) main.findViewById(R.id.main_city)).getText().toString());
		assertEquals("定位到当前城市:武汉市", toast());
		// The static location keeps the raw fix, latitude 30.52 here.
		assertEquals(30.52, MainActivity.location.getLatitude(), 1e-9);
	}

	@Test
	public void addressWithoutACityKeepsTheLastCity() throws Exception {
		fix(27.83, 99.70, "云南省", "迪庆藏族自治州");
		MainActivity main = openHome();
		waitFor(() -> MainActivity.location != null && MainActivity.location.getLatitude() == 27.83);
		// An answer that changes nothing gives no signal, so the test waits a fixed 500 ms after
		// the fix has arrived.
		final long answered = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > answered); // the geocoder's answer reaches the screen
		// With this address the city stays unset, and the label keeps the saved user's 长沙市.
		assertNull(MainActivity.currentCity);
		assertEquals("长沙市", ((TextView) main.findViewById(R.id.main_city)).getText().toString());
	}

	@Test
	public void pickedCityIsShown() throws Exception {
		MainActivity main = openHome();
		main.findViewById(R.id.main_city_l).performClick();
		Intent pick = waitForStarted();
		assertEquals(SelectPlaceActivity.class.getName(), pick.getComponent().getClassName());
		SelectPlaceActivity place = Robolectric.buildActivity(SelectPlaceActivity.class, pick).setup().get();
		tapRow((ListView) place.findViewById(R.id.provice_list), "北京市");
		// Picking a province fills the city list; 北京市 and then 市辖区 yield city 北京市 and cityname
		// 北京市市辖区, as the asserts below show.
		tapRow((ListView) place.findViewById(R.id.city_list), "市辖区");
		assertTrue(place.isFinishing());
		assertEquals(20, shadowOf(place).getResultCode());
		Intent result = shadowOf(place).getResultIntent();
		assertEquals("北京市", result.getStringExtra("city"));
		assertEquals("北京市市辖区", result.getStringExtra("cityname"));
		// The result is handed back to the home screen by hand, with the result code 20 that the
		// pick screen set.
		shadowOf(main).receiveResult(pick, 20, result);
		assertEquals("北京市", ((TextView) main.findViewById(R.id.main_city)).getText().toString());
	}

	@Test
	public void adsOfTheCityShowAdvanceAndOpen() throws Exception {
		MainActivity main = openHome();
		Gallery gallery = main.gallery;
		waitFor(() -> gallery.getAdapter() instanceof BannerAdapter);
		assertEquals(2, MainActivity.addItems.size());
		assertTrue(((AddBean) gallery.getAdapter().getItem(1)).url.endsWith("/Uploadfile/app/ad2.jpg"));
		waitFor(() -> gallery.getSelectedItemPosition() > 0);
		// Position 3 lies past the two ads, yet the asserts expect the second ad (index 1) to
		// open, so the banner repeats its list.
		gallery.performItemClick(null, 3, 3);
		Intent detail = waitForStarted();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(MainActivity.addItems.get(1).alt, detail.getStringExtra("address"));
		assertEquals("广告", detail.getStringExtra("geturl"));
	}

	@Test
	public void cityWithoutAdsShowsTheBuiltInBanner() throws Exception {
		signIn("株洲市");
		MainActivity main = openHome();
		waitFor(() -> main.gallery.getAdapter() != null);
		// A city without ads still gets an adapter, just not a BannerAdapter.
		assertFalse(main.gallery.getAdapter() instanceof BannerAdapter);
	}

	@Test
	public void bundledBannerAfterACityWithAdsOpensNothing() throws Exception {
		Gallery ads = openHome().gallery;
		waitFor(() -> ads.getAdapter() instanceof BannerAdapter);
		signIn("株洲市");
		MainActivity main = openHome();
		waitFor(() -> main.gallery.getAdapter() != null);
		// Position 0 of the bundled banner must start nothing, even though the first screen loaded
		// 长沙市's ads into the static addItems.
		main.gallery.performItemClick(null, 0, 0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void gridOpensEachEntryWithItsTitle() throws Exception {
		MainActivity main = openHome();
		// The grid sits inside the vPager view, so it is found by type rather than by id.
		GridView grid = find(main.findViewById(R.id.vPager), GridView.class);
		String[][] entries = { { "我的校园", "MainAddActivity" }, { "玩转启扉", "GoodPlayaddActivity" },
				{ "万能查询", "ToolsComActivity" }, { "我要吐槽", "SecondThreeSActivity" },
				{ "配送中心", "OnlyTitleActivity" }, { "签到", "SignRecordActivity" } };
		// The grid must hold exactly these six entries; each tap must open the named activity with
		// the entry text as title, and 万能查询 also gets a url extra.
		assertEquals(entries.length, grid.getAdapter().getCount());
		for (String[] entry : entries) {
			tapRow(grid, entry[0]);
			Intent next = waitForStarted();
			assertEquals("com.example.xlwisschool.activity." + entry[1], next.getComponent().getClassName());
			assertEquals(entry[0], next.getStringExtra("title"));
			if (entry[0].equals("万能查询"))
				assertTrue(next.getStringExtra("url").startsWith("http://m.46644.com/tool/"));
		}
	}
}
