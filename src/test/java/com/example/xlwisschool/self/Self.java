/*
 * Shared helpers for the profile tests. start brings up the server through AppHarness and then
 * clears the database helper's static field, so every test begins with it unset. register and
 * signUp create accounts through UserService. earned and table reach private members of the server
 * by reflection, one to write the points ledger and one to read the rows the app sent. The rest
 * open screens with string extras, write a test JPEG, read TextViews and pick entries from
 * DialogUtil's dialog.
 */
package com.example.xlwisschool.self;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DialogUtil;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

/** Shared steps of the own-profile, album and points tests. */
class Self {

	static ApiServer start() throws Exception {
		ApiServer server = AppHarness.startServer();
		// The field is private, so setAccessible is needed; the null receiver in set makes this a
		// static write, and null is the value stored.
		Field db = Class.forName("com.example.xlwisschool.db.DatabaseHelper").getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null);
		return server;
	}

	/** Registers a user (password 123456, two labels) on another phone and returns the new userid. */
	static String register(String username, String name) {
		LoginInfo u = new LoginInfo();
		u.username = username;
		u.password = "123456";
		u.name = name;
		u.shool = "中南大学";
		u.sex = "女";
		u.label = new ArrayList<String>(Arrays.asList("篮球", "音乐"));
		// The userid is taken from the reply's data as it comes, and the reply state is never
		// checked.
		return UserService.SendRegist(u).data;
	}

	/** Registers a user and signs in the way the login screen stores it; returns the userid. */
	static String signUp(String username, String name) {
		register(username, name);
		// register's result is not used here; the userid comes from the login record AppHarness
		// stores, so both must name the same user.
		return AppHarness.storeLogin(username, "123456").userid;
	}

	/** Points the user earned earlier (a history the app cannot make in one day): books them in the server's ledger. */
	static void earned(ApiServer server, String userid, int point, String what) throws Exception {
		// The private static book is found by its exact parameter list, so int.class has to match
		// the primitive parameter; invoke boxes point and passes null as the receiver.
		Method book = Class.forName("stubserver.Points").getDeclaredMethod("book", ApiServer.class, String.class, int.class, String.class);
		book.setAccessible(true);
		book.invoke(null, server, userid, point, what);
	}

	static <T extends Activity> T screen(Class<T> type, String... extras) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// The extras are read as key/value pairs, so ("state", "friend", "id", "7") puts two
		// extras; an odd count runs past the array at extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return AppHarness.open(intent);
	}

	/** The view a list shows at a position (list positions count an XListView's header). */
	static View row(ListView list, int position) {
		// Passing null as the recycled view makes the adapter build a new row for the position
		// instead of reusing one.
		return list.getAdapter().getView(position, null, list);
	}

	/** The rows the server keeps in one of its tables (what the app sent). */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> table(ApiServer server, String name) throws Exception {
		// t takes the table name and runs on the given server instance; its result is cast without
		// a check, hence the suppression.
		Method t = ApiServer.class.getDeclaredMethod("t", String.class);
		t.setAccessible(true);
		return (List<Map<String, Object>>) t.invoke(server, name);
	}

	/** A real JPEG picture on the device. */
	static File jpeg(String name, int width, int height) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// An RGB image without alpha, which the JPEG writer can encode.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// The red channel grows with x, the green with y, and blue stays at 0x80; pixel
				// (10, 20) becomes red 40, green 80, blue 128, which is 0x285080.
				image.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | 0x80);
			}
		}
		// The file goes in the app's cache dir under the given name, so calling again with the
		// same name overwrites it.
		ImageIO.write(image, "jpg", f);
		return f;
	}

	static String text(View root, int id) {
		// The view with this id must be a TextView, or the cast fails.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// The decor view is the window's root, so the lookup covers the whole screen.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Picks an entry of the list DialogUtil shows (TypeSelector, group chooser). */
	static void pickFromDialogList(int position) {
		// This reads the dialog held in DialogUtil's static field, so a list dialog must already
		// be showing.
		ListView list = (ListView) DialogUtil.dialog.findViewById(R.id.type_list);
		// No row view is passed; the position also serves as the item id.
		list.performItemClick(null, position, position);
	}
}
