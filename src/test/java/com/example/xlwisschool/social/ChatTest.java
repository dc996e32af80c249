/*
 * Robolectric tests that drive the one-to-one chat, the group chat, the chat records, the
 * big-picture screen and the discussion-group screens against a local ApiServer. setUp registers
 * three users and makes the first one friends with the other two, so the first user's friend tree
 * holds the second and third. Most tests sign in as the first user, open a screen through
 * AppHarness, tap views, and wait on the screens' own polling until rows appear. They then check
 * what the list shows, what the server returns for the other user, and what DbOperations stored in
 * the local chat database. Timing matters in two places: the send button takes a tap only once
 * SuspendableDelayThread.ready is set, and new messages arrive through a 5 s poll.
 */
package com.example.xlwisschool.social;

import static com.example.xlwisschool.AppHarness.open;
import static com.example.xlwisschool.AppHarness.texts;
import static com.example.xlwisschool.AppHarness.waitFor;
import static com.example.xlwisschool.AppHarness.waitForStarted;
import static com.example.xlwisschool.social.Social.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.BitImageActivity;
import com.example.xlwisschool.activity.ChatActivity;
import com.example.xlwisschool.activity.ChatGroupActivity;
import com.example.xlwisschool.activity.ChartRecordActivity;
import com.example.xlwisschool.activity.DiscussActivity;
import com.example.xlwisschool.activity.DiscussAddActivity;
import com.example.xlwisschool.activity.FriendActivity;
import com.example.xlwisschool.activity.FriendNoreadActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ChatRecordBean;
import com.example.xlwisschool.bean.DiscussBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.ApiServer;

/** Issue 7: one-to-one and group chat, chat records, the big picture, discussion groups, the home dot. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	/**
	 * One server per test; a, b and c are the three userids, with a as the signed-in user in the
	 * tests.
	 */
	ApiServer server;
	String a, b, c;

	@Before
	public void setUp() throws Exception {
		// The server must be up before register, since registration goes through the services.
		server = start();
		a = register("anna", "安娜", "中南大学");
		b = register("bo", "博", "中南大学");
		c = register("chen", "陈", "中南大学");
		// b is befriended first and c second, which sets the child order in the default group:
		// child 0 is b and child 1 is c.
		befriend(a, b);
		befriend(a, c);
		// The voice and picture steps need Environment to report external storage as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Runs after every test, pass or fail, so the server started in setUp is always stopped.
		server.stop();
	}

	// ---------------------------------------------------------------- steps

	/** Opens the chat with the first friend of the default group from the friend list. */
	static ChatActivity chatWithFirstFriend() throws Exception {
		// Goes through the friend list as a user would: the send button of child 0 in group 0
		// starts the chat, and waitForStarted returns that Intent for open to launch.
		final FriendActivity friends = show(FriendActivity.class);
		final ExpandableListView tree = (ExpandableListView) friends.findViewById(R.id.friend_list);
		// The tree has no adapter until the friend list arrives from the server, so the row cannot
		// be built before this wait.
		waitFor(() -> tree.getExpandableListAdapter() != null);
		View row = tree.getExpandableListAdapter().getChildView(0, 0, true, null, tree);
		row.findViewById(R.id.friend_child_send).performClick();
		return open(waitForStarted());
	}

	static ListAdapter rows(Activity chat) {
		// Until the first row exists this returns null, which emptyTextIsNotSent relies on.
		return ((ListView) chat.findViewById(R.id.chat_list)).getAdapter();
	}

	static void waitForRows(final Activity chat, final int count) throws Exception {
		// Waits for an exact count, so an extra or missing row makes the wait fail instead of
		// passing early.
		waitFor(() -> rows(chat) != null && rows(chat).getCount() == count);
	}

	static View row(Activity chat, int position) {
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		// A fresh row is built on every call, so clicks on it reach the adapter's listeners for
		// that position.
		return list.getAdapter().getView(position, null, list);
	}

	static String shown(Activity chat, int position) {
		View r = row(chat, position);
		// Voice is checked before picture, and text is the fallback, so a row showing both a voice
		// and a picture view reads as "voice".
		if (r.findViewById(R.id.chat_voice_play).getVisibility() == View.VISIBLE) return "voice";
		if (r.findViewById(R.id.chat_icon).getVisibility() == View.VISIBLE) return "picture";
		return ((TextView) r.findViewById(R.id.chat_msg)).getText().toString();
	}

	static void sendText(Activity chat, String text) throws Exception {
		waitFor(() -> SuspendableDelayThread.ready); // the send button takes one tap a second
		((EditText) chat.findViewById(R.id.chat_content)).setText(text);
		// The text is set before the tap, because the send handler reads the field when the tap
		// arrives.
		chat.findViewById(R.id.chat_send_l).performClick();
	}

	/** Picks a picture in the gallery. */
	static void sendPicture(Activity chat) throws Exception {
		// A 60×40 PNG of one colour is written to a temp file to serve as the gallery pick; the
		// quality of 100 has no effect on PNG.
		File png = File.createTempFile("pick", ".png");
		Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3366CC);
		FileOutputStream out = new FileOutputStream(png);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		chat.findViewById(R.id.chat_fatu).performClick();
		// The attach button must have started a pick for a result; the test answers that request
		// with the file's Uri, as a gallery would.
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}

	/** Holds the record button for 1.6 s while the microphone fills the file. */
	static void sendVoice(Activity chat) throws Exception {
		// The first tap switches the screen to voice input, which the visibility check on voice_l
		// confirms before the hold.
		chat.findViewById(R.id.chat_voice).performClick();
		View button = chat.findViewById(R.id.chat_voice_bt);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_l).getVisibility());
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		// The path is read after ACTION_DOWN, and the bytes are written then, so they land in the
		// file the screen will send on release.
		String file = chat instanceof ChatActivity ? ChatActivity.recordingPath : ChatGroupActivity.recordingPath;
		FileOutputStream out = new FileOutputStream(file);
		// ISO-8859-1 turns each character into one byte, so the file begins with the AMR header
		// text.
		out.write("#!AMR\n voice".getBytes("ISO-8859-1"));
		out.close();
		// 1600 ms pass between press and release, the length of the recording.
		Thread.sleep(1600);
		button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
	}

	static String jpeg() {
		Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		// A 30×30 bitmap encoded as Base64 at quality 80, used as the content of a picture
		// message.
		return BitmapUtil.encodeBase64(80, picture);
	}

	static ChatMsgResult unreadOf(String me, String friend) {
		ChatBean poll = new ChatBean();
		poll.userid = me;
		poll.friend = friend;
		// Asks the server for friend's messages waiting for me; the reply's state is "0" when
		// there are none, as emptyTextIsNotSent checks.
		return com.example.xlwisschool.service.UserService.SendChatMsg(poll);
	}

	static String createGroup(String owner, String name, String... members) {
		DiscussBean g = new DiscussBean();
		g.userid = owner;
		g.dis_name = name;
		g.userids = members;
		// The create reply is not used; instead, the last group the owner lists is taken as the
		// new one.
		GroupService.SendCreateDiscuss(g);
		LoginInfo me = new LoginInfo();
		me.userid = owner;
		ArrayList<com.example.xlwisschool.bean.DiscussGroup> all = GroupService.SendGetDiscuss(me).data;
		return all.get(all.size() - 1).group_id;
	}

	// ---------------------------------------------------------------- tests

	@Test
	public void oneToOneTextPictureVoiceAndIncoming() throws Exception {
		login("anna");
		ChatActivity chat = chatWithFirstFriend();
		// The header names the chat partner, which shows that child 0 of the default group is b.
		assertEquals("正在和:博聊天", ((TextView) chat.findViewById(R.id.chat_name)).getText().toString());

		sendText(chat, "在吗");
		waitForRows(chat, 1);
		// A successful send clears the input field.
		assertEquals("", ((EditText) chat.findViewById(R.id.chat_content)).getText().toString());
		sendPicture(chat);
		waitForRows(chat, 2);
		sendVoice(chat);
		waitForRows(chat, 3);
		assertEquals("在吗", shown(chat, 0));
		assertEquals("picture", shown(chat, 1));
		assertEquals("voice", shown(chat, 2));
		// On the server the text stays as typed, the picture becomes a URL on the server, and the
		// voice becomes a path ending in .amr.
		ChatMsgResult atBo = unreadOf(b, a);
		assertEquals("在吗", atBo.data.get(0).content);
		assertTrue(atBo.data.get(1).content.startsWith(server.url()));
		assertTrue(atBo.data.get(2).path.endsWith(".amr"));

		// the friend answers; the 5 s poll (still running after the recording) brings it in
		ChatBean answer = new ChatBean();
		answer.userid = b;
		answer.friend = a;
		// Status "2" with Base64 content is a picture message, and the chat shows it as row 3.
		answer.status = "2";
		answer.content = jpeg();
		com.example.xlwisschool.service.UserService.SendChat(answer);
		// Both the picture and this text arrive through the chat's poll, which takes the count
		// from 3 to 5.
		say(b, a, "在的");
		waitForRows(chat, 5);
		assertEquals("picture", shown(chat, 3));
		assertEquals("在的", shown(chat, 4));

		// Records come back newest first: index 0 is the last reply, and index 4 is the first text
		// a sent; type "2" marks a picture and type "1" a voice, yousay holds the friend's side
		// and mesay a's side.
		ArrayList<ChatRecordBean> stored = DbOperations.queryChatRecords(chat, AppConfig.chatDbName, a, b);
		assertEquals(5, stored.size());
		assertEquals("在的", stored.get(0).yousay);
		assertEquals("博", stored.get(0).fname);
		assertEquals("2", stored.get(1).type);
		assertTrue(stored.get(1).yousay.startsWith(server.url()));
		assertEquals("1", stored.get(2).type);
		assertEquals("在吗", stored.get(4).mesay);
		chat.findViewById(R.id.chat_return).performClick();
	}

	@Test
	public void voiceRowsPlayOneAtATimeAndAnUnreadableFileIsSkipped() throws Exception {
		final ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Players are collected in creation order; ASSERT makes a call in a wrong player state
		// fail the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // a device throws
			players.add(shadow);
		});
		login("anna");
		ChatActivity chat = chatWithFirstFriend();
		sendVoice(chat);
		waitForRows(chat, 1);
		// Media info for the recording path lets the first clip prepare; it is registered before
		// the second voice is sent.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ChatActivity.recordingPath), new ShadowMediaPlayer.MediaInfo(1600, 0));
		sendVoice(chat);
		waitForRows(chat, 2);
		// From here on, setting this data source throws an IOException, so the next player cannot
		// load its clip.
		ShadowMediaPlayer.addException(DataSource.toDataSource(ChatActivity.recordingPath), new IOException("unreadable"));
		row(chat, 0).findViewById(R.id.chat_voice_play).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Tapping the second row ends the first player before the new one is tried; the second
		// player stays IDLE after the exception, and the test goes on.
		row(chat, 1).findViewById(R.id.chat_voice_play).performClick();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(ShadowMediaPlayer.State.IDLE, players.get(1).getState());
		chat.findViewById(R.id.chat_return).performClick();
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		login("anna");
		ChatActivity chat = chatWithFirstFriend();
		sendText(chat, "");
		// An empty text only shows the toast: the list still has no adapter, and the server has
		// nothing waiting for b.
		waitForToast("请输入您要说的内容");
		assertNull(rows(chat));
		assertEquals("0", unreadOf(b, a).state);
		chat.findViewById(R.id.chat_return).performClick();
	}

	@Test
	public void chatRecordsNewestFirstAndDelete() throws Exception {
		login("anna");
		ChatActivity chat = chatWithFirstFriend();
		sendText(chat, "第一句");
		waitForRows(chat, 1);
		sendText(chat, "第二句");
		waitForRows(chat, 2);
		// The records screen is started first, then the chat is closed, and only then is the
		// started Intent opened.
		chat.findViewById(R.id.char_record_l).performClick();
		chat.findViewById(R.id.chat_return).performClick();
		ChartRecordActivity records = open(waitForStarted());
		ListView list = (ListView) records.findViewById(R.id.chatcord_list);
		assertEquals(2, list.getAdapter().getCount());
		// Newest first; a row's texts are joined with " | ", and the speaker is shown by username.
		assertTrue(texts(Social.row(list, 0)).startsWith("anna说: | 第二句"));
		assertTrue(texts(Social.row(list, 1)).startsWith("anna说: | 第一句"));

		// Delete empties both the list on screen and the rows stored locally for this pair of
		// users.
		records.findViewById(R.id.record_delete_l).performClick();
		waitForToast("删除成功");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, DbOperations.queryChatRecords(records, AppConfig.chatDbName, a, b).size());
	}

	@Test
	public void chatPictureOpensFullSize() throws Exception {
		login("anna");
		ChatActivity chat = chatWithFirstFriend();
		sendPicture(chat);
		waitForRows(chat, 1);
		row(chat, 0).findViewById(R.id.chat_icon).performClick();
		Intent big = waitForStarted();
		// The full-size screen receives the picture's upload URL on the server in the "title"
		// extra.
		assertTrue(big.getStringExtra("title").startsWith(server.url() + "/Uploadfile/up/"));
		chat.findViewById(R.id.chat_return).performClick();
		final BitImageActivity image = open(big);
		final ImageView view = (ImageView) image.findViewById(R.id.show_img_iv);
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
		// Once the picture has loaded as a BitmapDrawable, the loading view is hidden.
		assertEquals(View.GONE, image.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void groupChatSendReceiveAndAddMember() throws Exception {
		String group = createGroup(a, "周末爬山", a, b);
		login("anna");
		DiscussActivity groups = show(DiscussActivity.class);
		final ListView list = (ListView) groups.findViewById(R.id.discuss_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		Social.tapRow(list, 0);
		ChatGroupActivity chat = open(waitForStarted());
		TextView members = (TextView) chat.findViewById(R.id.chat_person);
		// Member names are each followed by a comma, in the order the group lists them.
		assertEquals("安娜,博,", members.getText().toString());

		sendText(chat, "几点出发");
		waitForRows(chat, 1);
		sendPicture(chat);
		waitForRows(chat, 2);
		sendVoice(chat);
		waitForRows(chat, 3);
		assertEquals("picture", shown(chat, 1));
		assertEquals("voice", shown(chat, 2));

		ChatBean answer = new ChatBean();
		answer.userid = b;
		answer.group_id = group;
		answer.status = "0";
		answer.content = "八点";
		// Status "0" is a text message to the group; state "1" means the server accepted it.
		assertEquals("1", GroupService.SendGroupChat(answer).state);
		waitForRows(chat, 4);
		assertEquals("八点", shown(chat, 3));
		// Group messages are stored under chatGroupDbName, keyed by the group id; the newest
		// record has the sender's name.
		assertEquals("博", DbOperations.queryChatRecords(chat, AppConfig.chatGroupDbName, a, group).get(0).fname);

		chat.findViewById(R.id.chat_person_add).performClick();
		final ExpandableListView tree = (ExpandableListView) dialog().findViewById(R.id.discussadd_leftlist);
		waitFor(() -> tree.getExpandableListAdapter() != null);
		ExpandableListAdapter friends = tree.getExpandableListAdapter();
		// Child 1 of the default group is c, so tapping its row adds c, and the member line grows.
		friends.getChildView(0, 1, true, null, tree).findViewById(R.id.friend_child_send).performClick();
		waitFor(() -> members.getText().toString().equals("安娜,博,陈,"));
		LoginInfo chen = new LoginInfo();
		chen.userid = c;
		assertEquals("周末爬山", GroupService.SendGetDiscuss(chen).data.get(0).group_name);

		SuspendableDelayThread.ready = true; // a second later
		// Child 0 is b, who is already a member, so the server refuses and the toast reports it.
		friends.getChildView(0, 0, true, null, tree).findViewById(R.id.friend_child_send).performClick();
		waitForToast("对不起不能重复添加数据");
		chat.findViewById(R.id.chat_return).performClick();
	}

	@Test
	public void discussionGroupsCreateLeaveDeleteOpen() throws Exception {
		// c owns this group and a is a member, so for a it is a group to leave, not to dissolve.
		createGroup(c, "读书会", c, a);
		login("anna");
		// Built with a controller so the test can pause the list while the create screen is on
		// top, then resume it.
		ActivityController<DiscussActivity> screen = Robolectric.buildActivity(DiscussActivity.class).setup();
		DiscussActivity groups = screen.get();
		final ListView list = (ListView) groups.findViewById(R.id.discuss_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		groups.findViewById(R.id.discuss_add).performClick();
		screen.pause();
		DiscussAddActivity add = open(waitForStarted());
		// Creating with nobody selected is refused.
		add.findViewById(R.id.discuss_create).performClick();
		waitForToast("对不起人数太少，无法创建讨论组");
		final ExpandableListView tree = (ExpandableListView) add.findViewById(R.id.discussadd_leftlist);
		waitFor(() -> tree.getExpandableListAdapter() != null);
		tree.getExpandableListAdapter().getChildView(0, 0, true, null, tree).findViewById(R.id.friend_child_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// One friend is picked, yet the counter reads 2, and the right-hand list has two entries,
		// so the count includes the signed-in user; 20 is the cap.
		assertEquals("已选择联系人:(2/20)", ((TextView) add.findViewById(R.id.discussadd_select)).getText().toString());
		assertEquals(2, ((ListView) add.findViewById(R.id.discuss_rightlist)).getAdapter().getCount());
		add.findViewById(R.id.discuss_create).performClick();
		((EditText) dialog().findViewById(R.id.group_et)).setText("周末爬山");
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("创建讨论组成功");
		// A successful create finishes the create screen.
		assertTrue(add.isFinishing());

		screen.resume();
		// Resuming reloads the groups, and the new one appears after the one the test set up.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("周末爬山 | (2/20) | ", texts(Social.row(list, 1)));

		// a long press offers leave/delete and does not open the chat
		layout(groups);
		View reading = list.getChildAt(0);
		float y = reading.getTop() + reading.getHeight() / 2f;
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, y));
		// The press is held 800 ms, past the platform's long-press timeout, so the release does
		// not count as a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, y));
		shadowOf(Looper.getMainLooper()).idle();
		// A long press must not also start the chat screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("是否退出该组?", ((TextView) dialog().findViewById(R.id.delete_group)).getText().toString());
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("已退出讨论组");
		assertEquals(1, list.getAdapter().getCount());

		// After leaving, the remaining row is a's own group, and a plain tap on it opens the group
		// chat.
		Social.tapRow(list, 0);
		Intent chat = waitForStarted();
		assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());

		list.getOnItemLongClickListener().onItemLongClick(list, Social.row(list, 0), 0, 0);
		// For a group a owns, the dialog's button reads delete, which dissolves the group.
		assertEquals("删除", ((TextView) dialog().findViewById(R.id.exit_sure)).getText().toString());
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("已解散讨论组");
		assertEquals(0, list.getAdapter().getCount());
		LoginInfo chen = new LoginInfo();
		chen.userid = c;
		// c still lists one group, the one a only left, so leaving did not delete it.
		assertEquals(1, GroupService.SendGetDiscuss(chen).data.size());
	}

	@Test
	public void discussionGroupTakesAtMostTwentyMembers() throws Exception {
		// 18 more friends fill the tree, so the taps below reach the 20-member cap.
		for (int i = 0; i < 18; i++) befriend(a, register("m" + i, "成员" + i, "中南大学"));
		login("anna");
		DiscussAddActivity add = show(DiscussAddActivity.class);
		final ExpandableListView tree = (ExpandableListView) add.findViewById(R.id.discussadd_leftlist);
		waitFor(() -> tree.getExpandableListAdapter() != null);
		for (int i = 0; i < 20; i++) {
			// Reset before each tap, so every tap counts.
			SuspendableDelayThread.ready = true; // a second between taps
			tree.getExpandableListAdapter().getChildView(0, i, false, null, tree).findViewById(R.id.friend_child_send).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Once the counter is at 20, further taps only bring the limit toast.
		waitForToast("对不起讨论组已达到人数上限");
		assertEquals("已选择联系人:(20/20)", ((TextView) add.findViewById(R.id.discussadd_select)).getText().toString());
	}

	/** Opens the chat an Intent names, then leaves it with the phone's Back key, which finishes and destroys it. */
	static void leaveWithBack(Intent chat) throws Exception {
		// A screen built from the Intent alone, outside AppHarness; Back and then the full
		// lifecycle up to destroy close it as a user would.
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(
				Class.forName(chat.getComponent().getClassName()).asSubclass(Activity.class), chat).setup();
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
	}

	@Test
	public void chatsLeftWithBackStopPolling() throws Exception {
		String group = createGroup(a, "周末爬山", a, b);
		login("anna");
		ChatActivity chat = chatWithFirstFriend();
		// The Intent is kept so the same one-to-one chat can be rebuilt after the screen is
		// closed.
		Intent oneToOne = chat.getIntent();
		chat.findViewById(R.id.chat_return).performClick();
		DiscussActivity groups = show(DiscussActivity.class);
		final ListView list = (ListView) groups.findViewById(R.id.discuss_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		Social.tapRow(list, 0);
		// The group chat Intent is captured, but the screen is never opened; both chats are then
		// opened and left with Back.
		Intent groupChat = waitForStarted();
		leaveWithBack(oneToOne);
		leaveWithBack(groupChat);

		say(b, a, "在吗");
		say(b, a, "晚上见");
		ChatBean answer = new ChatBean();
		answer.userid = b;
		answer.group_id = group;
		answer.status = "0";
		for (String text : new String[] { "八点", "山脚见" }) {
			answer.content = text;
			assertEquals("1", GroupService.SendGroupChat(answer).state);
		}
		final long polled = System.currentTimeMillis() + 6500; // past the closed screens' first 5 s poll
		// These asserts pass only if the messages are still waiting after the wait, which means
		// the closed screens did not fetch them.
		waitFor(() -> System.currentTimeMillis() > polled);

		FriendNoreadActivity unread = show(FriendNoreadActivity.class);
		final ListView friends = (ListView) unread.findViewById(R.id.friend_nolist);
		waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 3);
		// b's row, at position 1, shows the two waiting texts.
		assertEquals("2", ((TextView) Social.row(friends, 1).findViewById(R.id.friend_msg_number)).getText().toString());
		ChatActivity again = chatWithFirstFriend();
		waitForRows(again, 2);
		// The reopened chats still get both messages: row 1 is the later one in each.
		assertEquals("晚上见", shown(again, 1));
		ChatGroupActivity groupAgain = open(groupChat);
		waitForRows(groupAgain, 2);
		assertEquals("山脚见", shown(groupAgain, 1));
	}

	@Test
	public void homeShowsWaitingMessages() throws Exception {
		login("anna");
		say(b, a, "回来了吗");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		final View dot = home.get().findViewById(R.id.chat_new_msg);
		// Starts hidden and turns visible once the home screen finds b's waiting message.
		assertEquals(View.GONE, dot.getVisibility());
		waitFor(() -> dot.getVisibility() == View.VISIBLE); // the home screen checks every 5 s
		// The home screen is paused at the end of the test.
		home.pause();
	}
}
