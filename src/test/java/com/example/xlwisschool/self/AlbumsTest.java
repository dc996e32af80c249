/*
 * Drives the own page, album and photo screens and a friend's album screen end to end against the
 * ApiServer started in setUp, checking both the visible widgets and the server's tables. Photos
 * are seeded either through the app's screens or directly through PhotoService, as another phone
 * would. The helpers read grid adapters, tap and long-press grid items, and open and close the
 * photo viewer dialog. Waits rely on AppHarness polling, because loads and uploads finish
 * asynchronously. The paging checks assume nine photos a page, so ten photos split into pages of
 * nine and one.
 */
package com.example.xlwisschool.self;

import static com.example.xlwisschool.AppHarness.waitFor;
import static com.example.xlwisschool.AppHarness.waitForToast;
import static com.example.xlwisschool.self.Self.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.SelfPageActivity;
import com.example.xlwisschool.activity.UserBaseMsgActivity;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.input.AddPhotoGroupPara;
import com.example.xlwisschool.photo.SelectPohtoActivity;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import stubserver.ApiServer;

/** Issue 9: the own page, albums and photos, a friend's albums and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
	/**
	 * Started fresh for each test and stopped in tearDown, so no albums or photos carry over
	 * between tests.
	 */
	ApiServer server;
	/**
	 * User id returned by signUp; helpers use it as the owner of seeded photos.
	 */
	String me;
	/**
	 * A small 64 by 48 JPEG used for every upload, both through the screens and through
	 * PhotoService.
	 */
	File picture;

	@Before
	public void setUp() throws Exception {
		server = start();
		me = signUp("lily", "莉莉");
		picture = jpeg("photo.jpg", 64, 48);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** An album made on another phone, with count photos in it; returns the album id. */
	String albumWithPhotos(String userid, String name, int count) throws Exception {
		// Creates the album through PhotoService, whose response data is taken as the new album
		// id, then uploads count copies of the picture into it as Base64 thumbs; a count of 0
		// leaves an empty album.
		AddPhotoGroupPara album = new AddPhotoGroupPara();
		album.userid = userid;
		album.ablum_name = name;
		String id = PhotoService.SendPhotoGroup(album).data;
		for (int i = 0; i < count; i++) {
			HashMap<String, String> photo = new HashMap<String, String>();
			photo.put("userid", userid);
			photo.put("ablum_id", id);
			photo.put("thumb", Base64.encodeToString(Files.readAllBytes(picture.toPath()), Base64.DEFAULT));
			// Every seeded upload must report state "1", so a failed seed stops the test here and
			// not in a later screen check.
			assertEquals("1", PhotoService.SendLoadPhoto(photo).state);
		}
		return id;
	}

	static int count(GridView grid) {
		// Returns -1 while the grid has no adapter, so a wait for 0 is only met once a load has
		// really finished with no items.
		return grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
	}

	static void tap(GridView grid, int position) throws Exception {
		// Blocks until SuspendableDelayThread.ready is true before clicking; the item click is
		// sent with a null view and the position doubling as the id.
		waitFor(() -> SuspendableDelayThread.ready);
		grid.performItemClick(null, position, position);
	}

	static void longPress(GridView grid, int position) {
		// Calls the long-click listener directly and requires it to report the event as handled.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position));
	}

	/** Checks the photo viewer over the current page, then taps its picture, which closes it. */
	static void viewAndClose(int pictures) throws Exception {
		// Takes the most recently created dialog to be the viewer; its caption must read "1/" plus
		// the picture count, since the first photo was tapped.
		final Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer.isShowing());
		assertEquals("1/" + pictures, ((TextView) viewer.findViewById(R.id.desc)).getText().toString());
		// The pager's first child is the view group that holds the pages; the touch waits until at
		// least one page has been attached.
		final ViewGroup pager = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.pohoto_viewpager)).getChildAt(0);
		waitFor(() -> pager.getChildCount() > 0);
		View page = pager.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a plain tap on the first page,
		// which must dismiss the viewer.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
		assertFalse(viewer.isShowing());
	}

	@Test
	public void ownPageShowsStateInfoAndTags() throws Exception {
		// Checks the name, that the web view loaded the bundled page with the user's id in its
		// URL-encoded query, and then that each tab shows only its own panel.
		SelfPageActivity a = screen(SelfPageActivity.class, "title", "个人主页");
		assertEquals("lily", text(a, R.id.page_name));
		String url = shadowOf((WebView) a.findViewById(R.id.pageWebView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("file:///android_asset/www/grzy.html?p="));
		// The query is decoded first because the JSON quotes arrive percent-encoded.
		assertTrue(url, URLDecoder.decode(url, "UTF-8").contains("\"userid\":\"" + me + "\""));

		a.findViewById(R.id.page_msg).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.page_msg_l).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.page_webview_l).getVisibility());
		assertEquals("中南大学", text(a, R.id.page_school_tv));

		a.findViewById(R.id.page_tags).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.page_sign_l).getVisibility());
		assertEquals("篮球", text(a, R.id.page_sign_one));
		assertEquals("音乐", text(a, R.id.page_sign_two));
		// Only two tags come back for this user, so the third tag slot stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.page_sign_three).getVisibility());
	}

	@Test
	public void albumsAreCreatedFilledPagedViewedAndDeleted() throws Exception {
		final SelfPageActivity a = screen(SelfPageActivity.class, "title", "个人主页");
		a.findViewById(R.id.page_photo).performClick();
		final GridView albums = (GridView) a.findViewById(R.id.page_photo_gride);
		// The new user has no albums, so the grid must load empty (0, not -1).
		waitFor(() -> count(albums) == 0);

		a.findViewById(R.id.page_addphoto).performClick();
		// Confirming with an empty name must be refused with a toast before any album is created.
		DialogUtil.dialog.findViewById(R.id.exit_sure).performClick();
		waitForToast("请先输入相册名称");
		((EditText) DialogUtil.dialog.findViewById(R.id.group_et)).setText("旅行");
		DialogUtil.dialog.findViewById(R.id.exit_sure).performClick();
		waitForToast("创建相册成功");
		assertEquals(1, count(albums));
		assertEquals("旅行", text(albums.getAdapter().getView(0, null, albums), R.id.photo_name));

		// open it and upload from the gallery and from the picker
		tap(albums, 0);
		final GridView photos = (GridView) a.findViewById(R.id.page_camera_gride);
		assertEquals(View.VISIBLE, a.findViewById(R.id.page_camera_l).getVisibility());
		waitFor(() -> count(photos) == 0);
		a.findViewById(R.id.page_camera).performClick();
		// Item 1 of the source dialog is the system gallery (ACTION_PICK); item 0 further down is
		// the in-app picker.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitForToast("上传照片成功");
		assertEquals(1, count(photos));
		a.findViewById(R.id.page_camera).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectPohtoActivity.class.getName(), picker.getComponent().getClassName());
		// The in-app picker answers with result code 101 and the file path in "url"; the idle lets
		// the delayed upload run before the grid reaches two photos.
		shadowOf(a).receiveResult(picker, 101, new Intent().putExtra("url", picture.getPath()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(() -> count(photos) == 2);
		// The second stored photo's thumb is a URL under the server's address, so the server kept
		// the uploaded file and hands back a link to it.
		String served = (String) table(server, "photos").get(1).get("thumb");
		assertTrue(served, served.startsWith(server.url()));

		// backing out of the picker changes nothing
		shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);
		// the new album, opened before the album list reloads, has one page
		a.findViewById(R.id.page_camera_next).performClick();
		// With two photos, the album fits on one page, so asking for the next page only shows the
		// last-page toast.
		waitForToast("已经是最后一页");

		// nine a page
		albumWithPhotosIn((String) table(server, "albums").get(0).get("id"), 8);
		// Eight more photos bring the album to ten; reopening the album list reloads it before the
		// album is tapped again.
		a.findViewById(R.id.page_photo).performClick();
		// Waits for the loading dialog to close and the single album to be listed in the visible
		// album panel.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && count(albums) == 1 && a.findViewById(R.id.page_photo_l).getVisibility() == View.VISIBLE);
		tap(albums, 0);
		// Ten photos at nine a page: the first page shows 9, the next 1, and stepping past either
		// end only shows a toast.
		waitFor(() -> count(photos) == 9);
		// Clears the toasts shown so far, so the end-of-list waits below are met by new toasts.
		ShadowToast.reset();
		a.findViewById(R.id.page_camera_before).performClick();
		waitForToast("已经是第一页");
		a.findViewById(R.id.page_camera_next).performClick();
		waitFor(() -> count(photos) == 1);
		a.findViewById(R.id.page_camera_next).performClick();
		waitForToast("已经是最后一页");
		a.findViewById(R.id.page_camera_before).performClick();
		waitFor(() -> count(photos) == 9);

		tap(photos, 0);
		viewAndClose(9);

		longPress(photos, 0);
		assertEquals("是否删除照片?", text(DialogUtil.dialog.findViewById(R.id.delete_group).getRootView(), R.id.delete_group));
		DialogUtil.dialog.findViewById(R.id.exit_sure).performClick();
		waitForToast("删除照片成功");
		// The grid drops to 8 while the server goes from ten rows to 9, so the deletion reached
		// the server and not just the page.
		assertEquals(8, count(photos));
		assertEquals(9, table(server, "photos").size());

		a.findViewById(R.id.page_photo).performClick();
		// Back to the album list, where a long press and confirm deletes the album and empties the
		// server's album table.
		waitFor(() -> a.findViewById(R.id.page_photo_l).getVisibility() == View.VISIBLE && count(albums) == 1);
		longPress(albums, 0);
		DialogUtil.dialog.findViewById(R.id.exit_sure).performClick();
		waitForToast("删除相册成功");
		assertEquals(0, count(albums));
		assertTrue(table(server, "albums").isEmpty());
	}

	/**
	 * Adds count photos owned by the signed-up user to an existing album straight through
	 * PhotoService, bypassing the screens.
	 */
	void albumWithPhotosIn(String albumId, int count) throws Exception {
		for (int i = 0; i < count; i++) {
			HashMap<String, String> photo = new HashMap<String, String>();
			photo.put("userid", me);
			photo.put("ablum_id", albumId);
			photo.put("thumb", Base64.encodeToString(Files.readAllBytes(picture.toPath()), Base64.DEFAULT));
			assertEquals("1", PhotoService.SendLoadPhoto(photo).state);
		}
	}

	@Test
	public void friendsAlbumsAreListedOpenedPagedAndViewed() throws Exception {
		// The friend owns one album of ten photos, listed first, and one empty album; is_look is
		// "0" in the detail handed to the screen.
		String friend = register("bo", "博");
		albumWithPhotos(friend, "校园", 10);
		albumWithPhotos(friend, "毕业", 0);
		FriendBean detail = new FriendBean();
		detail.userid = friend;
		detail.name = "博";
		detail.is_look = "0";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBaseMsgActivity.class);
		intent.putExtra("state", "nearfriend");
		intent.putExtra("userdetail", detail);
		final UserBaseMsgActivity a = Robolectric.buildActivity(UserBaseMsgActivity.class, intent).setup().get();
		assertEquals("博", text(a, R.id.nick_tv));

		a.findViewById(R.id.user_photos).performClick();
		final GridView albums = (GridView) a.findViewById(R.id.page_photo_gride);
		waitFor(() -> count(albums) == 2);
		View row = albums.getAdapter().getView(0, null, albums);
		assertEquals("校园", text(row, R.id.photo_name));
		final ImageView cover = (ImageView) row.findViewById(R.id.photo_img);
		// Waits until the cover drawable no longer comes from the default resource, which shows
		// the album's first photo was loaded.
		waitFor(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.my_photo_iv); // the photo came
		// the row reused for the album without photos shows the default picture again
		albums.getAdapter().getView(1, row, albums);
		// Reusing the same row for the empty album must put the default picture back, or a
		// recycled row would keep the other album's cover.
		assertEquals(R.drawable.my_photo_iv, shadowOf(cover.getDrawable()).getCreatedFromResId());
		tap(albums, 0);
		final GridView photos = (GridView) a.findViewById(R.id.page_camera_gride);
		assertEquals(View.VISIBLE, a.findViewById(R.id.page_camera_l).getVisibility());
		// Ten photos give a first page of 9 and a second of 1; the viewer caption then reads
		// "1/1".
		waitFor(() -> count(photos) == 9);
		a.findViewById(R.id.page_camera_next).performClick();
		waitFor(() -> count(photos) == 1);
		a.findViewById(R.id.page_camera_next).performClick();
		waitForToast("已经是最后一页");

		tap(photos, 0);
		viewAndClose(1);
	}
}
