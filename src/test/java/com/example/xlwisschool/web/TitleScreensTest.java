/*
 * Opens OnlyTitleActivity with one title extra after another, because that single activity picks
 * its page, its p fields and its filter bar from the title. Plain titles only load a fixed page.
 * Filtered titles rewrite the page or p when a popup, list dialog or place result is picked, and
 * their send button opens the matching form. Each test starts with a fresh stub server, a
 * signed-in user and 长沙市 as the static current city.
 */
package com.example.xlwisschool.web;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.web.Web.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ActivitySendActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.MarktSendActivity;
import com.example.xlwisschool.activity.OnlyTitleActivity;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.activity.TravelSendActivity;
import com.example.xlwisschool.ui.MyCordovaWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** OnlyTitleActivity: the page each title loads with its p, the filter bars and the send button. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreensTest {
	/**
	 * Fresh for each test and stopped in tearDown.
	 */
	ApiServer server;
	/**
	 * Echoed as userid by the travel page.
	 */
	String userid;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		userid = signIn(server, "xiaoming", "中南大学");
		// A static that is read when p is built, so it is set before any screen opens.
		MainActivity.currentCity = "长沙市";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Every title shares the one view onlyWebView.
	 */
	static MyCordovaWebView web(OnlyTitleActivity screen) {
		return (MyCordovaWebView) screen.findViewById(R.id.onlyWebView);
	}

	@Test
	public void plainTitlesLoadTheirPagesAndTheGifHidesAt100() throws Exception {
		// Each row holds the title, the expected page and the exact p, or null where p is not
		// checked.
		String[][] cases = { { "考试讯息", "xzfw.html", "{\"school\":\"中南大学\",\"city\":\"长沙市\"}" },
				{ "配送中心", "pszx.html", "{\"school\":\"中南大学\"}" },
				{ "校园介绍", "wdxy(jieshao).html", "{\"school\":\"中南大学\"}" },
				{ "手游下载", "shouyou.html", null } };
		for (String[] c : cases) {
			OnlyTitleActivity screen = open(OnlyTitleActivity.class, c[0]);
			assertEquals(c[0], text(screen, R.id.only_title));
			assertEquals(c[1], page(web(screen)));
			if (c[2] != null)
				assertP(c[2], web(screen));
		}
		OnlyTitleActivity novel = open(OnlyTitleActivity.class, "阅读小说");
		// This title loads an outside page, not an asset; the loading gif stays visible at 60 and
		// hides only at 100.
		assertEquals("http://t.xs.cn/", url(web(novel)));
		View gif = novel.findViewById(R.id.loading);
		assertEquals(View.VISIBLE, gif.getVisibility());
		shadowOf(web(novel)).getWebChromeClient().onProgressChanged(web(novel), 60);
		assertEquals(View.VISIBLE, gif.getVisibility());
		shadowOf(web(novel)).getWebChromeClient().onProgressChanged(web(novel), 100);
		assertEquals(View.GONE, gif.getVisibility());
	}

	@Test
	public void admissionsFilterSendsTheCategory() throws Exception {
		OnlyTitleActivity screen = open(OnlyTitleActivity.class, "招生专线");
		assertEquals("zszl_list.html", page(web(screen)));
		// The admissions list starts with an empty category.
		assertEquals("", p(web(screen)).getString("category"));
		click(screen, R.id.only_item_l);
		pickPopup("成教");
		assertEquals("成教", text(screen, R.id.only_item));
		assertEquals("成教", p(web(screen)).getString("category"));
		click(screen, R.id.only_item_l);
		// Picking 全部 maps back to the empty category, not to the label's text.
		pickPopup("全部");
		assertEquals("", p(web(screen)).getString("category"));
	}

	@Test
	public void campusNewsFilterSwitchesToNotices() throws Exception {
		OnlyTitleActivity screen = open(OnlyTitleActivity.class, "校园动态");
		assertEquals("wdxy(xyzx).html", page(web(screen)));
		click(screen, R.id.only_item_l);
		// This filter swaps the page file rather than a p field, and the school still goes along.
		pickPopup("公告");
		assertEquals("公告", text(screen, R.id.only_item));
		assertEquals("wdxy(gg).html", page(web(screen)));
		assertEquals("中南大学", p(web(screen)).getString("school"));
	}

	@Test
	public void travelFiltersKeepEachOtherAndSendOpensTheForm() throws Exception {
		OnlyTitleActivity screen = open(OnlyTitleActivity.class, "交换旅游");
		assertEquals("exchange_travel.html", page(web(screen)));
		assertEquals("中南大学", p(web(screen)).getString("school"));
		assertEquals(userid, p(web(screen)).getString("userid"));
		click(screen, R.id.travel_city);
		// The popup switches from exchange to share travel; the later dialog picks add fields
		// without dropping the school.
		pickPopup("分享旅游");
		assertEquals("分享旅游", text(screen, R.id.travel_city_tv));
		assertEquals("share_travel.html", page(web(screen)));
		click(screen, R.id.travel_sex);
		pickDialog("女");
		click(screen, R.id.travel_tag);
		pickDialog("摄影");
		JSONObject p = p(web(screen));
		assertEquals("女", p.getString("travel_sex"));
		assertEquals("摄影", p.getString("travel_tag"));
		assertEquals("中南大学", p.getString("school"));
		// The school picker is SelectPlaceActivity opened with university set to 学校; its result
		// replaces the school and keeps the earlier sex filter.
		click(screen, R.id.travel_school);
		Intent place = waitForStarted();
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		assertEquals("学校", place.getStringExtra("university"));
		placePicked(screen, place, "湖南大学");
		assertEquals("湖南大学", text(screen, R.id.travel_school_tv));
		assertEquals("湖南大学", p(web(screen)).getString("school"));
		assertEquals("女", p(web(screen)).getString("travel_sex"));
		click(screen, R.id.msg_send_l);
		assertEquals(TravelSendActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void fleaSearchStaysInThePickedCategory() throws Exception {
		OnlyTitleActivity screen = open(OnlyTitleActivity.class, "跳蚤市场");
		assertEquals("tzsc.html", page(web(screen)));
		// The flea market starts on goods_type 全部, sent as that text.
		assertEquals("全部", p(web(screen)).getString("goods_type"));
		click(screen, R.id.flea_item_l);
		pickPopup("书籍");
		assertEquals("书籍", text(screen, R.id.flea_item));
		assertEquals("书籍", p(web(screen)).getString("goods_type"));
		((EditText) screen.findViewById(R.id.flea_search_content)).setText("高数");
		click(screen, R.id.flea_search);
		assertEquals("书籍", p(web(screen)).getString("goods_type"));
		assertEquals("高数", p(web(screen)).getString("goods_name"));
		click(screen, R.id.msg_send_l);
		assertEquals(MarktSendActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void activityStatusFilterSendsItsCode() throws Exception {
		OnlyTitleActivity screen = open(OnlyTitleActivity.class, "活动发启");
		assertEquals("activity_list.html", page(web(screen)));
		// Status goes in p as a code, 0 at first and 1 once 已结束 is picked, while the label shows
		// the text.
		assertEquals("0", p(web(screen)).getString("act_status"));
		click(screen, R.id.activity_item_l);
		pickPopup("已结束");
		assertEquals("已结束", text(screen, R.id.activity_item));
		assertEquals("1", p(web(screen)).getString("act_status"));
		click(screen, R.id.msg_send_l);
		assertEquals(ActivitySendActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}
}
