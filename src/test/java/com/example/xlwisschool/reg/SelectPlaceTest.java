/*
 * Builds SelectPlaceActivity directly with Robolectric, optionally with a "university" extra, and
 * taps a province row and then a city row. Without the extra, the city tap finishes the picker
 * with result code 20 and the extras "city" and "cityname". With the extra, the picker stays open
 * and loads the city's schools from the server, and the school tap finishes it. RegistTest reuses
 * pick.
 */
package com.example.xlwisschool.reg;

import static com.example.xlwisschool.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.SelectPlaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The place picker: province -> city, or province -> city -> school from the server. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlaceTest {
	ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static SelectPlaceActivity picker(String university) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPlaceActivity.class);
		// The extra is added only when a value is given, so passing null yields the city-only
		// picker.
		if (university != null)
			intent.putExtra("university", university);
		return Robolectric.buildActivity(SelectPlaceActivity.class, intent).setup().get();
	}

	static void pick(SelectPlaceActivity picker, String province, String city) {
		tapRow((ListView) picker.findViewById(R.id.provice_list), province);
		tapRow((ListView) picker.findViewById(R.id.city_list), city);
	}

	@Test
	public void picksACity() {
		SelectPlaceActivity picker = picker(null);
		pick(picker, "湖南省", "株洲市");
		assertTrue(picker.isFinishing());
		assertEquals(20, shadowOf(picker).getResultCode());
		assertEquals("株洲市", shadowOf(picker).getResultIntent().getStringExtra("city"));
		// cityname joins the province and the city with no separator.
		assertEquals("湖南省株洲市", shadowOf(picker).getResultIntent().getStringExtra("cityname"));
	}

	@Test
	public void cityDistrictsGiveTheMunicipality() {
		SelectPlaceActivity picker = picker(null);
		pick(picker, "北京市", "市辖区");
		// For the district row, "city" carries the province text rather than the row text.
		assertEquals("北京市", shadowOf(picker).getResultIntent().getStringExtra("city"));
		assertEquals("北京市市辖区", shadowOf(picker).getResultIntent().getStringExtra("cityname"));
	}

	@Test
	public void picksASchoolOfTheCity() throws Exception {
		SelectPlaceActivity picker = picker("学校");
		pick(picker, "湖北省", "宜昌市");
		assertFalse(picker.isFinishing());
		ListView schools = (ListView) picker.findViewById(R.id.university_list);
		// The school list gets its adapter only after the server answers, so tapping earlier would
		// find no rows.
		waitFor(() -> schools.getAdapter() != null);
		tapRow(schools, "三峡大学");
		assertTrue(picker.isFinishing());
		assertEquals(20, shadowOf(picker).getResultCode());
		// The school name is returned in the "city" extra, while cityname still holds province
		// plus city.
		assertEquals("三峡大学", shadowOf(picker).getResultIntent().getStringExtra("city"));
		assertEquals("湖北省宜昌市", shadowOf(picker).getResultIntent().getStringExtra("cityname"));
	}
}
