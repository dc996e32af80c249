/*
 * Helpers that drive the app's screens inside Robolectric. signIn registers an account through
 * UserService and writes its id and school into PrefsUtil, and mine() and the publishing forms
 * later read those values back, so signIn must run first. The view helpers act on widgets by id.
 * answerCity, answerPhoto and choosePhotoFromAlbum take the next activity the shadow recorded as
 * started and feed a result back to it, so each must follow the tap that started that activity.
 * The dialog helpers always act on whichever dialog was created last.
 */
package com.example.xlwisschool.posts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.PrefsUtil;

/** Steps shared by the posts tests: a signed-in user, typing, tapping, list picks, city and photo results. */
class PostsSteps {

	static Application app() {
		// Every helper takes its context from here: the application Robolectric set up for the
		// running test.
		return RuntimeEnvironment.getApplication();
	}

	/** Registers a user on the stand-in server and signs the app in as that user of 中南大学. */
	static String signIn(String username) {
		LoginInfo info = new LoginInfo();
		info.username = username;
		info.password = "secret1";
		info.shool = "中南大学";
		// The id the server returns on registration becomes the signed-in user id, and the school
		// stored next matches info.shool, so later posts carry that school.
		String id = UserService.SendRegist(info).data;
		PrefsUtil.getInstance(app()).setUserId(id);
		PrefsUtil.getInstance(app()).setUserSchool("中南大学");
		return id;
	}

	/** Page 1 of the signed-in user's own posts (jobs: of this job_type). */
	static LoginInfo mine(String jobType) {
		LoginInfo info = new LoginInfo();
		// The user id is read from prefs, so this query follows whichever user signIn stored last;
		// jobType is passed through as given, including null.
		info.userid = PrefsUtil.getInstance(app()).getUserId();
		info.page = "1";
		info.pagesize = "8";
		info.job_type = jobType;
		return info;
	}

	static <T extends Activity> T open(Class<T> screen) throws Exception {
		return AppHarness.open(new Intent(app(), screen));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Taps the row showing this text in a list. */
	static void pick(ListView list, String item) {
		// Rows match when String.valueOf of the adapter item equals the text, and the first match
		// wins. performItemClick needs a row view, so a fresh one is built with getView(i, null,
		// list), and the position doubles as the row id. If nothing matches, the AssertionError
		// names the missing row.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no row " + item);
	}

	/** Taps a row of the picker dialog (layout type) that the last tap opened. */
	static void pickInDialog(String item) {
		// Only works when the latest dialog holds its list under the id type_list.
		pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.type_list), item);
	}

	/** Answers the SelectPlaceActivity the last tap started with a city. */
	static void answerCity(Activity a, String city) {
		// getNextStartedActivity consumes the recorded intent, so each call sees a different
		// start. The answer uses result code 20, the code SelectPlaceTest shows the picker
		// returning, and puts the city in the "city" extra.
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(SelectPlaceActivity.class.getName(), started.getComponent().getClassName());
		shadowOf(a).receiveResult(started, 20, new Intent().putExtra("city", city));
	}

	/** Answers the gallery pick the last tap started with a small JPEG. */
	static void answerPhoto(Activity a) {
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, started.getAction());
		// A 40x30 bitmap is encoded to JPEG in memory and registered under an image content URI,
		// so the screen's content resolver can open that URI. The supplier returns a new stream on
		// every call, so the image can be read more than once.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** In the 相机/相册 chooser, takes 相册 and answers the gallery with a photo. */
	static void choosePhotoFromAlbum(Activity a) {
		// Item 1 is the second entry of the chooser.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		answerPhoto(a);
	}

	/** Drags a wheel of the date picker by whole items (positive: later values). */
	static void drag(View wheel, int items) {
		// The step is a fifth of the wheel height. For example, with a height of 250 and items 1,
		// the finger moves up from y 200 to 149, one step plus one pixel. A wheel that is not laid
		// out has height 0, which gives a step of 0 and no movement, so callers wait for layout
		// first.
		float step = wheel.getHeight() / 5f, y = 200;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - items * step - 1, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - items * step - 1, 0));
	}

	static void waitForToast(String text) throws Exception {
		AppHarness.waitForToast(text);
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
