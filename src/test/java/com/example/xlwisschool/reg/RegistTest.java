/*
 * Each test opens RegistActivity as a user would, by tapping register on a built LoginActivity and
 * opening the intent that tap started, with a fresh ApiServer behind it. pickPlace runs the real
 * SelectPlaceActivity and relays its result to the form. submit clears earlier toasts before
 * tapping, so each assertion sees only that submission's toast. Tests then check the toast,
 * whether another activity started, and what prefs and the server stored.
 */
package com.example.xlwisschool.reg;

import static com.example.xlwisschool.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.RegistActivity;
import com.example.xlwisschool.activity.SelectPlaceActivity;
import com.example.xlwisschool.bean.LandBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Registration from the login screen: the form, its checks, the place picker, the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
	ApiServer server;
	RegistActivity form;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		// The permission is granted before the form is opened, so the form starts with it already
		// held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Reg.loginScreen().findViewById(R.id.login_regist).performClick();
		form = open(waitForStarted());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void type(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	void fill(String user, String pass, String repeat) {
		type(R.id.regist_user, user);
		type(R.id.regist_pass, pass);
		type(R.id.regist_aginpass, repeat);
	}

	/** Picks 湖南省 长沙市 in the place picker and waits for the city's first school. */
	void pickPlace() throws Exception {
		form.findViewById(R.id.regist_place).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		// Instead of a canned answer, the real picker is driven and its result code and intent are
		// forwarded, so the form receives exactly what the picker returns.
		SelectPlaceActivity picker = open(started);
		SelectPlaceTest.pick(picker, "湖南省", "长沙市");
		shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("长沙市", text(R.id.regist_place));
		// The school fills in the background from the server after the city is set.
		waitFor(() -> text(R.id.regist_school).equals("中南大学"));
	}

	String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	void check(int... ids) {
		for (int id : ids)
			((CheckBox) form.findViewById(id)).setChecked(true);
	}

	void submit() {
		ShadowToast.reset();
		form.findViewById(R.id.regist_sure).performClick();
	}

	@Test
	public void goodFormRegistersAndOpensHome() throws Exception {
		fill("xiaoming", "123456", "123456");
		pickPlace();
		form.findViewById(R.id.regist_school).performClick();
		// DialogUtil.dialog is the list dialog the school tap opened.
		tapRow((ListView) DialogUtil.dialog.findViewById(R.id.type_list), "湖南大学");
		assertEquals("湖南大学", text(R.id.regist_school));
		type(R.id.regist_sign, "爱读书");
		type(R.id.regist_email, "xm@example.com");
		form.findViewById(R.id.regist_sex_woman).performClick();
		// The three tag boxes plus regist_check come back from the server below as three labels.
		// regist_check is ticked in every test that gets past the terms check.
		check(R.id.checkBox1, R.id.checkBox5, R.id.checkBox11, R.id.regist_check);
		submit();
		Intent home = waitForStarted();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(form.isFinishing());
		PrefsUtil prefs = PrefsUtil.getInstance(form);
		assertTrue(prefs.isLogin());
		assertEquals("xiaoming", prefs.getUsername());
		LoginInfo saved = prefs.getLoginInfo();
		assertEquals(prefs.getUserId(), saved.userid);
		assertEquals("湖南大学", saved.shool);

		LandBean login = new LandBean();
		login.username = "xiaoming";
		login.password = "123456";
		LoginResult result = UserService.SendLandLogin(login);
		assertEquals("1", result.state);
		// Logging in directly with the same credentials returns the stored user id and every field
		// filled on the form.
		assertEquals(saved.userid, result.data.userid);
		assertEquals("长沙市", result.data.address);
		assertEquals("女", result.data.sex);
		assertEquals("xm@example.com", result.data.email);
		assertEquals("爱读书", result.data.personal_introduce);
		assertEquals(Arrays.asList("运动", "美食", "学习"), result.data.label);
	}

	@Test
	public void checksRunInFormOrder() throws Exception {
		// The checks run in this order: password repeat, then place, then the terms box. No
		// activity starts at any step.
		fill("xiaoming", "123456", "654321");
		submit();
		assertEquals("对不起重复密码和设置不一样", ShadowToast.getTextOfLatestToast());
		type(R.id.regist_aginpass, "123456");
		submit();
		assertEquals("对不起所在地不能为空!", ShadowToast.getTextOfLatestToast());
		pickPlace();
		submit();
		assertEquals("请先同意协议条款", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void moreThanThreeTagsAreRefused() throws Exception {
		fill("xiaoming", "123456", "123456");
		pickPlace();
		check(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.regist_check);
		ShadowToast.reset();
		// A fourth tick is refused at once with a toast, and the following submit still fails the
		// tag check.
		check(R.id.checkBox4);
		assertEquals("对不起只能选择3种标签", ShadowToast.getTextOfLatestToast());
		submit();
		assertEquals("对不起请选择3种内标签", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void takenUsernameShowsTheServersMessage() throws Exception {
		// The username is taken by an earlier account, so the server's message is shown, the form
		// stays open and nothing is saved as logged in.
		Reg.register("xiaoming", "abcdef", "");
		fill("xiaoming", "123456", "123456");
		pickPlace();
		check(R.id.regist_check);
		submit();
		waitForToast("注册失败:用户名已存在");
		assertFalse(form.isFinishing());
		assertFalse(PrefsUtil.getInstance(form).isLogin());
	}
}
