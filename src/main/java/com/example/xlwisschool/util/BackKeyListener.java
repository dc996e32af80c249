/*
 * Cancels the dialog on the first Back key event and consumes it. Repeat events from a held Back
 * key are left unhandled.
 */
package com.example.xlwisschool.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (dialog != null) {
				dialog.cancel();
			}
			handled = true;
		}
		return handled;
	}
}
