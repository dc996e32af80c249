/*
 * Cancel-button handler that clears the shared DownloadDialog.downloadActive flag and then
 * dismisses the owning dialog.
 */
package com.example.xlwisschool.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    CancelClickListener(DownloadDialog downloadDialog)
    {
        owner = downloadDialog;
    }

	@Override
	public void onClick(View v) {
		DownloadDialog.downloadActive = false;
		owner.dialog.dismiss();
	}
}
