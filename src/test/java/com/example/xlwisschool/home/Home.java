/*
 * Package-private helpers shared by the home tests. signIn writes a logged-in user straight into
 * PrefsUtil without the server. fix feeds both the location manager and the geocoder, so location
 * code gets a city. find walks a view tree depth-first. toast reads the latest toast, whether it
 * is a plain text toast or one inflated from the app's layout.
 */
package com.example.xlwisschool.home;

import static com.example.xlwisschool.AppHarness.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.example.xlwisschool.AppHarness;
import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.Arrays;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the home tests: a signed-in user, a location fix, taps on list rows, the last toast. */
class Home {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saves a signed-in user whose home city is the given one, as LoginTask does. */
	static void signIn(String city) {
		LoginInfo info = new LoginInfo();
		info.userid = "1";
		info.username = "xiaoming";
		info.address = city;
		PrefsUtil prefs = PrefsUtil.getInstance(app());
		prefs.setLoginInfo(info);
		prefs.setUserId(info.userid);
		prefs.setLogin(true);
		// Clearing currentCity makes screens fall back to the saved user's address until a fix or
		// a pick sets it, as the home tests check.
		MainActivity.currentCity = null;
	}

	static MainActivity openHome() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Android knows this GPS fix, and its geocoder names this province and city for it. */
	static void fix(double lat, double lng, String province, String city) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		// Robolectric's location manager reports this fix as the provider's last known location
		// and passes it to registered listeners.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		Address address = new Address(Locale.SIMPLIFIED_CHINESE);
		address.setAdminArea(province);
		address.setLocality(city);
		address.setThoroughfare("麓山南路");
		// The geocoder then answers with this single address.
		shadowOf(GeoCoder.getPlatformGeocoder()).setFromLocation(Arrays.asList(address));
	}

		static <T extends View> T find(View root, Class<T> type) {
		// The root is tested before its children, and the first match in depth-first order wins;
		// null means nothing of that type was found.
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The text of the last toast, plain or the app's own (layout toast). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// The app's own toast puts its text in toast_content_tv of a custom view, where
		// getTextOfLatestToast would not find it.
		if (t != null && t.getView() != null && t.getView().findViewById(R.id.toast_content_tv) != null)
			return ((TextView) t.getView().findViewById(R.id.toast_content_tv)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitForAppToast(String text) throws Exception {
		waitFor(() -> text.equals(toast()));
	}
}
