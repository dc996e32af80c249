package com.example.xlwisschool.posts;

import static com.example.xlwisschool.posts.PostsSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ActivitySendActivity;
import com.example.xlwisschool.activity.JoinSendActivity;
import com.example.xlwisschool.activity.MarktSendActivity;
import com.example.xlwisschool.activity.PublishJobInforActivity;
import com.example.xlwisschool.activity.ShopFeedActivity;
import com.example.xlwisschool.activity.TravelSendActivity;
import com.example.xlwisschool.bean.JobInfo;
import com.example.xlwisschool.bean.MarketInfo;
import com.example.xlwisschool.bean.TravelInfo;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.model.input.TravelSendPara;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;

import stubserver.ApiServer;

/** Publishing: activity (with the date picker), goods, trip, job, joining, shop registration. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	/**
	 * A new server is started for each test and stopped in stop(), so posts from one test never
	 * reach another.
	 */
	ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppHarness.startServer();
		// signIn must follow startServer, because it registers the user through the server.
		signIn("poster");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void publishActivityWithDatesFromThePicker() throws Exception {
		ActivitySendActivity form = open(ActivitySendActivity.class);
		type(form, R.id.activity_title, "篮球友谊赛");
		type(form, R.id.activity_person, "张三");
		type(form, R.id.activity_number, "20");
		type(form, R.id.activity_phone, "13800000000");
		type(form, R.id.activity_det, "周六下午体育馆");
		tap(form, R.id.activity_startdata);
		// The date picker is a popup window. drag derives its step from the wheel height, which
		// stays 0 until the popup is laid out, hence the wait.
		PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
		AppHarness.waitFor(() -> picker.getContentView().getHeight() > 0);
		// Dragging the year wheel by one item moves the year forward by one. The expected text
		// below is built from today plus one year, with %< reusing the same Calendar for month and
		// day.
		drag(picker.getContentView().findViewById(R.id.wheel_year), 1);
		picker.getContentView().findViewById(R.id.wheel_sure).performClick();
		assertTrue(!picker.isShowing());
		Calendar next = Calendar.getInstance();
		next.add(Calendar.YEAR, 1);
		String start = String.format("%tY-%<tm-%<td", next);
		assertEquals(start, text(form, R.id.activity_startdata));
		tap(form, R.id.activity_data);
		// Confirming without dragging keeps today's date.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.wheel_sure).performClick();
		assertEquals(String.format("%tY-%<tm-%<td", Calendar.getInstance()), text(form, R.id.activity_data));

		tap(form, R.id.activity_send_l);
		waitForToast("发布信息成功");
		assertTrue(form.isFinishing());
		// The test takes the newest post as index 0 of page 1. Its school comes from the prefs
		// that signIn wrote, not from the form.
		ActivitySendPara sent = UserService.SendActFeed(mine(null)).data.get(0);
		assertEquals("篮球友谊赛", sent.act_title);
		assertEquals(start, sent.act_startdate);
		assertEquals("中南大学", sent.act_school);
	}

	@Test
	public void activityNeedsTitleAndPerson() throws Exception {
		ActivitySendActivity form = open(ActivitySendActivity.class);
		type(form, R.id.activity_phone, "13800000000");
		tap(form, R.id.activity_send_l);
		// The title is checked before the contact person, so the first tap reports the title and
		// the second reports the person.
		assertEquals("对不起标题不能为空", lastToast());
		type(form, R.id.activity_title, "篮球友谊赛");
		AppHarness.waitFor(() -> SuspendableDelayThread.ready);
		tap(form, R.id.activity_send_l);
		assertEquals("对不起请输入联系人", lastToast());
	}

	@Test
	public void publishGoodsWithCategoryPhotosAndLostDate() throws Exception {
		MarktSendActivity form = open(MarktSendActivity.class);
		type(form, R.id.market_name, "二手自行车");
		type(form, R.id.market_price, "150");
		type(form, R.id.market_phone, "13900000000");
		tap(form, R.id.market_type);
		pickInDialog("运动器材");
		tap(form, R.id.market_lost_date);
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.wheel_sure).performClick();
		tap(form, R.id.market_send_l);
		assertEquals("请先上传图片", lastToast());
		tap(form, R.id.market_ptwo); // a gallery answer that decodes to no picture fills no slot
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		AppHarness.waitFor(() -> SuspendableDelayThread.ready);
		tap(form, R.id.market_send_l);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // nothing is sent
		// Photos go into slots one and three, which is why goods_pic ends up with 2 entries.
		tap(form, R.id.markte_pone);
		choosePhotoFromAlbum(form);
		tap(form, R.id.market_pthree);
		choosePhotoFromAlbum(form);
		AppHarness.waitFor(() -> SuspendableDelayThread.ready);
		tap(form, R.id.market_send_l);
		waitForToast("发布信息成功");
		assertTrue(form.isFinishing());
		MarketInfo sent = UserService.sendMarketFeed(mine(null)).data.get(0);
		assertEquals("运动器材", sent.goods_type);
		assertEquals("中南大学", sent.campus);
		// failure_time is today because the lost-date picker was confirmed without dragging.
		assertEquals(String.format("%tY-%<tm-%<td", Calendar.getInstance()), sent.failure_time);
		assertEquals(2, sent.goods_pic.size());
	}

	@Test
	public void publishTripWithCitiesSchoolsSexTagsAndPhoto() throws Exception {
		TravelSendActivity form = open(TravelSendActivity.class);
		type(form, R.id.travel_title, "长沙到北京");
		type(form, R.id.travel_phone, "13700000000");
		type(form, R.id.travel_number, "4");
		tap(form, R.id.travel_school);
		// Tapping the school field before a start city is chosen only shows this toast.
		assertEquals("请先选择所在地才能获得当前的大学数据...", lastToast());
		tap(form, R.id.travel_start);
		answerCity(form, "长沙市");
		// After the city arrives, the school field fills in the background with the server's first
		// school for that city. The test then replaces it through the dialog.
		AppHarness.waitFor(() -> text(form, R.id.travel_school).length() > 0);
		assertEquals("中南大学", text(form, R.id.travel_school));
		tap(form, R.id.travel_school);
		pickInDialog("湖南大学");
		tap(form, R.id.travel_end);
		answerCity(form, "北京市");
		// The end school is never picked here; it fills in from the destination city alone.
		AppHarness.waitFor(() -> text(form, R.id.travel_end_school).equals("北京大学"));
		tap(form, R.id.travel_sex);
		pickInDialog("女");
		tap(form, R.id.travel_tags);
		pickInDialog("摄影");
		tap(form, R.id.travel_ptwo);
		choosePhotoFromAlbum(form);
		tap(form, R.id.travel_send_l);
		waitForToast("发布信息成功");
		TravelInfo sent = UserService.SendTravelFeed(mine(null)).data.get(0);
		// The fields are joined into one string so a single failure message shows every mismatch.
		// The trailing number is the image count, 1 photo.
		assertEquals("长沙市 湖南大学 北京市 北京大学 女 摄影 1", sent.travel_start + " " + sent.travel_school + " "
				+ sent.travel_end + " " + sent.travel_endschool + " " + sent.travel_sex + " " + sent.travel_tag + " "
				+ sent.travel_imgs.size());
	}

	@Test
	public void jobTypeChangesTheFormAndPublishes() throws Exception {
		PublishJobInforActivity form = open(PublishJobInforActivity.class);
		// Choosing part-time hiring hides the expected-salary field and shows part-pay. In that
		// mode the company name is the first field checked on send.
		tap(form, R.id.job_type);
		pickInDialog("招聘兼职");
		assertEquals(View.GONE, form.findViewById(R.id.et_exception_salary).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.job_partpay).getVisibility());
		tap(form, R.id.job_send_l);
		assertEquals("对不起公司名不能为空", lastToast());
		tap(form, R.id.job_type);
		pickInDialog("求职");
		// Switching to job seeking shows the salary and sex fields again, hides the
		// expected-headcount field and changes the name hint.
		assertEquals(View.VISIBLE, form.findViewById(R.id.et_exception_salary).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.job_sex).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.job_exception_pepole).getVisibility());
		assertEquals("姓名", ((EditText) form.findViewById(R.id.job_personal_name)).getHint().toString());
		type(form, R.id.job_personal_name, "李四");
		type(form, R.id.job_phone, "13600000000");
		type(form, R.id.job_work_experience, "两年");
		tap(form, R.id.job_sex);
		pickInDialog("男");
		tap(form, R.id.job_address);
		answerCity(form, "上海市");
		tap(form, R.id.job_exception_work);
		pickInDialog("技术");
		tap(form, R.id.et_exception_salary);
		pickInDialog("4000-6000");
		AppHarness.waitFor(() -> SuspendableDelayThread.ready);
		tap(form, R.id.job_send_l);
		waitForToast("发布信息成功");
		// The read-back filters by the same job type that was just published.
		JobInfo sent = UserService.sendJobFeed(mine("求职")).data.get(0);
		assertEquals("李四 男 上海市 技术 4000-6000 两年", sent.job_name + " " + sent.job_sex + " " + sent.job_address + " "
				+ sent.job_position + " " + sent.job_pay + " " + sent.job_experience);
	}

	@Test
	public void joinATripByCitySchoolNameAndPhone() throws Exception {
		// The trip is created directly through UserService as the first user. The second signIn
		// then replaces the user id in prefs, so the join comes from a different account.
		TravelSendPara trip = new TravelSendPara();
		trip.userid = PrefsUtil.getInstance(app()).getUserId();
		trip.travel_title = "周末去韶山";
		trip.travel_number = "5";
		UserService.SendTravel(trip);
		String tripId = UserService.SendTravelFeed(mine(null)).data.get(0).id;
		signIn("joiner");
		// The extras getid, gettitle and gettype hand the trip to the join form, which shows the
		// title in join_acttitle.
		Intent join = new Intent(app(), JoinSendActivity.class).putExtra("getid", tripId)
				.putExtra("gettitle", "周末去韶山").putExtra("gettype", "travel");
		JoinSendActivity form = AppHarness.open(join);
		assertEquals("周末去韶山", text(form, R.id.join_acttitle));
		type(form, R.id.join_name, "王五");
		tap(form, R.id.join_send_l);
		// A name alone is refused, because a school must be chosen first.
		assertEquals("对不起请先选择学校", lastToast());
		tap(form, R.id.join_city);
		answerCity(form, "广州市");
		AppHarness.waitFor(() -> text(form, R.id.join_school).equals("中山大学"));
		tap(form, R.id.join_school);
		pickInDialog("暨南大学");
		type(form, R.id.join_phone, "13500000000");
		AppHarness.waitFor(() -> SuspendableDelayThread.ready);
		tap(form, R.id.join_send_l);
		waitForToast("报名成功");
		assertTrue(form.isFinishing());
		// Reopening the same intent and joining again with the same name and phone is refused with
		// a toast, and the form stays open.
		JoinSendActivity again = AppHarness.open(join);
		type(again, R.id.join_name, "王五");
		type(again, R.id.join_phone, "13500000000");
		tap(again, R.id.join_city);
		answerCity(again, "广州市");
		AppHarness.waitFor(() -> text(again, R.id.join_school).length() > 0);
		AppHarness.waitFor(() -> SuspendableDelayThread.ready);
		tap(again, R.id.join_send_l);
		waitForToast("你已经报名了");
		assertTrue(!again.isFinishing());
	}

	@Test
	public void registerAShopAsPersonOrCompany() throws Exception {
		ShopFeedActivity form = open(ShopFeedActivity.class);
		// The company type must be chosen first. As a company, the identity photo alone is refused
		// until a licence is uploaded. Switching to a person and uploading the company_pone photo
		// lets the application through.
		tap(form, R.id.tfeed_sure);
		assertEquals("请先选择公司类别", lastToast());
		tap(form, R.id.company_type);
		pickInDialog("公司");
		type(form, R.id.company_name, "湘味小馆");
		type(form, R.id.company_phone, "0731-8888888");
		tap(form, R.id.company_identify);
		answerPhoto(form);
		tap(form, R.id.tfeed_sure);
		assertEquals("请上传您的营业执照", lastToast());
		tap(form, R.id.company_type);
		pickInDialog("个人");
		tap(form, R.id.company_pone);
		answerPhoto(form);
		tap(form, R.id.tfeed_sure);
		waitForToast("您的申请已受理,我们会尽快审核");
		assertTrue(form.isFinishing());
	}
}
