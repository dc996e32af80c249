package com.example.xlwisschool.util;

import java.net.HttpURLConnection;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 下载图片（在工作线程调用），本地路径直接解码，失败返回null
 */
public class HttpUtil {

	public static Bitmap downloadBitmap(String url) {
		// Anything that does not start with http is decoded as a file path; a null url throws
		// before the try.
		if (!url.startsWith("http")) {
			return BitmapFactory.decodeFile(url);
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Only the connect wait is limited, to 5000 ms. A non-200 reply, any exception, or
			// bytes BitmapFactory cannot decode all give null.
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() != 200) {
				return null;
			}
			byte[] data = CommonUtil.readStream(conn.getInputStream());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
