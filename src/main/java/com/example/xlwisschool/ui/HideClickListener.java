/*
 * Hide-button handler that only dismisses the download dialog and leaves
 * DownloadDialog.downloadActive as it is.
 */
package com.example.xlwisschool.ui;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    HideClickListener(DownloadDialog downloadDialog)
    {
        owner = downloadDialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
