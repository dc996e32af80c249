/*
 * Holds one static ProgressDialog for all callers: show replaces it and dismiss clears it, so
 * repeated calls are harmless.
 */
package com.example.xlwisschool.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框：同一时间只有一个，未显示时关闭无影响
 */
public class LoadingDialog {

	private static ProgressDialog dialog;

	public static void show(Context context, String message) {
		dismiss();
		dialog = ProgressDialog.show(context, null, message);
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
