/*
 * Queues a download of the given URL with the system DownloadManager, allowed over Wi-Fi only. The
 * returned download id is discarded, so progress and completion are not tracked here.
 */
package com.example.xlwisschool.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownloadHelper {

	@SuppressLint("NewApi")
	public void enqueueDownload(Context context, String apkUrl) {

		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri= Uri.parse(apkUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		//设置允许使用的网络类型，这里只允许wifi
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		downloadManager.enqueue(request);

		}
}
