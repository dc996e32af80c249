/*
 * Deletes the entries directly inside the app's external cache directory when external storage is
 * mounted, then shows a success toast. With storage unmounted it shows the same toast without
 * deleting anything.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheCleaner {

	public static void clearCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = context.getExternalCacheDir();
			deleteCacheFiles(file,context);
		}else{
			ToastUtil.showToast("清除缓存成功", context);
		}
	}

	private static void deleteCacheFiles(File file, Context context) {
		if (file != null && file.exists() && file.isDirectory()) {
			File[] items = file.listFiles();
			for (File child : items) {
				child.delete();
			}
		}
		ToastUtil.showToast("清除缓存成功", context);
	}
}
