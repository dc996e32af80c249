/*
 * Robolectric tests of the campus and play screens. Each test starts the server and saves a user
 * from 长沙市, then sets MainActivity.currentCity to 武汉市, so the screens load that city's ads.
 * bannerRuns is the shared check: the banner advances on its own, keeps advancing after a pause
 * and resume, and opens DetailActivity when tapped. Other tests cover the bundled banner of a city
 * without ads, and banner threads ending when their screens are destroyed.
 */
package com.example.xlwisschool.home;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.home.Home.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.DetailActivity;
import com.example.xlwisschool.activity.GoodPlayaddActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.MainAddActivity;
import com.example.xlwisschool.adapter.BannerAdapter;
import com.example.xlwisschool.bean.AddBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The campus (我的校园) and play (玩转启扉) screens: city ads in a banner that runs again after a pause, grids. */
@RunWith(RobolectricTestRunner.class)
public class CampusPlayTest {
	ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		signIn("长沙市");
		// Set after signIn, which clears currentCity, so this city takes precedence over the saved
		// one.
		MainActivity.currentCity = "武汉市";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The title extra is what the campus screen shows as its header, as the first test checks.
	 */
	static Intent titled(Class<?> screen, String title) {
		return new Intent(app(), screen).putExtra("title", title);
	}

	/** Waits for the ads, lets the banner advance, pauses and resumes it, sees it advance again, taps ad 2. */
	static Intent bannerRuns(ActivityController<?> screen, Gallery gallery) throws Exception {
		waitFor(() -> gallery.getAdapter() instanceof BannerAdapter);
		// A selection above 0 shows the banner has moved on its own timer; nothing else in the
		// test changes the selection.
		waitFor(() -> gallery.getSelectedItemPosition() > 0);
		// The pause must not leave the banner stopped: the next wait fails after 20 s unless the
		// selection changes again after resume.
		screen.pause().resume();
		int before = gallery.getSelectedItemPosition();
		waitFor(() -> gallery.getSelectedItemPosition() != before);
		// Position 5 lies past the two ads the city has; the expected address is read through the
		// adapter's getItem(5), whichever ad that maps to.
		gallery.performItemClick(null, 5, 5);
		Intent detail = waitForStarted();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((AddBean) gallery.getAdapter().getItem(5)).alt, detail.getStringExtra("address"));
		return detail;
	}

	@Test
	public void campusScreenShowsCityAdsAndGrid() throws Exception {
		ActivityController<MainAddActivity> screen = Robolectric.buildActivity(MainAddActivity.class,
				titled(MainAddActivity.class, "我的校园")).setup();
		MainAddActivity campus = screen.get();
		assertEquals("我的校园", ((TextView) campus.findViewById(R.id.add_title)).getText().toString());
		bannerRuns(screen, campus.gallery);
		// The city's two ads are kept in the static addList.
		assertEquals(2, MainAddActivity.addList.size());
		GridView grid = (GridView) campus.findViewById(R.id.m_add_grid);
		// Each grid tap must start the entry's screen with the entry's text as its title.
		tapRow(grid, "职场专区");
		Intent jobs = waitForStarted();
		assertEquals("com.example.xlwisschool.activity.SecondThreeSActivity", jobs.getComponent().getClassName());
		assertEquals("职场专区", jobs.getStringExtra("title"));
		tapRow(grid, "校园介绍");
		Intent intro = waitForStarted();
		assertEquals("com.example.xlwisschool.activity.OnlyTitleActivity", intro.getComponent().getClassName());
		assertEquals("校园介绍", intro.getStringExtra("title"));
	}

	static Gallery campus() {
		return Robolectric.buildActivity(MainAddActivity.class, titled(MainAddActivity.class, "我的校园")).setup().get().gallery;
	}

	static Gallery play() {
		return Robolectric.buildActivity(GoodPlayaddActivity.class, titled(GoodPlayaddActivity.class, "玩转启扉")).setup().get().gallery;
	}

	@Test
	public void bundledBannersAfterACityWithAdsOpenNothing() throws Exception {
		// Loads a city with ads on both screens first, so their ad lists have been filled before
		// the switch below.
		Gallery campusAds = campus(), playAds = play();
		waitFor(() -> campusAds.getAdapter() instanceof BannerAdapter && playAds.getAdapter() instanceof BannerAdapter);
		// New screens for 株洲市 show the bundled banner; a tap on it must start no activity, even
		// though ads were loaded before.
		MainActivity.currentCity = "株洲市";
		for (Gallery bundled : new Gallery[] { campus(), play() }) {
			waitFor(() -> bundled.getAdapter() != null);
			bundled.performItemClick(null, 0, 0);
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}

	/** Banner threads born since before: paused at a tick, or the home screen's tick thread. */
	static List<Thread> bannerThreads(Set<Thread> before) {
		// Threads are recognised by the classes on their stacks: a thread running inside one of
		// the four named classes counts, and threads already in before are left out so threads
		// from elsewhere are ignored.
		return Thread.getAllStackTraces().entrySet().stream().filter(t -> !before.contains(t.getKey()))
				.filter(t -> Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().matches(
						".*\\.(MainAddTimerTask|CarouselTask|SpinnerTimerTask|MainTickThread)")))
				.map(Map.Entry::getKey).collect(Collectors.toList());
	}

	@Test
	public void bannerThreadsEndWithTheirScreens() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		List<ActivityController<?>> screens = Arrays.asList(
				Robolectric.buildActivity(MainAddActivity.class, titled(MainAddActivity.class, "我的校园")).setup(),
				Robolectric.buildActivity(GoodPlayaddActivity.class, titled(GoodPlayaddActivity.class, "玩转启扉")).setup(),
				Robolectric.buildActivity(MainActivity.class).setup());
		MainActivity home = (MainActivity) screens.get(2).get();
		waitFor(() -> home.bannerResumed); // the home screen's tick thread has run once, so a pause holds its banner
		screens.forEach(ActivityController::pause);
		// All four threads must exist before teardown starts; otherwise the liveness check below
		// could pass on threads that had not started yet.
		waitFor(() -> bannerThreads(before).size() == 4);
		// The list is taken once, so the check below follows these same thread objects rather than
		// a fresh scan.
		List<Thread> threads = bannerThreads(before);
		screens.forEach(screen -> screen.stop().destroy());
		// Destroying the screens must end every one of these threads within 20 s.
		waitFor(() -> threads.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void playScreenShowsCityAdsAndGrid() throws Exception {
		ActivityController<GoodPlayaddActivity> screen = Robolectric.buildActivity(GoodPlayaddActivity.class,
				titled(GoodPlayaddActivity.class, "玩转启扉")).setup();
		GoodPlayaddActivity play = screen.get();
		bannerRuns(screen, play.gallery);
		// The play screen's static addBeans holds the served ads in order, and the first one
		// points at ad1.jpg.
		assertTrue(GoodPlayaddActivity.addBeans.get(0).url.endsWith("/ad1.jpg"));
		tapRow((GridView) play.findViewById(R.id.m_add_grid), "跳蚤市场");
		Intent market = waitForStarted();
		assertEquals("com.example.xlwisschool.activity.OnlyTitleActivity", market.getComponent().getClassName());
		assertEquals("跳蚤市场", market.getStringExtra("title"));
	}
}
