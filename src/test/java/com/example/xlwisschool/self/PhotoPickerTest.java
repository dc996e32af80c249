/*
 * Checks the in-app picker and the own camera screen in isolation, without the ApiServer.
 * DevicePictures is registered as the "media" content provider in setUp and answers the picker's
 * queries from a static list of file paths, which each test fills before starting the picker. The
 * tests read each screen's outcome from the activity result: code 101 with the chosen or saved
 * file path in the "url" extra. External storage is marked mounted before every test so the
 * screens can read and write files there.
 */
package com.example.xlwisschool.self;

import static com.example.xlwisschool.AppHarness.waitFor;
import static com.example.xlwisschool.self.Self.jpeg;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.MyCameraActivity;
import com.example.xlwisschool.photo.SelectPohtoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Issue 9: the in-app photo picker over the device's pictures and the own camera screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

	/** The device's media store: the pictures it knows, oldest first. */
	public static class DevicePictures extends ContentProvider {
		/**
		 * Static so the test can fill it before Robolectric creates the provider; setUp clears it
		 * so no paths leak between tests.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores projection, selection and sort order and always returns one DATA column with
			// every path in insertion order, so any newest-first order seen in the picker is the
			// picker's own doing.
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : paths) {
				rows.addRow(new Object[] { path });
			}
			return rows;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Appends the inserted file path to the same list that queries return, and returns
			// null as the new row's Uri.
			paths.add(values.getAsString(MediaStore.Images.Media.DATA));
			return null;
		}

		/** Scanning a file (the system does this for a camera's file:// output) gives it a content Uri. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// The returned Uri numbers the picture one past the current count, e.g. with two known
			// paths it ends in "/3".
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (paths.size() + 1)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DevicePictures.paths.clear();
		// Registered under the "media" authority so MediaStore content Uris resolve to this
		// provider.
		Robolectric.setupContentProvider(DevicePictures.class, "media");
	}

	@Test
	public void pickerListsThePicturesNewestFirstAndReturnsTheTappedOne() throws Exception {
		File older = jpeg("older.jpg", 300, 200), newer = jpeg("newer.jpg", 200, 300);
		DevicePictures.paths.add(older.getPath());
		DevicePictures.paths.add(newer.getPath());
		SelectPohtoActivity a = Robolectric.buildActivity(SelectPohtoActivity.class).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.myGrid);
		// The older file was added first; item 0 being the newer path shows the picker reverses
		// the provider's order.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertEquals(newer.getPath(), grid.getAdapter().getItem(0));

		View cell = grid.getAdapter().getView(0, null, grid);
		final ImageView thumbnail = (ImageView) cell.findViewById(R.id.img1);
		// The thumbnail is loaded asynchronously; the click waits for it so the cell is fully
		// bound when tapped.
		waitFor(() -> thumbnail.getDrawable() != null);
		thumbnail.performClick();
		assertTrue(a.isFinishing());
		assertEquals(101, shadowOf(a).getResultCode());
		assertEquals(newer.getPath(), shadowOf(a).getResultIntent().getStringExtra("url"));
	}

	/** MediaStore.insertImage decodes with ImageDecoder, which needs Robolectric's native graphics. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickerCameraButtonReturnsTheCapturedFile() throws Exception {
		SelectPohtoActivity a = Robolectric.buildActivity(SelectPohtoActivity.class).setup().get();
		a.findViewById(R.id.select).performClick();
		Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The capture result carries no data, so the picker is expected to read a fixed file under
		// external storage; the test writes that file before delivering the result.
		File shot = new File(Environment.getExternalStorageDirectory(), "1.png");
		shot.getParentFile().mkdirs();
		Files.copy(jpeg("shot.jpg", 120, 90).toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);

		shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(a.isFinishing());
		assertEquals(101, shadowOf(a).getResultCode());
		assertEquals(shot.getPath(), shadowOf(a).getResultIntent().getStringExtra("url"));
	}

	@Test
	public void ownCameraPreviewsTakesAndReturnsTheSavedFile() throws Exception {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// The extra pause and resume cycle checks that resuming again does not stack a second
		// preview on the first.
		MyCameraActivity a = Robolectric.buildActivity(MyCameraActivity.class).setup().pause().resume().get();
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.camera_preview)).getChildCount()); // only the resumed camera's preview
		a.findViewById(R.id.camera_capture).performClick();
		// Capturing hides the capture button until the shot is either cancelled or accepted.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.camera_capture).getVisibility());
		a.findViewById(R.id.camera_cancel).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.camera_capture).getVisibility());
		a.findViewById(R.id.camera_capture).performClick();

		a.findViewById(R.id.camera_ok).performClick();
		assertTrue(a.isFinishing());
		assertEquals(101, shadowOf(a).getResultCode());
		File saved = new File(shadowOf(a).getResultIntent().getStringExtra("url"));
		// The accepted shot is saved under a fixed name and must exist on disk when the screen
		// finishes.
		assertEquals("IMG_start.jpg", saved.getName());
		assertTrue(saved.exists());
	}
}
