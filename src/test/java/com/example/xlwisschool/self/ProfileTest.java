/*
 * Walks the own profile hub and its child screens against the ApiServer: avatar upload, navigation
 * rows and sharing, basic-info editing, settings, feedback, says, complaints and the points pages.
 * Results are checked in three places: the screen, the app's stored prefs and login, and what the
 * server returns on a fresh login through serverLogin. MainActivity.headBitmap is static, so setUp
 * clears it to let the avatar test prove an upload set it. Toggle and update clicks first wait on
 * SuspendableDelayThread.ready through ready().
 */
package com.example.xlwisschool.self;

import static com.example.xlwisschool.AppHarness.open;
import static com.example.xlwisschool.AppHarness.waitFor;
import static com.example.xlwisschool.AppHarness.waitForStarted;
import static com.example.xlwisschool.AppHarness.waitForToast;
import static com.example.xlwisschool.self.Self.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.HelpActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.ManagerActivity;
import com.example.xlwisschool.activity.OnlyTitleActivity;
import com.example.xlwisschool.activity.RelationActivity;
import com.example.xlwisschool.activity.RubblerActivity;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.activity.SelfActivity;
import com.example.xlwisschool.activity.SelfPageActivity;
import com.example.xlwisschool.activity.SelfPointActivity;
import com.example.xlwisschool.activity.SelfSetActivity;
import com.example.xlwisschool.activity.SelfShopPointActivity;
import com.example.xlwisschool.activity.UserAboutActivity;
import com.example.xlwisschool.activity.UserFeedActivity;
import com.example.xlwisschool.activity.UserHttpActivity;
import com.example.xlwisschool.activity.UserSayActivity;
import com.example.xlwisschool.activity.UserTuckActivity;
import com.example.xlwisschool.bean.LandBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.photo.SelectPohtoActivity;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import stubserver.ApiServer;

/** Issue 8: the own profile hub, basic info, settings, feedback, say, complaint and points pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	ApiServer server;
	String me;

	@Before
	public void setUp() throws Exception {
		server = start();
		// Cleared before each test because the static bitmap would otherwise carry over from an
		// earlier test.
		MainActivity.headBitmap = null;
		me = signUp("lily", "莉莉");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The login as the server has it now. */
	static LoginInfo serverLogin() {
		LandBean b = new LandBean();
		b.username = "lily";
		b.password = "123456";
		// Logs in again through UserService to read back the fields the server now holds for the
		// signed-up user.
		return UserService.SendLandLogin(b).data;
	}

	static void ready() throws Exception {
		waitFor(() -> SuspendableDelayThread.ready);
	}

	@Test
	public void avatarFromGalleryAndFromThePickerIsUploadedShownAndStored() throws Exception {
		SelfActivity a = screen(SelfActivity.class);
		assertEquals("莉莉", text(a, R.id.self_name));
		File picture = jpeg("avatar.jpg", 64, 48);

		a.findViewById(R.id.self_head).performClick();
		// Item 1 is the system gallery; the upload must leave a server URL as head image, a stored
		// head image in prefs and the static bitmap set.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitForToast("上传头像成功");
		final String first = serverLogin().head_image;
		assertTrue(first, first.startsWith(server.url()));
		assertNotNull(PrefsUtil.getInstance(a).getHeadImage());
		assertNotNull(MainActivity.headBitmap);

		a.findViewById(R.id.self_head).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectPohtoActivity.class.getName(), picker.getComponent().getClassName());
		shadowOf(a).receiveResult(picker, 101, new Intent().putExtra("url", picture.getPath()));
		// The second upload, through the in-app picker, succeeds once the server's head image
		// differs from the first one.
		waitFor(() -> !serverLogin().head_image.equals(first));
	}

	@Test
	public void hubRowsOpenTheirScreensAndShareTheApp() throws Exception {
		SelfActivity a = screen(SelfActivity.class);
		int[] rows = { R.id.self_open_msg, R.id.self_set_l, R.id.self_basic_l, R.id.self_gua_l, R.id.self_activity_l,
				R.id.self_read_l, R.id.self_game_l, R.id.self_help_l, R.id.self_ralation_l };
		Class<?>[] screens = { SelfSetActivity.class, SelfSetActivity.class, SelfPageActivity.class, RubblerActivity.class,
				ManagerActivity.class, OnlyTitleActivity.class, OnlyTitleActivity.class, HelpActivity.class, RelationActivity.class };
		// Keeps the last started intent, which belongs to the final row, so the relation screen
		// can be opened from it after the loop.
		Intent started = null;
		// rows and screens are parallel arrays; some rows share a target screen, so only the class
		// name is compared.
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			started = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		RelationActivity relation = open(started);
		assertEquals("当前账号：lily", text(relation, R.id.relation_account));

		a.findViewById(R.id.self_refer_l).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing goes through a chooser whose wrapped send intent must carry the download link in
		// its text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.download.example/app.apk"));
	}

	@Test
	public void basicInfoIsEditedAndSavedKeepingTheRestOfTheLogin() throws Exception {
		SelfSetActivity a = screen(SelfSetActivity.class, "title", "基本信息");
		EditText nick = (EditText) a.findViewById(R.id.nick_tv);
		assertEquals("莉莉", nick.getText().toString());
		assertEquals("lily", text(a, R.id.username_tv));
		// The nickname field stays disabled until the edit button is pressed, and is disabled
		// again after saving.
		assertFalse(nick.isEnabled());
		a.findViewById(R.id.basic_alert_tv).performClick();
		assertTrue(nick.isEnabled());
		nick.setText("小莉");

		a.findViewById(R.id.sex_tv).performClick();
		pickFromDialogList(0);
		assertEquals("男", text(a, R.id.sex_tv));
		pickDate(a, R.id.birthday_tv, 2000, 5, 20);
		assertEquals("2000-05-20", text(a, R.id.birthday_tv));
		pickDate(a, R.id.inschool_tv, 2018, 9, 1);
		assertEquals("2018-09-01", text(a, R.id.inschool_tv));

		a.findViewById(R.id.city_tv).performClick();
		Intent place = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		// Result code 20 delivers the chosen city, which triggers the school list load; its first
		// school fills the field before item 1 is picked.
		shadowOf(a).receiveResult(place, 20, new Intent().putExtra("city", "长沙市"));
		waitForToast("获取高校数据成功");
		assertEquals("中南大学", text(a, R.id.school_tv));
		a.findViewById(R.id.school_tv).performClick();
		pickFromDialogList(1);
		assertEquals("湖南大学", text(a, R.id.school_tv));

		a.findViewById(R.id.basic_sace_tv).performClick();
		waitForToast("修改成功");
		assertFalse(nick.isEnabled());
		// The stored login must hold the edited fields and still keep the tags and user id it had
		// before the save.
		LoginInfo stored = PrefsUtil.getInstance(a).getLoginInfo();
		assertEquals("小莉", stored.name);
		assertEquals("湖南大学", stored.shool);
		assertEquals("长沙市", stored.address);
		assertEquals(Arrays.asList("篮球", "音乐"), stored.label);
		assertEquals(me, stored.userid);
		LoginInfo onServer = serverLogin();
		assertEquals("小莉", onServer.name);
		assertEquals("男", onServer.sex);
		assertEquals("2000-05-20", onServer.birthday);
		assertEquals("2018-09-01", onServer.enrollment_time);
		assertEquals("湖南大学", onServer.shool);
	}

	static void pickDate(Activity a, int field, int year, int month, int day) {
		a.findViewById(field).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View picker = popup.getContentView();
		((WheelView) picker.findViewById(R.id.wheel_year)).setCurrentItem(year - 1950);
		((WheelView) picker.findViewById(R.id.wheel_month)).setCurrentItem(month - 1);
		((WheelView) picker.findViewById(R.id.wheel_day)).setCurrentItem(day - 1);
		picker.findViewById(R.id.wheel_sure).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void schoolNeedsACityFirst() throws Exception {
		SelfSetActivity a = screen(SelfSetActivity.class, "title", "基本信息");
		a.findViewById(R.id.basic_alert_tv).performClick();
		// Without a city chosen, tapping the school field only shows a toast.
		a.findViewById(R.id.school_tv).performClick();
		waitForToast("对不起，请先选择城市");
	}

	@Test
	public void settingsSwitchCacheAboutServiceAndUpdate() throws Exception {
		SelfSetActivity a = screen(SelfSetActivity.class, "title", "设置");
		a.findViewById(R.id.about_photo).performClick();
		waitForToast("打开成功");
		// The switch updates both the local gesture flag and the server's is_look, "1" when on and
		// "0" when off.
		assertTrue(PrefsUtil.getInstance(a).isGestureEnabled());
		assertEquals("1", serverLogin().is_look);
		ready();
		a.findViewById(R.id.about_photo).performClick();
		waitForToast("关闭成功");
		assertFalse(PrefsUtil.getInstance(a).isGestureEnabled());
		assertEquals("0", serverLogin().is_look);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Creates a file in the external cache so clearing the cache can be seen to delete it.
		File cached = new File(a.getExternalCacheDir(), "old.tmp");
		assertTrue(cached.createNewFile());
		a.findViewById(R.id.delete_cach).performClick();
		waitForToast("清除缓存成功");
		assertFalse(cached.exists());

		a.findViewById(R.id.about_us).performClick();
		UserAboutActivity about = open(waitForStarted());
		// The about screen shows version "1.0" and the update check offers "1.1" in its dialog.
		assertEquals("1.0", text(about, R.id.trust_number));
		a.findViewById(R.id.service_type).performClick();
		assertEquals(UserHttpActivity.class.getName(), waitForStarted().getComponent().getClassName());

		ready();
		a.findViewById(R.id.updata_data).performClick();
		waitFor(() -> DialogUtil.dialog != null && DialogUtil.dialog.isShowing());
		assertEquals("1.1", text(DialogUtil.dialog.findViewById(R.id.update_version).getRootView(), R.id.update_version));
	}

	@Test
	public void feedbackIsSentThenListedFromTheLocalRecords() throws Exception {
		SelfSetActivity set = screen(SelfSetActivity.class, "title", "设置");
		set.findViewById(R.id.sugges_back).performClick();
		UserFeedActivity feed = open(waitForStarted());
		// An empty submission is refused before anything is sent.
		feed.findViewById(R.id.tfeed_sure).performClick();
		waitForToast("请输入您宝贵的意见!");
		((EditText) feed.findViewById(R.id.tfeed_content)).setText("希望增加夜间模式");
		feed.findViewById(R.id.tfeed_sure).performClick();
		waitForToast("意见提交成功,感谢您宝贵的意见");
		assertTrue(feed.isFinishing());
		Map<String, Object> sent = table(server, "feedback").get(0);
		assertEquals("希望增加夜间模式", sent.get("content"));
		// The sent feedback carries the user's school alongside the text.
		assertEquals("中南大学", sent.get("school"));

		// A fresh feedback screen is opened because the first one finished after sending; the
		// records page lists the entry from local storage.
		feed = screen(UserFeedActivity.class);
		feed.findViewById(R.id.tfeed_record_l).performClick();
		Activity records = open(waitForStarted());
		ListView list = (ListView) records.findViewById(R.id.chatcord_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("希望增加夜间模式", text(row(list, 0), R.id.feed_record_content));
		assertEquals("莉莉", text(row(list, 0), R.id.feed_record_name));
	}

	@Test
	public void sayGoesOutWithPictureAndAnonymousMark() throws Exception {
		UserSayActivity a = screen(UserSayActivity.class);
		a.findViewById(R.id.say_sure).performClick();
		waitForToast("请输入您要说的内容!");
		assertTrue(table(server, "says").isEmpty());

		((EditText) a.findViewById(R.id.say_content)).setText("今天天气不错");
		// Ticks the anonymous box, which the server later records as "1".
		a.findViewById(R.id.say_check).performClick();
		a.findViewById(R.id.say_icon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectPohtoActivity.class.getName(), picker.getComponent().getClassName());
		ImageView icon = (ImageView) a.findViewById(R.id.say_icon);
		// Clearing the icon first means the later non-null drawable can only come from the picked
		// picture, shown after the 600 ms idle.
		icon.setImageDrawable(null);
		shadowOf(a).receiveResult(picker, 101, new Intent().putExtra("url", jpeg("say.jpg", 80, 60).getPath()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertNotNull(icon.getDrawable());

		a.findViewById(R.id.say_sure).performClick();
		waitForToast("发表说说成功");
		assertTrue(a.isFinishing());
		Map<String, Object> say = table(server, "says").get(0);
		assertEquals("今天天气不错", say.get("content"));
		assertEquals("1", say.get("anonymous"));
		assertEquals("中南大学", say.get("school"));
		// The say's photo was uploaded, so the server keeps a URL under its own address.
		assertTrue(String.valueOf(say.get("photo")).startsWith(server.url()));
	}

	@Test
	public void complaintIsSent() throws Exception {
		UserTuckActivity a = screen(UserTuckActivity.class);
		// An empty complaint is refused with a toast before anything is sent.
		a.findViewById(R.id.tfeed_sure).performClick();
		waitForToast("请输入吐槽内容!");
		((EditText) a.findViewById(R.id.tfeed_content)).setText("食堂太挤了");
		a.findViewById(R.id.tfeed_sure).performClick();
		waitForToast("吐槽成功,欢迎再次吐槽");
		assertTrue(a.isFinishing());
		assertEquals("食堂太挤了", table(server, "tucao").get(0).get("content"));
	}

	@Test
	public void pointsPagesShowTheirPanels() throws Exception {
		SelfShopPointActivity hub = screen(SelfShopPointActivity.class);
		int[] rows = { R.id.point_point_l, R.id.point_recharge_l, R.id.point_rule_l };
		// Parallel to rows and titles: the row at index i must show only panel i and hide the
		// other two.
		int[] panels = { R.id.pcenter_point_l, R.id.pcenter_recharge, R.id.point_rule_l };
		String[] titles = { "我的积分", "积分充值", "积分规则" };
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			SelfPointActivity page = open(shadowOf(hub).getNextStartedActivity());
			assertEquals(titles[i], text(page, R.id.pcenter_title));
			for (int j = 0; j < panels.length; j++) {
				assertEquals(i == j ? View.VISIBLE : View.GONE, page.findViewById(panels[j]).getVisibility());
			}
		}
	}
}
