/*
 * Runs Robolectric tests of the app's start path against an ApiServer started fresh for each test.
 * They cover the splash screen's choice between login and home, a successful login and the ways it
 * is refused, the links off the login screen, and the home grid with logout. Accounts are created
 * on the server through UserService, and screens are built with Robolectric and driven by clicks
 * on their views. Results are read from the next started intent, the stored PrefsUtil values and
 * toasts. setUp clears MainActivity's static head bitmap so that a value left by one test cannot
 * carry into the next.
 */
package com.example.xlwisschool.start;

import static com.example.xlwisschool.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.LoginActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.RegistActivity;
import com.example.xlwisschool.activity.WelcomeActivity;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.PrefsUtil;

import stubserver.ApiServer;

/** The start path: splash, login, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	ApiServer server;
	Context app;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		app = RuntimeEnvironment.getApplication();
		MainActivity.headBitmap = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Registers with a fixed password, school and address, then writes the returned id back into
	 * the same LoginInfo, so callers hold one object that names the account and can be stored as
	 * the signed-in user's info.
	 */
	static LoginInfo register(String name) {
		LoginInfo info = new LoginInfo();
		info.username = name;
		info.password = "pw1";
		info.shool = "湖南大学";
		info.address = "长沙市";
		info.userid = UserService.SendRegist(info).data;
		return info;
	}

	LoginActivity login(String name, String password) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the fields are filled and the sure button is clicked.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_user)).setText(name);
		((EditText) login.findViewById(R.id.login_pass)).setText(password);
		login.findViewById(R.id.login_sure).performClick();
		return login;
	}

	@Test
	public void splashShowsServedImageThenLoginWhenLoggedOut() throws Exception {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// waitForStarted returns the next intent the app starts; with no login flag stored, the
		// splash must move on to the login screen.
		assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
		// Reads the bitmap behind the welcome image view; the test expects it to be 320 pixels
		// wide.
		Bitmap shown = ((BitmapDrawable) splash.findViewById(R.id.welcome_iv).getBackground()).getBitmap();
		assertEquals(320, shown.getWidth());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashOpensHomeWhenLoggedIn() throws Exception {
		// Setting only the login flag is enough for the splash to choose home; no user id or info
		// is stored here.
		PrefsUtil.getInstance(app).setLogin(true);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	@Test
	public void loginStoresUserAndHeadImageThenOpensHome() throws Exception {
		LoginInfo user = register("xiaoming");
		HashMap<String, String> upload = new HashMap<String, String>();
		upload.put("userid", user.userid);
		// Uploads a blank 40 by 30 ARGB image, encoded by BitmapUtil with 50 as its first
		// argument, so the account already has a head image on the server before login.
		upload.put("photo", BitmapUtil.encodeBase64(50, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		UserService.SendLoadImg(upload);

		LoginActivity login = login("xiaoming", "pw1");
		assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
		PrefsUtil prefs = PrefsUtil.getInstance(app);
		assertTrue(prefs.isLogin());
		assertEquals("xiaoming", prefs.getUsername());
		assertEquals(user.userid, prefs.getUserId());
		assertEquals("湖南大学", prefs.getLoginInfo().shool);
		assertTrue(login.isFinishing());
		// The head image is polled for rather than checked at once, since it may be stored only
		// after home has opened.
		waitFor(() -> PrefsUtil.getInstance(app).getHeadImage() != null);
	}

	@Test
	public void loginRefusesWrongPasswordEmptyFieldsAndNoNetwork() throws Exception {
		register("xiaoming");
		// Each refusal is checked by its toast, and a wrong password must also leave the login
		// flag unset.
		login("xiaoming", "wrong");
		waitForToast("密码错误");
		assertFalse(PrefsUtil.getInstance(app).isLogin());

		// An empty username and then an empty password are each refused with their own toast.
		login("", "pw1");
		waitForToast("对不起用户名不能为空");
		login("xiaoming", "");
		waitForToast("对不起密码不能为空");

		// Clearing the active network info makes the connectivity check report no network, so this
		// last attempt is refused with the no-network toast even though its credentials are right.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		login("xiaoming", "pw1");
		waitForToast("对不起当前网络不可用...");
	}

	@Test
	public void loginLinksToRegistrationAndFindPassword() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_regist).performClick();
		assertEquals(RegistActivity.class.getName(), waitForStarted().getComponent().getClassName());
		// The same login activity is reused for the second link; here the title extra is what
		// identifies the find-password screen, since its component is not checked.
		login.findViewById(R.id.login_findpass).performClick();
		assertEquals("找回密码", waitForStarted().getStringExtra("title"));
	}

	@Test
	public void homeShowsGridAndLogsOut() throws Exception {
		LoginInfo me = register("xiaoming");
		PrefsUtil prefs = PrefsUtil.getInstance(app);
		// Stores the session by hand instead of logging in, so the home screen opens directly on a
		// signed-in user.
		prefs.setLoginInfo(me);
		prefs.setUserId(me.userid);
		prefs.setLogin(true);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The grid is the first child of the page_one_l layout, and the home screen must offer six
		// entries in it.
		GridView grid = (GridView) ((android.view.ViewGroup) home.findViewById(R.id.page_one_l)).getChildAt(0);
		assertEquals(6, grid.getAdapter().getCount());

		home.findViewById(R.id.main_search_oop).performClick();
		// The exit button opens the dialog that DialogUtil keeps in its static field; exit_sure
		// there must clear the login flag, open login and finish home.
		DialogUtil.dialog.findViewById(R.id.exit_sure).performClick();
		assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
		assertFalse(prefs.isLogin());
		assertTrue(home.isFinishing());
	}
}
