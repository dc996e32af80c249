/*
 * Robolectric tests of the friend screens: the friend tree, nearby and search, friend requests,
 * the unread list, group management and the friend profile. Each test registers three users
 * against a fresh ApiServer and prepares the server state directly through UserService and
 * GroupService. It then signs in as the first user, drives the screens with clicks and touches,
 * and checks both the views and what the server reports afterwards. Helpers open the friend home
 * from the home screen, read friend names from the expandable adapter, tap tree rows by flat
 * position, and find list rows by text.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ChatActivity;
import com.example.xlwisschool.activity.FriendActivity;
import com.example.xlwisschool.activity.FriendNearActivity;
import com.example.xlwisschool.activity.FriendNoreadActivity;
import com.example.xlwisschool.activity.FriendReqestActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.ManageGroupActivity;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.activity.UserBaseMsgActivity;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.AlertBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** Issue 6: the friend screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	ApiServer server;
	String a, b, c;

	@Before
	public void setUp() throws Exception {
		server = start();
		a = register("anna", "安娜", "中南大学");
		b = register("bo", "博", "中南大学");
		c = register("chen", "陈", "中南大学");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * A LoginInfo with only the userid set, the form the services are called with here.
	 */
	static LoginInfo user(String id) {
		LoginInfo u = new LoginInfo();
		u.userid = id;
		return u;
	}

	/** Opens the friend home from the home screen and waits for the friend tree. */
	static FriendActivity friendHome() throws Exception {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// Tapping the home screen's chat entry starts the friend home; the home screen is paused
		// before the started Intent is opened.
		home.get().findViewById(R.id.m_chat_l).performClick();
		home.pause();
		final FriendActivity friends = open(waitForStarted());
		waitFor(() -> tree(friends) != null);
		return friends;
	}

	static ExpandableListAdapter tree(Activity friends) {
		return ((ExpandableListView) friends.findViewById(R.id.friend_list)).getExpandableListAdapter();
	}

	static String name(ExpandableListAdapter tree, int group, int child) {
		// Each child of the tree is a GroupAndChildBean, and its moreinfo holds the friend's
		// profile.
		GroupAndChildBean f = (GroupAndChildBean) tree.getChild(group, child);
		return f.moreinfo.name;
	}

	/** Taps a friend row of the expandable tree. */
	static void tapFriend(ExpandableListView list, int group, int child) {
		// A child has a flat position only while its group is expanded, so the group is expanded
		// before the packed position is converted.
		list.expandGroup(group);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(row(list, flat), flat, 0);
	}

	static String addGroup(String owner, String name) {
		LoginInfo g = user(owner);
		g.group_name = name;
		// Returns the groupid the server assigned to the new group.
		return GroupService.SendAddGroup(g).data.groupid;
	}

	@Test
	public void friendHomeShowsGroupsAndRequestLink() throws Exception {
		// a and b are friends and c and a are friends; b is then moved into a new group, which
		// leaves c alone in the default group.
		befriend(a, b);
		befriend(c, a);
		AlertBean move = new AlertBean();
		move.userid = a;
		move.friend = b;
		move.groupid = addGroup(a, "同学");
		assertEquals("1", GroupService.SendAlertGroup(move).state);
		String d = register("dai", "戴", "湖南大学");
		AddFriendBean ask = new AddFriendBean();
		ask.userid = d;
		ask.friend = a;
		ask.status = "0";
		// A request from a fourth user at another school is left open, so the request link
		// appears.
		UserService.SendAddFriend(ask);
		login("anna");

		FriendActivity friends = friendHome();
		assertEquals("安娜", ((TextView) friends.findViewById(R.id.user_name)).getText().toString());
		ExpandableListAdapter tree = tree(friends);
		assertEquals(2, tree.getGroupCount());
		// A group view's texts are joined with " | "; removing the separators leaves just the
		// group title.
		assertEquals("我的好友", texts(tree.getGroupView(0, false, null, null)).replace(" | ", ""));
		assertEquals("同学", texts(tree.getGroupView(1, false, null, null)).replace(" | ", ""));
		assertEquals("陈", name(tree, 0, 0));
		assertEquals("博", name(tree, 1, 0));
		final View requests = friends.findViewById(R.id.manage_request_tv);
		waitFor(() -> requests.getVisibility() == View.VISIBLE);
		requests.performClick();
		assertEquals(FriendReqestActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void nearbyPagesRefreshAndOtherSchool() throws Exception {
		for (int i = 1; i <= 7; i++) register("mate" + i, "同学" + i, "中南大学");
		register("hu", "小湖", "湖南大学");
		login("anna");
		FriendNearActivity near = show(FriendNearActivity.class);
		final ListView list = (ListView) near.findViewById(R.id.friend_list);
		// 9 schoolmates: a page of 8, plus the header row and the load-more footer
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals("本校扉粉(中南大学", ((TextView) near.findViewById(R.id.near_select_university)).getText().toString());

		// Tapping the footer loads the next page; the 9th schoolmate makes the count 11.
		row(list, 9).performClick(); // load more
		waitFor(() -> list.getAdapter().getCount() == 11);

		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
		// A downward drag on the list refreshes it, back to the first page of 8.
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300)); // pull to refresh
		waitFor(() -> list.getAdapter().getCount() == 10);

		near.findViewById(R.id.near_select_university).performClick();
		Intent pick = shadowOf(near).getNextStartedActivityForResult().intent;
		// The place picker is started for a result and carries the "university" extra.
		assertEquals("学校", pick.getStringExtra("university"));
		SelectPlaceActivity place = open(pick);
		ListView provinces = (ListView) place.findViewById(R.id.provice_list);
		tapRow(provinces, find(provinces, "湖南"));
		ListView cities = (ListView) place.findViewById(R.id.city_list);
		tapRow(cities, find(cities, "长沙"));
		final ListView schools = (ListView) place.findViewById(R.id.university_list);
		waitFor(() -> schools.getAdapter() != null && schools.getAdapter().getCount() > 0);
		tapRow(schools, find(schools, "湖南大学"));
		// The picker's result code and Intent are handed back to the nearby screen by hand.
		shadowOf(near).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		assertEquals("附近好友(湖南大学", ((TextView) near.findViewById(R.id.near_select_university)).getText().toString());
		// The other school has one user, so the list shows header, one row and footer.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertTrue(texts(row(list, 1)).contains("小湖"));

		tapRow(list, 1);
		Intent profile = waitForStarted();
		// A profile opened from the nearby list gets state "nearfriend".
		assertEquals("nearfriend", profile.getStringExtra("state"));
		assertTrue(texts(open(profile).getWindow().getDecorView()).contains("小湖"));
	}

	static int find(ListView list, String text) {
		// Returns the first row whose joined texts contain the text, and fails the test when no
		// row does.
		for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(row(list, i)).contains(text)) return i;
		throw new AssertionError(text + " not listed");
	}

	@Test
	public void searchByUsernameAndAskToBeFriends() throws Exception {
		login("anna");
		FriendNearActivity near = show(FriendNearActivity.class);
		final ListView list = (ListView) near.findViewById(R.id.friend_list);
		// b and c, plus the header and footer, make 4 rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

		near.findViewById(R.id.friend_search_l).performClick();
		((EditText) dialog().findViewById(R.id.group_et)).setText("chen");
		dialog().findViewById(R.id.exit_sure).performClick();
		// The search by username leaves exactly one data row.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertTrue(texts(row(list, 1)).contains("陈"));

		row(list, 1).findViewById(R.id.friend_add).performClick();
		waitForToast("好友请求已发送");
		// c's waiting requests now list a as the sender.
		assertEquals(a, GroupService.SendFriendRequest(user(c)).data.get(0).userid);

		// asking again is refused by the server, and the reply is shown
		row(list, 1).findViewById(R.id.friend_add).performClick();
		waitForToast("已发送过好友请求,请等待对方回应");
	}

	@Test
	public void answersGoToTheTappedRequest() throws Exception {
		AddFriendBean ask = new AddFriendBean();
		ask.friend = a;
		ask.status = "0";
		ask.userid = b;
		UserService.SendAddFriend(ask);
		ask.userid = c;
		UserService.SendAddFriend(ask);
		login("anna");
		FriendActivity friends = friendHome();
		final View link = friends.findViewById(R.id.manage_request_tv);
		waitFor(() -> link.getVisibility() == View.VISIBLE);
		link.performClick();
		FriendReqestActivity requests = open(waitForStarted());
		ListView list = (ListView) requests.findViewById(R.id.request_list);
		// Row 0 is c's request, and row 1 is b's.
		assertTrue(texts(row(list, 0)).contains("陈"));

		View chenRow = row(list, 0);
		// A second view, bound to position 1, shows whether refusing row 0 changes any other row.
		View boRow = list.getAdapter().getView(1, row(list, 0), list); // a recycled row now showing 博
		chenRow.findViewById(R.id.request_refuse).performClick();
		// Refusing changes only the tapped row; b's view still offers accept.
		assertEquals("已拒绝", ((TextView) chenRow.findViewById(R.id.request_accept)).getText().toString());
		assertEquals("接受", ((TextView) boRow.findViewById(R.id.request_accept)).getText().toString());
		waitForToast("已拒绝");
		// scrolled: the refused row is reused for 博's open request, which can still be refused
		boRow = list.getAdapter().getView(1, chenRow, list);
		assertEquals("接受", ((TextView) boRow.findViewById(R.id.request_accept)).getText().toString());
		assertEquals(View.VISIBLE, boRow.findViewById(R.id.request_refuse).getVisibility());
		boRow.findViewById(R.id.request_accept).performClick();
		waitForToast("已添加为好友");
		// Rebinding a view to c still shows the refusal, since the answer is kept per request.
		chenRow = list.getAdapter().getView(0, boRow, list);
		assertEquals("已拒绝", ((TextView) chenRow.findViewById(R.id.request_accept)).getText().toString());

		requests.findViewById(R.id.request_return).performClick();
		FriendActivity again = open(waitForStarted());
		// Only b was accepted, so the default group holds one friend.
		waitFor(() -> tree(again) != null && tree(again).getChildrenCount(0) == 1);
		assertEquals("博", name(tree(again), 0, 0));
		// both answered: no request is waiting, so FriendRequestTask hides the link
		assertEquals("0", GroupService.SendFriendRequest(user(a)).state);
	}

	@Test
	public void unreadFriendsOpenProfileAndChat() throws Exception {
		befriend(a, b);
		befriend(a, c);
		say(b, a, "在吗");
		say(b, a, "晚上见");
		login("anna");
		FriendNoreadActivity unread = show(FriendNoreadActivity.class);
		final ListView list = (ListView) unread.findViewById(R.id.friend_nolist);
		// The list has 3 rows, and b's is row 1, with 2 waiting messages.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View bo = row(list, 1);
		assertEquals("博", ((TextView) bo.findViewById(R.id.friend_child_name)).getText().toString());
		assertEquals("2", ((TextView) bo.findViewById(R.id.friend_msg_number)).getText().toString());

		tapRow(list, 1);
		Intent profile = waitForStarted();
		assertEquals(UserBaseMsgActivity.class.getName(), profile.getComponent().getClassName());
		// A tap on the row opens b's profile with state "friend".
		assertEquals("friend", profile.getStringExtra("state"));

		bo.findViewById(R.id.friend_child_send).performClick();
		Intent chat = waitForStarted();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The row's send button opens the chat with b's GroupAndChildBean in the "friend" extra.
		assertEquals(b, ((GroupAndChildBean) chat.getSerializableExtra("friend")).moreinfo.userid);
	}

	@Test
	public void addAndDeleteFriendGroups() throws Exception {
		befriend(a, b);
		login("anna");
		FriendActivity friends = friendHome();
		friends.findViewById(R.id.manage_group_tv).performClick();
		ManageGroupActivity groups = open(waitForStarted());
		final ListView list = (ListView) groups.findViewById(R.id.group_list);
		// A new user has no groups of their own, so the list starts empty.
		assertEquals(0, list.getAdapter().getCount());

		groups.findViewById(R.id.group_add).performClick();
		dialog().findViewById(R.id.exit_sure).performClick(); // no name
		waitForToast("分组名不能为空");
		assertEquals(0, list.getAdapter().getCount());

		groups.findViewById(R.id.group_add).performClick();
		((EditText) dialog().findViewById(R.id.group_et)).setText("室友");
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("添加分组成功");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("室友", texts(row(list, 0)).replace(" | ", ""));
		FriendResult tree = UserService.SendFriend(user(a));
		// The server's friend tree now lists the new group first.
		assertEquals("室友", tree.group.get(0).group_name);

		// The long-click listener is called directly, and the confirm button deletes the group.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("删除数据成功");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, UserService.SendFriend(user(a)).group.size());
	}

	@Test
	public void deletingAGroupGoneElsewhereShowsTheReason() throws Exception {
		String gone = addGroup(a, "室友");
		login("anna");
		final FriendActivity friends = show(FriendActivity.class);
		waitFor(() -> tree(friends) != null);
		friends.findViewById(R.id.manage_group_tv).performClick();
		ManageGroupActivity groups = open(waitForStarted());
		ListView list = (ListView) groups.findViewById(R.id.group_list);
		AddFriendBean other = new AddFriendBean(); // deleted on another phone
		other.userid = a;
		other.groupid = gone;
		// State "1" confirms the group is already gone on the server before the app tries to
		// delete it.
		assertEquals("1", GroupService.SendDeleteFriend(other).state);

		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("分组不存在");
		// A refused delete keeps the row on the screen.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void friendProfileRemarkGroupAndDelete() throws Exception {
		befriend(a, b);
		addGroup(a, "同学");
		addGroup(a, "老乡");
		login("anna");
		FriendActivity friends = friendHome();
		tapFriend((ExpandableListView) friends.findViewById(R.id.friend_list), 0, 0);
		Intent detail = waitForStarted();
		assertEquals("friend", detail.getStringExtra("state"));
		UserBaseMsgActivity profile = open(detail);

		profile.findViewById(R.id.remark_bt).performClick();
		((EditText) dialog().findViewById(R.id.group_et)).setText("小博");
		dialog().findViewById(R.id.exit_sure).performClick();
		waitForToast("修改备注成功");
		assertEquals("小博", ((TextView) profile.findViewById(R.id.remark_tv)).getText().toString());
		// The remark is saved on the server for b, child 0 of default group 0.
		assertEquals("小博", UserService.SendFriend(user(a)).defoultdata.get(0).get(0).remark);

		final TextView group = (TextView) profile.findViewById(R.id.divid_group_tv);
		for (final String name : new String[] {"同学", "老乡"}) { // the picker offers the same groups each time
			profile.findViewById(R.id.alert_group).performClick();
			ListView choices = (ListView) dialog().findViewById(R.id.type_list);
			assertEquals(2, choices.getAdapter().getCount());
			// Each pick moves b, first to the first group and then to the second, and the label
			// waits for the name.
			tapRow(choices, find(choices, name));
			waitFor(() -> group.getText().toString().equals(name));
		}
		// After both moves, b is the first friend in the server's second custom group.
		assertEquals("博", UserService.SendFriend(user(a)).data.get(1).get(0).moreinfo.name);

		profile.findViewById(R.id.user_delete_l).performClick();
		waitForToast("删除数据成功");
		// Deleting the friend finishes the profile screen.
		assertTrue(profile.isFinishing());
		// b's default group is empty as well, so the deletion removed a from b's friends too.
		assertEquals(0, UserService.SendFriend(user(b)).defoultdata.get(0).size());
	}
}
