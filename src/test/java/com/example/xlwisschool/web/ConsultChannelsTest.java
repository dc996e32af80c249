/*
 * Tests ConsultAddActivity, which is opened from the news screen's more button and lets channels
 * move between a grid of shown channels and a grid of other channels. Each move is checked in both
 * grids and in the two local tables named by AppConfig, which names reads back through
 * DbOperations. After the screen closes, the news screen is brought back through its lifecycle,
 * and its title gallery must then follow the new list of channels.
 */
package com.example.xlwisschool.web;

import static com.example.xlwisschool.AppHarness.*;
import static com.example.xlwisschool.web.Web.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ConsultAddActivity;
import com.example.xlwisschool.activity.SecondSlidActivity;
import com.example.xlwisschool.bean.ConsultTitleBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.ui.MyCordovaWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** ConsultAddActivity: moving channels between the shown and the other grid, kept in the local tables. */
@RunWith(RobolectricTestRunner.class)
public class ConsultChannelsTest {
	ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String names(String table) {
		// Joins the channel names in table order with a comma after each one, including the last,
		// so an empty table gives an empty string and every expected string ends in a comma.
		StringBuilder out = new StringBuilder();
		for (ConsultTitleBean b : DbOperations.queryConsultTitles(app(), table))
			out.append(b.name).append(',');
		return out.toString();
	}

	static View deleteIcon(GridView grid, int position) {
		// getChildAt indexes laid-out children, which match adapter positions here only because
		// every item is on screen without scrolling.
		return grid.getChildAt(position).findViewById(R.id.consult_delete);
	}

	@Test
	public void channelsMoveBetweenTheGridsAndTheNewsScreenFollows() throws Exception {
		ActivityController<SecondSlidActivity> news = Robolectric.buildActivity(SecondSlidActivity.class,
				new Intent(app(), SecondSlidActivity.class).putExtra("title", "资讯")).setup();
		click(news.get(), R.id.second_more_l);
		ConsultAddActivity screen = open(waitForStarted());
		GridView shown = (GridView) screen.findViewById(R.id.m_consult_grid);
		GridView others = (GridView) screen.findViewById(R.id.m_consultsel_grid);
		assertEquals(5, shown.getChildCount());
		assertEquals(4, others.getChildCount());
		// Before any long press, no delete icon is shown.
		assertEquals(View.GONE, deleteIcon(shown, 1).getVisibility());

		// A long press on a shown item turns on edit mode: the first channel still has no delete
		// icon, while the other four now show theirs.
		shown.getOnItemLongClickListener().onItemLongClick(shown, shown.getChildAt(0), 0, 0);
		assertEquals(View.GONE, deleteIcon(shown, 0).getVisibility());
		for (int i = 1; i < 5; i++)
			assertEquals(View.VISIBLE, deleteIcon(shown, i).getVisibility());
		deleteIcon(shown, 2).performClick();
		// idle runs the main looper's queued work, so the grids and tables are updated before the
		// checks that follow.
		idle();
		// After a removal edit mode is over, and the icon at position 1 is hidden again.
		assertEquals(View.GONE, deleteIcon(shown, 1).getVisibility());
		assertEquals("每日资讯,校园新闻,娱乐,体育,", names(AppConfig.consultDbName));
		assertEquals("科技,财经,就业,留学,社会热点,", names(AppConfig.consultSelectDbName));
		assertEquals(4, shown.getAdapter().getCount());
		assertEquals(5, others.getAdapter().getCount());

		// Tapping a channel in the other grid appends it to the end of the shown table and removes
		// it from the other table.
		tap(others, "财经");
		assertEquals("每日资讯,校园新闻,娱乐,体育,财经,", names(AppConfig.consultDbName));
		assertEquals("科技,就业,留学,社会热点,", names(AppConfig.consultSelectDbName));
		assertEquals(4, others.getAdapter().getCount());

		click(screen, R.id.consult_return);
		assertTrue(screen.isFinishing());
		// Takes the news activity back to the foreground through the usual lifecycle steps, after
		// which its gallery holds the five shown channels.
		news.pause().stop().restart().start().resume();
		Gallery gallery = (Gallery) news.get().findViewById(R.id.titleGallery);
		assertEquals(5, gallery.getAdapter().getCount());
		tap(gallery, "财经");
		// Selecting the channel just added must give the web view a catid of 13.
		assertEquals("13", p((MyCordovaWebView) news.get().findViewById(R.id.slidWebView)).getString("catid"));
	}
}
