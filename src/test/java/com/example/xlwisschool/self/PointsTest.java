/*
 * Exercises the points screens against the ApiServer: daily sign-in, the rules text, prize
 * exchange and its record, the scratch card, and the paged points ledger. Points are seeded
 * through the Self helpers or through the sign-in service, and balances are read back with
 * UserService.SendTimes, so each check compares the screen with the server's state.
 * MainActivity.currentCity is static and shared across tests, so setUp sets it and tearDown clears
 * it. The arithmetic used: sign-in gives 5 points and one draw; 100 earned minus a 20-point prize
 * leaves 80.
 */
package com.example.xlwisschool.self;

import static com.example.xlwisschool.AppHarness.open;
import static com.example.xlwisschool.AppHarness.waitFor;
import static com.example.xlwisschool.AppHarness.waitForStarted;
import static com.example.xlwisschool.AppHarness.waitForToast;
import static com.example.xlwisschool.self.Self.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ChangeRuleActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.MyPrizeRecordActivity;
import com.example.xlwisschool.activity.PrizeActivity;
import com.example.xlwisschool.activity.PrizeRecodeActivity;
import com.example.xlwisschool.activity.RubblerActivity;
import com.example.xlwisschool.activity.SignRecordActivity;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.guaguale.Text_Rubbler;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** Issue 10: sign-in, rules, prizes, scratch card and the points ledger against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
	ApiServer server;
	String me;

	@Before
	public void setUp() throws Exception {
		server = start();
		me = signUp("lily", "莉莉");
		// Prize loading needs a city; prizesNeedTheUsersCity clears it to check the refusal.
		MainActivity.currentCity = "长沙市";
	}

	@After
	public void tearDown() {
		MainActivity.currentCity = null;
		server.stop();
	}

	/**
	 * Request body holding only the user id, used for both the sign-in call and the balance query.
	 */
	DrawBean draw() {
		DrawBean b = new DrawBean();
		b.userid = me;
		return b;
	}

	@Test
	public void signInOncePerDayAddsPointsAndShowsAJoke() throws Exception {
		final SignRecordActivity a = screen(SignRecordActivity.class, "title", "签到");
		// A new user starts at zero points; the wait covers the asynchronous load of the total.
		waitFor(() -> text(a, R.id.point_total).equals("您的当前积分为:0"));
		a.findViewById(R.id.sign_sign).performClick();
		waitForToast("签到成功,获得5积分");
		// The success dialog is found by the root view of its jokes field; both a joke and the new
		// total of 5 must arrive before checking the page.
		final View dialog = DialogUtil.dialog.findViewById(R.id.dialog_jokes).getRootView();
		waitFor(() -> text(dialog, R.id.dialog_jokes).length() > 0 && text(dialog, R.id.dialog_point).equals("您的当前积分为:5"));
		assertEquals("您的当前积分为:5", text(a, R.id.point_total));
		ListView list = (ListView) a.findViewById(R.id.sign_list);
		// Row 1 of the history list carries the reason and row 2 the amount of the sign-in just
		// made.
		assertEquals("签到获得积分", text(row(list, 1), R.id.sign_change_tv));
		assertEquals("5", text(row(list, 2), R.id.sign_change_tv));

		// A second sign-in on the same day is refused with a toast.
		a.findViewById(R.id.sign_sign).performClick();
		waitForToast("今天已签到");
	}

	@Test
	public void rulesShowTheServerText() throws Exception {
		final ChangeRuleActivity a = screen(ChangeRuleActivity.class);
		waitFor(() -> text(a, R.id.rule_content).contains("每天签到一次可获得5积分"));
		assertEquals(View.GONE, a.findViewById(R.id.rule_loading).getVisibility());
	}

	@Test
	public void exchangeDeductsEnoughPointsRefusesTooFewAndIsRecorded() throws Exception {
		earned(server, me, 100, "活动奖励 +100积分");
		PrizeActivity a = screen(PrizeActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.prize_list);
		waitFor(() -> list.getAdapter() != null);
		// Four prizes are offered; the first is the notebook, whose exchange takes 100 down to 80.
		assertEquals(4, list.getAdapter().getCount());
		View notebook = row(list, 0);
		assertEquals("笔记本", text(notebook, R.id.prize_name_tv));
		notebook.findViewById(R.id.prize_change_bt).performClick();
		waitForToast("兑换成功");
		assertEquals("80", UserService.SendTimes(draw()).data.point);

		// The fourth prize costs 300, more than the 80 left, so it is refused and the balance
		// stays 80.
		View headset = row(list, 3);
		assertEquals("300", text(headset, R.id.prize_point_tv));
		headset.findViewById(R.id.prize_change_bt).performClick();
		waitForToast("积分不足");
		assertEquals("80", UserService.SendTimes(draw()).data.point);

		a.findViewById(R.id.prize_recod).performClick();
		PrizeRecodeActivity r = open(waitForStarted());
		final ListView records = (ListView) r.findViewById(R.id.prize_list);
		waitFor(() -> records.getAdapter() != null);
		// Only the successful exchange is recorded, with its cost of 20.
		assertEquals(1, records.getAdapter().getCount());
		assertEquals("笔记本", text(row(records, 0), R.id.prize_name_tv));
		assertEquals("20", text(row(records, 0), R.id.prize_point_tv));
	}

	@Test
	public void prizesNeedTheUsersCity() throws Exception {
		MainActivity.currentCity = null;
		PrizeActivity a = screen(PrizeActivity.class);
		waitForToast("对不起，还未获取到您的城市信息");
		assertEquals(View.GONE, a.findViewById(R.id.prize_loading).getVisibility());
	}

	@Test
	public void scratchCardUsesTheDrawAndPaysThePoints() throws Exception {
		// A direct sign-in gives 5 points and one scratch draw before the screen opens.
		assertEquals("1", UserService.SendUserSign(draw()).state);
		final RubblerActivity a = screen(RubblerActivity.class);
		final TextView times = (TextView) a.findViewById(R.id.guagua_times);
		waitFor(() -> times.getText().toString().equals("1"));
		assertEquals("您的当前积分:5", text(a, R.id.guagua_point));

		Button start = (Button) a.findViewById(R.id.guagua_sure);
		start.performClick();
		waitFor(() -> times.getText().toString().equals("0"));
		Text_Rubbler card = (Text_Rubbler) ((ViewGroup) a.findViewById(R.id.rubbler_layout)).getChildAt(0);
		// Keeps only the digits of the card's text as the amount won, then checks the text is
		// exactly that amount wrapped in the prize wording.
		String won = card.getText().toString().replaceAll("[^0-9]", "");
		assertEquals("获得:" + won + "积分", card.getText().toString());
		assertEquals("请刮奖", start.getText().toString());

		long t = SystemClock.uptimeMillis();
		// A drag from (0,0) to (300,100) scratches the card; that reveals the prize, pays it out
		// and resets the button label.
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 100, 0));
		waitForToast(won);
		assertEquals("开始刮奖", start.getText().toString());
		// The balance becomes the 5 from sign-in plus the amount won, e.g. 5 + 3 = 8.
		assertEquals(String.valueOf(5 + Integer.parseInt(won)), UserService.SendTimes(draw()).data.point);

		start.performClick();
		// The only draw has been used, so starting again is refused.
		waitForToast("对不起抽奖次数为0,无法进行抽奖");
	}

	@Test
	public void ledgerShowsEightRecordsAPage() throws Exception {
		for (int i = 1; i <= 9; i++) {
			// Nine ledger entries worth 1 to 9 points, entry 9 being the newest.
			earned(server, me, i, "奖励" + i);
		}
		MyPrizeRecordActivity a = screen(MyPrizeRecordActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.record_list);
		// The list gains a header adapter; the wrapped count of 9 is one label row plus the first
		// page of eight entries, newest first.
		waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 9);
		assertEquals("奖励", text(row(list, 1), R.id.point_opration));
		assertEquals("奖励9", text(row(list, 2), R.id.point_opration));

		// The last list row loads the next page; the wrapped count rises to 10, ending with the
		// oldest entry, and a further click reports no more records.
		row(list, list.getAdapter().getCount() - 1).performClick();
		waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
		assertEquals("奖励1", text(row(list, 10), R.id.point_opration));

		row(list, list.getAdapter().getCount() - 1).performClick();
		waitForToast("没有更多记录");
	}
}
