/*
 * Runs the APK download off the UI thread and acts on the outcome. A finished but cancelled
 * download only closes the dialog. A finished active download closes it, starts the installer and
 * ends the app process. A null file, meaning storage was not mounted, posts code 1 to
 * UpdateChecker.updateHandler.
 */
package com.example.xlwisschool.util;

import android.content.Context;

import com.example.xlwisschool.ui.DownloadDialog;

import java.io.File;

class DownloadThread extends Thread {

	private final String url;
	private final DownloadDialog dialog;
	private final Context context;

	DownloadThread(String url, DownloadDialog dialog, Context context) {
		this.url = url;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			File downloadFile = ApkDownloader.downloadApk(url,dialog.progressBar);
			if (downloadFile != null && !DownloadDialog.downloadActive) {
				dialog.dismiss();
			} else if (downloadFile != null && DownloadDialog.downloadActive) {
				dialog.dismiss();
				ApkDownloader.installApk(context, downloadFile);
				// 结束当前进程
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				UpdateChecker.updateHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed transfer closes the dialog and posts code 2 to updateHandler.
			dialog.dismiss();
			UpdateChecker.updateHandler.sendEmptyMessage(2);
		}

	}

}
