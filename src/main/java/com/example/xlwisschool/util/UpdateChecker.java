/*
 * Runs the in-app update flow. checkUpdate starts CheckUpdateTask with the stored user id. The
 * task calls showUpdateDialog when a newer version exists, and that dialog's confirm button starts
 * a DownloadThread through startDownload. The context and handler are static and shared with those
 * helper classes, so they use the context of the most recently constructed UpdateChecker.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.ui.DownloadDialog;

public class UpdateChecker {

	static Context context;

	/**
	 * DownloadThread posts 1 here when storage was not mounted and 2 when the download threw.
	 */
	static Handler updateHandler = new UpdateHandler();

	SchoolPara para;
	DownloadDialog dialog;
	
	public UpdateChecker(Context context) {
		UpdateChecker.context = context;
		dialog = new DownloadDialog(context);
	}



	public static void startDownload(Context context, String url,
			DownloadDialog dialog) {
		try {
			DownloadThread updateThread = new DownloadThread(url, dialog,
					context);
			updateThread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkUpdate(String force) {
		para = new SchoolPara();
		para.userid = PrefsUtil.getInstance(context).getUserId();
		new CheckUpdateTask(this, para, force).execute("");

	}

	void showUpdateDialog(String version, String size, String content,
			String download) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_update, null);
		DialogUtil.showDialog(context, view);

		TextView updateVersion = (TextView) view
				.findViewById(R.id.update_version);
		updateVersion.setText(version);

		TextView updateSize = (TextView) view.findViewById(R.id.update_size);
		updateSize.setText(size);

		TextView updateContent = (TextView) view
				.findViewById(R.id.update_content);
		updateContent.setText(content);

		View updateSure = view.findViewById(R.id.update_sure);
		updateSure.setOnClickListener(new UpdateClickListener(this, download));

	}

}
