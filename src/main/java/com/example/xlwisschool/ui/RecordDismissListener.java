/*
 * Releases the recorder and stops the volume thread whenever the recording dialog is dismissed,
 * whatever closed it.
 */
package com.example.xlwisschool.ui;

import android.content.DialogInterface;

class RecordDismissListener implements DialogInterface.OnDismissListener{
	final RecordButton owner;

	RecordDismissListener(RecordButton recordButton){
		owner = recordButton;
	}

	public void onDismiss(DialogInterface dialog) {
		owner.releaseRecorder();
	}
}
