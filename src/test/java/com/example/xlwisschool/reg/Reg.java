/*
 * Two helpers shared by the registration and password tests, both needing the ApiServer the
 * calling test started. register creates an account directly through UserService and asserts that
 * the server answers state "1". logsIn builds a fresh LoginActivity, submits the credentials, and
 * reports whether login reached the home screen.
 */
package com.example.xlwisschool.reg;

import static com.example.xlwisschool.AppHarness.waitFor;
import static com.example.xlwisschool.AppHarness.waitForStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.LoginActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the registration and password tests. */
class Reg {

	/** An account made on another phone. */
	static void register(String username, String password, String email) {
		LoginInfo u = new LoginInfo();
		u.username = username;
		u.password = password;
		u.email = email;
		assertEquals("1", UserService.SendRegist(u).state);
	}

	static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Logs in on the login screen; true when it opens the home screen. */
	static boolean logsIn(String username, String password) throws Exception {
		// The toast count is reset so that a toast from an earlier step is not taken as this
		// attempt's failure.
		ShadowToast.reset();
		LoginActivity login = loginScreen();
		((EditText) login.findViewById(R.id.login_user)).setText(username);
		((EditText) login.findViewById(R.id.login_pass)).setText(password);
		login.findViewById(R.id.login_sure).performClick();
		// The wait ends on either outcome: success finishes the login screen, while failure shows
		// a toast and leaves the screen open.
		waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0);
		if (!login.isFinishing())
			return false;
		// On success, the activity started must be MainActivity, or the assertion fails.
		Intent home = waitForStarted();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		return true;
	}
}
