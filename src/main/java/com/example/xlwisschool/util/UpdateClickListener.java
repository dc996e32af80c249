/*
 * Handles the confirm button of the update dialog. It marks the download active, replaces the
 * prompt with the progress dialog, and starts the download from the server URL or, when that is
 * null or empty, from a built-in default.
 */
package com.example.xlwisschool.util;

import android.view.View;

import com.example.xlwisschool.ui.DownloadDialog;

class UpdateClickListener implements View.OnClickListener {
    final UpdateChecker checker;
    private final String url;

    UpdateClickListener(UpdateChecker updateChecker, String url) {
        checker = updateChecker;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before the thread starts, because ApkDownloader's read loop stops
        // as soon as it is false.
        DownloadDialog.downloadActive = true;
        DialogUtil.dismissDialog();
        checker.dialog.show();
        if (url != null && !url.equals("")) {
            UpdateChecker.startDownload(UpdateChecker.context, url, checker.dialog);
        } else {
            UpdateChecker.startDownload(UpdateChecker.context, "http://download.example/ZhiHuiSchool.apk", checker.dialog);
        }
    }
}
