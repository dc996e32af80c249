/*
 * Converts objects to JSON with a fresh Gson per call, and a file's bytes to Base64 text.
 */
package com.example.xlwisschool.util;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * JSON of beans' fields (nulls left out) and Base64 text of files.
 */
public class JsonUtil {

	/** 网页参数p：对象转JSON字符串 */
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}

	/** 文件内容转Base64字符串（语音消息） */
	public static String encodeFileToBase64(String path) {
		// On IOException the stack trace is printed and the Base64 of the bytes read so far is
		// returned, so a missing file still gives a string.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = new FileInputStream(path);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// DEFAULT inserts line breaks into longer output.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
