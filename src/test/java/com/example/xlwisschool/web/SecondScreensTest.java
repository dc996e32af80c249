/*
 * Drives the secondary web screens under Robolectric against a stub API server. For each title it
 * checks which asset page the MyCordovaWebView loads and what JSON the page gets in its p query
 * parameter. Each test starts with a fresh server and a signed-in user of one school, in the city
 * 長沙市 set as the static current city, because the screens build p from the stored login and that
 * city. Taps on tabs, list dialogs, popups and place results must then rewrite the page or p. Some
 * tests run the page's own script through Web.shown to see the items the server returns for that
 * p. The outside-grid test checks its adapters, including how they reuse views.
 */
package com.example.xlwisschool.web;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.web.Web.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ConsultAddActivity;
import com.example.xlwisschool.activity.DetailActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.OutSideActivity;
import com.example.xlwisschool.activity.PublishJobInforActivity;
import com.example.xlwisschool.activity.SecondSlidActivity;
import com.example.xlwisschool.activity.SecondSquarActivity;
import com.example.xlwisschool.activity.SecondThreeSActivity;
import com.example.xlwisschool.activity.SecondTwoActivity;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.activity.ShopFeedActivity;
import com.example.xlwisschool.activity.ToolsComActivity;
import com.example.xlwisschool.activity.UserSayActivity;
import com.example.xlwisschool.model.input.JobSendPara;
import com.example.xlwisschool.model.input.SaySayPara;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The other web screens (生活广场, 我要吐槽/职场专区, 校区联盟, consult news, detail) and the outside grids. */
@RunWith(RobolectricTestRunner.class)
public class SecondScreensTest {
	/**
	 * Started fresh in setUp and stopped in tearDown, so no user, say or job posted by one test is
	 * seen by another.
	 */
	ApiServer server;
	/**
	 * The id the server gave the signed-in user; screens that send userid in p must echo exactly
	 * this value.
	 */
	String userid;

	@Before
	public void setUp() throws Exception {
		// Order matters: signIn registers through the running server, and MainActivity.currentCity
		// is a static that outlives each test, so it is reset here before any screen reads it;
		// tests that need another city overwrite it afterwards.
		server = startServer();
		userid = signIn(server, "xiaoming", "中南大学");
		MainActivity.currentCity = "长沙市";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The screens keep their page in a MyCordovaWebView under different ids; the Web helpers read
	 * its last loaded URL through the Robolectric shadow.
	 */
	static MyCordovaWebView web(android.app.Activity screen, int id) {
		return (MyCordovaWebView) screen.findViewById(id);
	}

	@Test
	public void squareTabsLoadTheirPages() throws Exception {
		// Both square titles open the same activity on the same first page; 扉购 sends exactly
		// school and city, while 学友尊享 also sends the user id.
		SecondSquarActivity shop = open(SecondSquarActivity.class, "扉购");
		MyCordovaWebView view = web(shop, R.id.squarWebView);
		assertEquals("xyzx(ppzq).html", page(view));
		assertP("{\"school\":\"中南大学\",\"city\":\"长沙市\"}", view);
		// A tab reloads the same view in place, and the picked tab's label turns white.
		click(shop, R.id.near_snack);
		assertEquals("fj(xmp).html", page(view));
		assertEquals(Color.WHITE, ((TextView) shop.findViewById(R.id.near_snack)).getCurrentTextColor());
		// This tab loads no page but starts ShopFeedActivity; waitForStarted returns the intent
		// the screen started.
		click(shop, R.id.near_fast);
		assertEquals(ShopFeedActivity.class.getName(), waitForStarted().getComponent().getClassName());

		SecondSquarActivity enjoy = open(SecondSquarActivity.class, "学友尊享");
		view = web(enjoy, R.id.squarWebView);
		assertEquals("xyzx(ppzq).html", page(view));
		assertEquals(userid, p(view).getString("userid"));
		// Switching tabs changes the page, but the school stays in p.
		click(enjoy, R.id.enjoy_school);
		assertEquals("xyzx(lrxy).html", page(view));
		click(enjoy, R.id.enjoy_happy);
		assertEquals("xyzx(ylwx).html", page(view));
		assertEquals("中南大学", p(view).getString("school"));
	}

	@Test
	public void complaintBoardPicksASchoolOfTheCity() throws Exception {
		SecondThreeSActivity screen = open(SecondThreeSActivity.class, "我要吐槽");
		MyCordovaWebView view = web(screen, R.id.threeWebView);
		// The school shown and sent starts as the one stored at sign-in.
		assertEquals("xzzq.html", page(view));
		assertEquals("中南大学", p(view).getString("school"));
		assertEquals("中南大学", text(screen, R.id.senior_univers));
		// The school button fetches the current city's schools from the server, toasts on success
		// and only then shows the list dialog, so the dialog pick must follow the toast wait.
		click(screen, R.id.senior_university);
		waitForAppToast("获取高校数据成功");
		pickDialog("湖南大学");
		// A pick closes the dialog, updates the label and reloads the page with the new school,
		// while the user id stays in p.
		assertFalse(DialogUtil.dialog.isShowing());
		assertEquals("湖南大学", text(screen, R.id.senior_univers));
		assertEquals("湖南大学", p(view).getString("school"));
		assertEquals(userid, p(view).getString("userid"));
		click(screen, R.id.three_write);
		assertEquals(UserSayActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void complaintBoardListsTheSaysOfTheSchool() throws Exception {
		// A say of another school, sent straight through UserService with a small blank bitmap so
		// that the board has to show a picture URL; state "1" is the server's success answer.
		SaySayPara other = new SaySayPara();
		other.userid = register(server, "xiaohong", "湖南大学");
		other.school = "湖南大学";
		other.content = "湖大的晚霞";
		other.anonymous = "0";
		Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		other.photo = BitmapUtil.encodeBase64(80, picture);
		assertEquals("1", UserService.SendSaySay(other).state);
		// Two says of the signed-in user go through the real form, and the first one is anonymous.
		for (String text : new String[] { "食堂人太多", "图书馆很安静" }) {
			UserSayActivity say = Robolectric.buildActivity(UserSayActivity.class).setup().get();
			((EditText) say.findViewById(R.id.say_content)).setText(text);
			if (text.equals("食堂人太多"))
				say.findViewById(R.id.say_check).performClick(); // 匿名
			waitFor(() -> SuspendableDelayThread.ready); // the button takes one tap a second
			say.findViewById(R.id.say_sure).performClick();
			// The form finishes itself once the send has gone through, so the next form does not
			// race the first.
			waitFor(say::isFinishing);
		}

		// shown runs the page's script against the server, so the board reflects the three says
		// just stored.
		SecondThreeSActivity screen = open(SecondThreeSActivity.class, "我要吐槽");
		MyCordovaWebView view = web(screen, R.id.threeWebView);
		// Only this school's says appear, the later one first, and the anonymous one shows 匿名 in
		// place of the user name.
		assertEquals(Arrays.asList("xiaoming | 图书馆很安静", "匿名 | 食堂人太多"), shown(view));
		click(screen, R.id.senior_university);
		waitForAppToast("获取高校数据成功");
		pickDialog("湖南大学");
		List<String> board = shown(view);
		assertEquals(1, board.size());
		// The uploaded file name is chosen by the server, so only the upload path prefix is
		// checked.
		assertTrue(board.get(0), board.get(0).startsWith("xiaohong | 湖大的晚霞 | " + server.url() + "/Uploadfile/up/"));
	}

	@Test
	public void complaintBoardSchoolsNeedAKnownCity() throws Exception {
		// With no city known the tap toasts at once, without a request, so the plain toast is read
		// without waiting.
		MainActivity.currentCity = null;
		SecondThreeSActivity screen = open(SecondThreeSActivity.class, "我要吐槽");
		click(screen, R.id.senior_university);
		assertEquals("对不起,还未获取到您所在的城市,请稍后再试", toast());
		// A city the server has no schools for gets the app's toast only after the request
		// returns.
		MainActivity.currentCity = "拉萨市";
		click(screen, R.id.senior_university);
		waitForAppToast("暂无该城市的学校");
	}

	@Test
	public void jobAreaReloadsWithThePickedFilters() throws Exception {
		// One job is stored for 北京市 before the screen opens, so the first load in 长沙市 and the
		// filtered load can be told apart.
		JobSendPara job = new JobSendPara();
		job.userid = userid;
		job.job_name = "李四";
		job.job_type = "全职";
		job.job_position = "技术";
		job.job_pay = "面议";
		job.job_address = "北京市";
		assertEquals("1", UserService.SendJobMsg(job).state);
		SecondThreeSActivity screen = open(SecondThreeSActivity.class, "职场专区");
		MyCordovaWebView view = web(screen, R.id.threeWebView);
		assertEquals("xyzx(zczl).html", page(view));
		// All filters start empty, and both city and job_address come from
		// MainActivity.currentCity.
		assertP("{\"job_position\":\"\",\"city\":\"长沙市\",\"job_address\":\"长沙市\",\"job_type\":\"\",\"job_pay\":\"\"}", view);
		// Type, position and pay come from the list dialog; the area comes from
		// SelectPlaceActivity as an activity result, which placePicked answers here.
		click(screen, R.id.job_jobtype);
		pickDialog("技术");
		click(screen, R.id.job_position);
		pickDialog("实习生");
		click(screen, R.id.job_pay);
		pickDialog("面议");
		click(screen, R.id.job_area);
		Intent place = waitForStarted();
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		placePicked(screen, place, "北京市");
		// After the last pick p carries all four filters together, so each pick keeps the ones
		// made before it.
		JSONObject p = p(view);
		assertEquals("北京市", p.getString("job_address"));
		assertEquals("技术", p.getString("job_type"));
		assertEquals("实习生", p.getString("job_position"));
		assertEquals("面议", p.getString("job_pay"));
		// no stored field holds the 职位 level: the job of that type, pay and area is listed
		List<String> jobs = shown(view);
		assertEquals(1, jobs.size());
		assertTrue(jobs.get(0).startsWith("李四 | 全职 | 技术 | 面议 | 北京市"));
		click(screen, R.id.three_jobwrite);
		assertEquals(PublishJobInforActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void campusUnionFollowsThePickedCity() throws Exception {
		SecondTwoActivity screen = open(SecondTwoActivity.class, "校区联盟");
		MyCordovaWebView view = web(screen, R.id.twoWebView);
		// The union list is fetched for the city in p, here 长沙市 from setUp.
		assertEquals("xqlm.html", page(view));
		assertEquals("长沙市", p(view).getString("city"));
		assertEquals(Arrays.asList("大学城联合图书馆 | 联盟高校学生凭学生证可互借图书。", "跨校选修课 | 联盟高校开放部分选修课。"), shown(view));
		click(screen, R.id.city_type);
		Intent place = waitForStarted();
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		// The place result changes the label, the city in p and the list the server returns.
		placePicked(screen, place, "北京市");
		assertEquals("北京市", text(screen, R.id.relation_city));
		assertEquals("北京市", p(view).getString("city"));
		assertEquals(Arrays.asList("学院路高校联盟讲座 | 联盟高校学生可凭学生证旁听。", "海淀高校体育场馆共享 | 联盟高校体育场馆周末互相开放。"), shown(view));
	}

	@Test
	public void consultNewsShowsTheLocalChannels() throws Exception {
		// Built with a kept controller so the lifecycle can be cycled later in the test.
		ActivityController<SecondSlidActivity> controller = Robolectric.buildActivity(SecondSlidActivity.class,
				new Intent(app(), SecondSlidActivity.class).putExtra("title", "资讯")).setup();
		SecondSlidActivity screen = controller.get();
		MyCordovaWebView view = web(screen, R.id.slidWebView);
		assertEquals("mrzx.html", page(view));
		// The first channel's catid and id both go in p.
		assertP("{\"catid\":\"7\",\"id\":\"7\"}", view);
		Gallery gallery = (Gallery) screen.findViewById(R.id.titleGallery);
		assertEquals(5, gallery.getAdapter().getCount());
		click(screen, R.id.second_more_l);
		assertEquals(ConsultAddActivity.class.getName(), waitForStarted().getComponent().getClassName());
		// Returning from ConsultAddActivity runs stop, restart and resume; gallery taps must still
		// reach the same web view afterwards.
		controller.pause().stop().restart().start().resume();
		// Tapping a channel toasts its name, keeps its position 2 in the static lastIndex and
		// reloads the page with that channel's catid.
		tap(gallery, "社会热点");
		assertEquals("社会热点", toast());
		assertEquals(2, SecondSlidActivity.lastIndex);
		assertEquals("9", p(view).getString("catid"));
	}

	@Test
	public void detailOpensAdsPagesAndSkills() throws Exception {
		// A geturl of 广告 loads the address extra unchanged.
		DetailActivity ad = Robolectric.buildActivity(DetailActivity.class, new Intent(app(), DetailActivity.class)
				.putExtra("geturl", "广告").putExtra("address", server.url() + "/poster?id=1")).setup().get();
		assertEquals(server.url() + "/poster?id=1", url(web(ad, R.id.detailView)));
		DetailActivity local = Robolectric.buildActivity(DetailActivity.class, new Intent(app(), DetailActivity.class)
				.putExtra("geturl", "article.html?p=%7B%22id%22%3A%225%22%7D").putExtra("_id", "5")).setup().get();
		assertEquals("file:///android_asset/www/article.html?p=%7B%22id%22%3A%225%22%7D", url(web(local, R.id.detailView)));
		// With no extras the skills page loads; its article_type stays empty until a popup pick
		// sets it and the label.
		DetailActivity skills = Robolectric.buildActivity(DetailActivity.class, new Intent(app(), DetailActivity.class)).setup().get();
		MyCordovaWebView view = web(skills, R.id.detailView);
		assertEquals("skill.html", page(view));
		assertP("{\"school\":\"中南大学\",\"city\":\"长沙市\",\"article_type\":\"\"}", view);
		click(skills, R.id.only_skill_l);
		pickPopup("编程");
		assertEquals("编程", text(skills, R.id.only_item));
		assertEquals("编程", p(view).getString("article_type"));
		click(skills, R.id.detail_return);
		assertTrue(skills.isFinishing());
	}

	@Test
	public void toolPageHidesItsGifWhenLoaded() throws Exception {
		// The loading gif shows until the chrome client reports progress 100; the test calls the
		// client directly because no page really loads here.
		ToolsComActivity tool = Robolectric.buildActivity(ToolsComActivity.class, new Intent(app(), ToolsComActivity.class)
				.putExtra("title", "万能查询").putExtra("url", server.url() + "/poster?id=1")).setup().get();
		WebView view = (WebView) tool.findViewById(R.id.common_webview);
		View gif = tool.findViewById(R.id.loading);
		assertEquals(View.VISIBLE, gif.getVisibility());
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.GONE, gif.getVisibility());
	}

	@Test
	public void outsideShowsItsFourGrids() throws Exception {
		// Each grid's item count and first label are checked; only the first row is drawn as
		// selected, in white.
		OutSideActivity screen = Robolectric.buildActivity(OutSideActivity.class).setup().get();
		int[] grids = { R.id.outside_one, R.id.outside_two, R.id.outside_three, R.id.outside_four };
		String[] firsts = { "美食", "酒店", "娱乐", "银行" };
		int[] counts = { 13, 4, 6, 8 };
		for (int i = 0; i < 4; i++) {
			GridView grid = (GridView) screen.findViewById(grids[i]);
			assertEquals(counts[i], grid.getAdapter().getCount());
			View row = grid.getAdapter().getView(0, null, grid);
			TextView first = (TextView) row.findViewById(R.id.side_name);
			assertEquals(firsts[i], first.getText().toString());
			assertEquals(Color.WHITE, first.getCurrentTextColor());
			// the first row's view scrolled off and reused for the second row is plain, as a new one is
			TextView plain = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.side_name);
			// Rebinding the first row's view to position 1 must reset its text colour and
			// background, or reused cells would look selected.
			grid.getAdapter().getView(1, row, grid);
			assertEquals(plain.getCurrentTextColor(), first.getCurrentTextColor());
			assertNull(first.getBackground());
		}
		// The return button finishes the screen.
		click(screen, R.id.side_return);
		assertTrue(screen.isFinishing());
	}
}
