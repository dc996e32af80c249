/*
 * Downloads the update APK into the shared storage directory and starts the system installer for
 * it. downloadApk streams the URL into storageDir/ZhiHuiSchool.apk while driving a ProgressBar. It
 * stops early when DownloadDialog.downloadActive turns false, and returns null when external
 * storage is not mounted. installApk first requires the archive to carry this app's package name
 * and the same set of signatures as the installed app; otherwise it deletes the file instead of
 * installing it.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import com.example.xlwisschool.config.StoragePaths;
import com.example.xlwisschool.ui.DownloadDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class ApkDownloader implements StoragePaths {

	public static File downloadApk(String url, ProgressBar progressBar)
			throws IOException {
		File downloadFile = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL apkPath = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) apkPath
					.openConnection();
			conn.setConnectTimeout(5000);
			// The bar's maximum is the byte length reported by the server. Progress below is
			// counted in bytes, so both use the same scale.
			progressBar.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			if (!directoryExists()) {
				createDirectory();
			}
			// An earlier download at the same path is deleted so the new file is written from an
			// empty start.
			downloadFile = new File(storageDir + "/" + "ZhiHuiSchool.apk");
			if (downloadFile.exists()) {
				downloadFile.delete();
			}
			FileOutputStream fos = new FileOutputStream(downloadFile);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total=0;
			// 下载被取消时提前结束
			while ((len = bis.read(buffer)) != -1&&DownloadDialog.downloadActive) {
				fos.write(buffer, 0, len);
				total+=len;
				// Progress is the running byte total; after three full 1024-byte reads it is 3072.
				progressBar.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();

		}
		// A cancelled download still returns the partial file. DownloadThread checks
		// downloadActive to decide whether to install it.
		return downloadFile;
	}

	public static void installApk(Context context, File file) {
		try {
			if (!matchesInstalledApp(context, file)) {
				file.delete();
				return;
			}
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(installIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns false when the archive cannot be parsed, has no signatures, has another package
	 * name, or the installed app has no signature info. Signatures are compared as sets, so their
	 * order and any duplicates do not matter.
	 */
	private static boolean matchesInstalledApp(Context context, File file) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static boolean directoryExists() {
        return new File(storageDir).exists();
        
    }

    /**
     * mkdir creates only the last path segment, so the parent of storageDir must already exist.
     * downloadApk ignores the returned flag.
     */
    private static boolean createDirectory() {
        boolean isCreated = false;
        File cacheDir = new File(storageDir);
        try {
            isCreated = cacheDir.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCreated;
    }

}
