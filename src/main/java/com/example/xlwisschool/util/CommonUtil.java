/*
 * Static helpers that format the current time, drain an input stream into bytes, and split
 * comma-separated text.
 */
package com.example.xlwisschool.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {
	
	public static String getCurrentTime() {
		String dateFormatStr = "yyyy-MM-dd HH:mm:ss";
		return new SimpleDateFormat(dateFormatStr).format(new Date(
				System.currentTimeMillis()));
	}
	/*
	 * 从输入流中读取出字节数组
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Copies up to 1024 bytes per pass until read returns -1. Both streams are closed only
		// after a complete read.
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}
	
	public static String[] splitCsv(String csv) {
		// String.split drops trailing empty fields, so "a,b,," yields two elements.
		return csv.split(",");
	}

}
