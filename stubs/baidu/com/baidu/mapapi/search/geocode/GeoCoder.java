// Stand-in for the Baidu map SDK: GeoCoder, reverse geocoding answered by android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * reverseGeoCode looks the point up with Android's Geocoder on a worker thread and answers the
 * listener on the main looper. The address is built like the SDK's: province, city, district,
 * street, number, without the country ("广东省广州市天河区..."). NO_ERROR when an address was
 * found, RESULT_NOT_FOUND when none was, NETWORK_ERROR when the lookup failed.
 */
public class GeoCoder {
	private static Geocoder platformGeocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	/**
	 * The one Android Geocoder every GeoCoder asks. The SDK takes no Context from its callers,
	 * so the application's is used.
	 */
	public static synchronized Geocoder getPlatformGeocoder() {
		if (platformGeocoder == null)
			platformGeocoder = new Geocoder(ActivityThread.currentApplication(), Locale.SIMPLIFIED_CHINESE);
		return platformGeocoder;
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		final Geocoder geocoder = getPlatformGeocoder();
		new Thread() {
			@Override
			public void run() {
				ERRORNO error;
				String address = null;
				try {
					List<Address> found = geocoder.getFromLocation(option.location.latitude,
							option.location.longitude, 1);
					if (found != null && !found.isEmpty())
						address = addressText(found.get(0));
					error = address == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
				} catch (IOException e) {
					// Android's Geocoder also throws IOException when the device has no geocoding
					// service, so that case reaches the listener as NETWORK_ERROR too; the SDK
					// asks its own online service instead.
					error = ERRORNO.NETWORK_ERROR;
				}
				final ReverseGeoCodeResult result = new ReverseGeoCodeResult(error, address);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onGetReverseGeoCodeResult(result);
					}
				});
			}
		}.start();
		return true;
	}

	private static String addressText(Address address) {
		StringBuilder sb = new StringBuilder();
		String[] parts = { address.getAdminArea(), address.getLocality(), address.getSubLocality(),
				address.getThoroughfare(), address.getSubThoroughfare() };
		String last = null;
		for (String part : parts) {
			// Municipalities repeat the province as the city ("北京市北京市"); keep one.
			if (part != null && !part.equals(last))
				sb.append(part);
			last = part;
		}
		if (sb.length() == 0 && address.getMaxAddressLineIndex() >= 0)
			sb.append(address.getAddressLine(0));
		return sb.length() == 0 ? null : sb.toString();
	}
}
