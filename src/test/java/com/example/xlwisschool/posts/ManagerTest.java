/*
 * Robolectric tests of ManagerActivity, where a user manages their own posts. Before each test the
 * server starts and a user signs in through PostsSteps.signIn. Posts are then created directly
 * through UserService: one activity, one trip, nine goods and one post of each of three job types.
 * Only then is the screen built, so its first load sees them all. Tabs are switched through a
 * popup list, the lists carry header and footer rows, and a row's manage button opens a screen
 * that ends, shares or deletes the post.
 */
package com.example.xlwisschool.posts;

import static com.example.xlwisschool.posts.PostsSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ManagerActivity;
import com.example.xlwisschool.bean.MarketInfo;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.model.input.JobSendPara;
import com.example.xlwisschool.model.input.MsgSendPara;
import com.example.xlwisschool.model.input.TravelSendPara;
import com.example.xlwisschool.service.UserService;

import stubserver.ApiServer;

/** Managing my posts: the six tabs with paging and refresh, and the manage screens opened from a row. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
	ApiServer server;
	ActivityController<ManagerActivity> controller;
	ManagerActivity manager;

	@Before
	public void start() throws Exception {
		server = AppHarness.startServer();
		// signIn returns the id that every post below uses as userid.
		String me = signIn("manager");
		ActivitySendPara act = new ActivitySendPara();
		act.userid = me;
		act.act_title = "校园歌手大赛";
		act.act_phone = "13800000001";
		act.act_school = "中南大学";
		UserService.SendActivity(act);
		TravelSendPara trip = new TravelSendPara();
		trip.userid = me;
		trip.travel_title = "长沙到桂林";
		trip.travel_start = "长沙市";
		trip.travel_end = "桂林市";
		UserService.SendTravel(trip);
		// Nine goods against a first page of eight let the market tab test loading a second page.
		for (int i = 1; i <= 9; i++) {
			MsgSendPara goods = new MsgSendPara();
			goods.userid = me;
			goods.goods_name = "旧书" + i;
			goods.goods_type = "书籍";
			goods.school = "中南大学";
			UserService.SendMarketMsg(goods);
		}
		for (String type : new String[] { "招聘", "求职", "招聘兼职" }) {
			JobSendPara job = new JobSendPara();
			job.userid = me;
			job.job_type = type;
			job.job_name = type + "者";
			job.job_people = "3";
			job.job_address = "长沙市";
			UserService.SendJobMsg(job);
		}
		// The screen is built after all posts exist; its first tab shows the activity list.
		controller = Robolectric.buildActivity(ManagerActivity.class).setup();
		manager = controller.get();
	}

	@After
	public void stop() {
		server.stop();
	}

	private ListView list(int id) {
		return (ListView) manager.findViewById(id);
	}

	/** Rows of an XListView without its header and footer. */
	private static int rows(ListView list) {
		// getCount counts the header and footer too; before an adapter is set, the answer is 0.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void showTab(String title, int listId, int expectedRows) throws Exception {
		tap(manager, R.id.only_item_l);
		// The tab picker is a popup window; the latest popup's pop_list holds the tab titles.
		pick((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list), title);
		// Waiting on the row count also waits for the tab's load from the server.
		AppHarness.waitFor(() -> rows(list(listId)) == expectedRows);
		assertEquals(title, text(manager, R.id.only_item));
		assertEquals(View.VISIBLE, list(listId).getVisibility());
	}

	/** Taps the 管理 button of a row and opens the screen it starts. */
	private Activity manageRow(int listId, int row) throws Exception {
		ListView list = list(listId);
		// getView takes an adapter position, which counts the header rows, so they are added to
		// the row index.
		list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(R.id.act_maner).performClick();
		// The manage screen was started from the manager screen; its intent is taken and that
		// screen is built.
		return AppHarness.open(shadowOf(manager).getNextStartedActivity());
	}

	@Test
	public void sixTabsPageAndRefresh() throws Exception {
		AppHarness.waitFor(() -> rows(list(R.id.mact_list)) == 1);
		assertTrue(AppHarness.texts(list(R.id.mact_list)).contains("校园歌手大赛 | 管理 | 中南大学 | 审核通过 | 13800000001"));
		showTab("跳蚤", R.id.market_list, 8);
		// Showing one tab hides the previous tab's list.
		assertEquals(View.GONE, list(R.id.mact_list).getVisibility());
		ListView market = list(R.id.market_list);
		// The last adapter position is the footer; tapping it loads the next page, growing the
		// list from 8 rows to 9.
		market.getAdapter().getView(market.getCount() - 1, null, market).performClick();
		AppHarness.waitFor(() -> rows(market) == 9);
		// Position 9 counts the header row, so this is the ninth data row: the first goods posted,
		// since the newest come first.
		assertEquals("旧书1", ((MarketInfo) market.getItemAtPosition(9)).goods_name);
		// A downward drag from y 100 to 400 pulls the list to refresh, which reloads the first
		// page and leaves 8 rows.
		market.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		market.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
		market.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 400, 0));
		AppHarness.waitFor(() -> rows(market) == 8);
		showTab("旅游", R.id.travel_list, 1);
		showTab("招聘", R.id.invite_list, 1);
		showTab("求职", R.id.job_list, 1);
		showTab("兼职", R.id.part_list, 1);
		assertTrue(AppHarness.texts(list(R.id.part_list)).contains("招聘兼职者"));
	}

	@Test
	public void endShareAndDeleteMyActivity() throws Exception {
		AppHarness.waitFor(() -> rows(list(R.id.mact_list)) == 1);
		Activity screen = manageRow(R.id.mact_list, 0);
		assertEquals("校园歌手大赛 发启中 结束活动", text(screen, R.id.act_title) + " " + text(screen, R.id.act_status) + " "
				+ text(screen, R.id.act_over));
		assertEquals(View.GONE, screen.findViewById(R.id.act_photo_l).getVisibility());
		tap(screen, R.id.act_over);
		waitForToast("活动已结束");
		assertEquals("已结束 分享", text(screen, R.id.act_status) + " " + text(screen, R.id.act_over));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.act_photo_l).getVisibility());
		tap(screen, R.id.company_pone);
		answerPhoto(screen);
		type(screen, R.id.act_share_content, "很精彩");
		type(screen, R.id.act_taste, "下次还来");
		tap(screen, R.id.act_over);
		waitForToast("分享成功");
		assertEquals("已分享", text(screen, R.id.act_share_state));
		tap(screen, R.id.act_over);
		assertEquals("该活动已分享,无需再分享", lastToast());
		// The server copy is read back through the feed call to confirm that status and share flag
		// are both 1.
		ActivitySendPara stored = UserService.SendActFeed(mine(null)).data.get(0);
		assertEquals("1 1", stored.act_status + " " + stored.is_share);
		tap(screen, R.id.act_delete);
		waitForToast("删除活动成功");
		assertTrue(screen.isFinishing());
		// Pausing and resuming the manager makes it load again, and the deleted activity is gone.
		controller.pause().resume();
		AppHarness.waitFor(() -> rows(list(R.id.mact_list)) == 0);
	}

	@Test
	public void shareAndDeleteMyTrip() throws Exception {
		showTab("旅游", R.id.travel_list, 1);
		Activity screen = manageRow(R.id.travel_list, 0);
		assertEquals("长沙到桂林 长沙市 桂林市 分享旅游", text(screen, R.id.act_title) + " " + text(screen, R.id.travel_start) + " "
				+ text(screen, R.id.travel_end) + " " + text(screen, R.id.act_share));
		tap(screen, R.id.company_ptwo);
		answerPhoto(screen);
		type(screen, R.id.travel_content, "风景很好");
		tap(screen, R.id.act_share);
		waitForToast("分享成功");
		assertEquals("已分享", text(screen, R.id.act_share));
		tap(screen, R.id.act_share);
		assertEquals("该活动已分享,无需再分享", lastToast());
		assertEquals("1", UserService.SendTravelFeed(mine(null)).data.get(0).share);
		tap(screen, R.id.act_delete);
		waitForToast("删除成功");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void showAndDeleteGoodsAndJobs() throws Exception {
		showTab("跳蚤", R.id.market_list, 8);
		Activity goods = manageRow(R.id.market_list, 0);
		// Two manage screens for the same goods: after the first deletes it, the second's delete
		// must report that the goods no longer exist, and the second screen stays open.
		Activity sameGoods = manageRow(R.id.market_list, 0);
		assertEquals("旧书9 书籍", text(goods, R.id.act_title) + " " + text(goods, R.id.market_type));
		tap(goods, R.id.act_delete);
		waitForToast("删除成功");
		assertTrue(goods.isFinishing());
		tap(sameGoods, R.id.act_delete);
		waitForToast("物品不存在");
		assertTrue(!sameGoods.isFinishing());

		showTab("招聘", R.id.invite_list, 1);
		Activity invite = manageRow(R.id.invite_list, 0);
		assertEquals("招聘者 3", text(invite, R.id.company_name) + " " + text(invite, R.id.company_number));
		tap(invite, R.id.company_delete);
		// This delete is checked without waiting for a toast; the test only waits for the screen
		// to finish.
		AppHarness.waitFor(invite::isFinishing);

		showTab("求职", R.id.job_list, 1);
		Activity job = manageRow(R.id.job_list, 0);
		assertEquals("求职者 长沙市", text(job, R.id.job_name) + " " + text(job, R.id.job_place));
		tap(job, R.id.job_delete);
		waitForToast("删除成功");
		AppHarness.waitFor(job::isFinishing);

		showTab("兼职", R.id.part_list, 1);
		Activity part = manageRow(R.id.part_list, 0);
		assertEquals("招聘兼职者 3", text(part, R.id.part_name) + " " + text(part, R.id.part_number));
		tap(part, R.id.part_delete);
		AppHarness.waitFor(part::isFinishing);
		// All three job lists must be empty on the server after the deletes.
		assertEquals(0, UserService.sendJobFeed(mine("招聘")).data.size() + UserService.sendJobFeed(mine("求职")).data.size()
				+ UserService.sendPartFeed(mine("兼职")).data.size());
	}
}
