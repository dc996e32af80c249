/*
 * A single UserPassActivity serves three modes: password recovery by mail (opened from the login
 * screen), password change, and an independent password, chosen through the "title" extra in the
 * signed-in cases. setUp starts a server and registers a test account with a known password and
 * mail. Each test checks the toast, whether the screen finishes, and which passwords Reg.logsIn
 * accepts afterwards.
 */
package com.example.xlwisschool.reg;

import static com.example.xlwisschool.AppHarness.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.UserPassActivity;
import com.example.xlwisschool.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The password screen: find by mail (from the login screen), change, independent password. */
@RunWith(RobolectricTestRunner.class)
public class UserPassTest {
	ApiServer server;
	UserPassActivity screen;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		Reg.register("xiaoming", "123456", "xm@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The screen as a signed-in user opens it with this title. */
	void openSignedIn(String title) throws Exception {
		// Signed-in here means only that the username is stored in prefs before the screen opens.
		PrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setUsername("xiaoming");
		screen = open(new Intent(RuntimeEnvironment.getApplication(), UserPassActivity.class).putExtra("title", title));
	}

	void findPassword(String username, String email) throws Exception {
		Reg.loginScreen().findViewById(R.id.login_findpass).performClick();
		screen = open(waitForStarted());
		// The title confirms that the login screen's link opened recovery mode.
		assertEquals("找回密码", ((TextView) screen.findViewById(R.id.myself_pass_title)).getText().toString());
		type(R.id.myself_username, username);
		type(R.id.myself_email, email);
		screen.findViewById(R.id.myself_sure).performClick();
	}

	@Test
	public void findPasswordSendsMail() throws Exception {
		findPassword("xiaoming", "xm@example.com");
		waitForToast("已发送");
	}

	@Test
	public void findPasswordRefusesAWrongPair() throws Exception {
		findPassword("xiaoming", "other@example.com");
		waitForToast("邮箱与用户名不匹配");
	}

	void changePassword(String old) throws Exception {
		openSignedIn("修改密码");
		type(R.id.mypass_old, old);
		type(R.id.mypass_new, "abc789");
		type(R.id.mypass_renew, "abc789");
		screen.findViewById(R.id.mypass_sure).performClick();
	}

	@Test
	public void changePasswordTakesEffect() throws Exception {
		changePassword("123456");
		waitForToast("修改密码成功");
		assertTrue(screen.isFinishing());
		assertTrue(Reg.logsIn("xiaoming", "abc789"));
		// After a change, the old password no longer logs in.
		assertFalse(Reg.logsIn("xiaoming", "123456"));
	}

	@Test
	public void changePasswordRefusesAWrongOldPassword() throws Exception {
		changePassword("111111");
		waitForToast("原密码错误");
		assertFalse(screen.isFinishing());
		// A wrong old password leaves the new password unusable.
		assertFalse(Reg.logsIn("xiaoming", "abc789"));
	}

	@Test
	public void independentPasswordLogsIn() throws Exception {
		openSignedIn("独立密码");
		type(R.id.myself_new, "solo88");
		type(R.id.myself_renew, "solo88");
		screen.findViewById(R.id.myself_sure).performClick();
		waitForToast("修改密码成功");
		assertTrue(screen.isFinishing());
		assertTrue(Reg.logsIn("xiaoming", "solo88"));
		// The independent password works alongside the original, so both log in.
		assertTrue(Reg.logsIn("xiaoming", "123456"));
	}
}
