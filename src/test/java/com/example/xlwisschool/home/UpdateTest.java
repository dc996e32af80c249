/*
 * Robolectric tests of the update offer MainActivity shows and of the APK download it starts.
 * setUp mounts external storage, creates the directories above the apk and deletes any earlier
 * apk. Each test then opens the home screen and waits for DialogUtil's static dialog. The tests
 * cover accepting the offer, cancelling, a lost server, missing storage and an up-to-date version.
 */
package com.example.xlwisschool.home;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.home.Home.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.config.StoragePaths;
import com.example.xlwisschool.util.DialogUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import stubserver.ApiServer;

/** The update check of the home screen (server version 1.1, innerversion 2; the app is versionCode 1) and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	ApiServer server;
	File apk = new File(StoragePaths.storageDir, "ZhiHuiSchool.apk");

	@Before
	public void setUp() throws Exception {
		server = startServer();
		signIn("长沙市");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		apk.getParentFile().getParentFile().mkdirs();
		// Deleting the apk first means apk.exists() and its length reflect this run alone.
		apk.delete();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the home screen and waits for the offered update; returns the dialog's view. */
	static Dialog offered() throws Exception {
		openHome();
		// DialogUtil.dialog is static and cleared by startServer, so a showing dialog here is this
		// test's offer.
		waitFor(() -> DialogUtil.dialog != null && DialogUtil.dialog.isShowing());
		return DialogUtil.dialog;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		Dialog update = offered();
		assertEquals("1.1", text(update, R.id.update_version));
		assertEquals("修复已知问题,优化聊天和相册体验", text(update, R.id.update_content));
		update.findViewById(R.id.update_sure).performClick();
		assertFalse(update.isShowing());
		Dialog download = ShadowDialog.getLatestDialog();
		ProgressBar bar = (ProgressBar) download.findViewById(R.id.new_downlaod_bar);
		// The hide button closes the progress dialog while the download goes on in the background,
		// as the checks below show.
		download.findViewById(R.id.new_download_hind).performClick();
		assertFalse(download.isShowing());
		// The process is killed when the download ends, so the killed pid marks completion.
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
		// The bar's max and progress must both equal the served file's length in bytes.
		long size = new File("stubs/server/data/update.apk").length();
		assertEquals(size, bar.getMax());
		assertEquals(size, bar.getProgress());
		// The served file is no archive of this app signed like it, so it is not installed but deleted.
		assertFalse(apk.exists());
	}

	@Test
	public void cancelStopsTheDownload() throws Exception {
		offered().findViewById(R.id.update_sure).performClick();
		Dialog download = ShadowDialog.getLatestDialog();
		download.findViewById(R.id.new_download_cansle).performClick();
		assertFalse(download.isShowing());
		// Cancel must leave an empty file: the test waits until the file is created, gives the
		// worker 300 ms, runs pending main-thread work, then requires length 0 and no process
		// kill.
		waitFor(() -> apk.exists());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, apk.length());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lostConnectionClosesTheDialogAndIsTold() throws Exception {
		Dialog update = offered();
		// The server goes down after the offer but before the download, so the request fails; the
		// app must close the progress dialog and show a toast.
		server.stop();
		update.findViewById(R.id.update_sure).performClick();
		Dialog download = ShadowDialog.getLatestDialog();
		waitForAppToast("对不起,新版本下载失败");
		assertFalse(download.isShowing());
	}

	@Test
	public void noStorageIsTold() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		offered().findViewById(R.id.update_sure).performClick();
		waitForAppToast("对不起,没有可用的存储卡,无法下载新版本");
	}

	@Test
	public void upToDateStaysSilent() throws Exception {
		// Raising the installed versionCode to 2 matches the server's innerversion, so no update
		// may be offered.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
		openHome();
		// The check is an AsyncTask: once a later serial task ran, its result is posted.
		AtomicBoolean after = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> after.set(true));
		waitFor(after::get);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(DialogUtil.dialog == null || !DialogUtil.dialog.isShowing());
		assertNotEquals("已是最新版本", toast());
	}
}
