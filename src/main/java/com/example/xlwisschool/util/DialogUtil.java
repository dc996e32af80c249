/*
 * Holds one app-wide Dialog in a static field. showDialog replaces it with a new wrap-content
 * dialog around the given view, which an outside touch or the Back key (through BackKeyListener)
 * cancels. dismissDialog and hideDialog both cancel whichever dialog was shown last; an earlier
 * dialog left open can no longer be reached from here.
 */
package com.example.xlwisschool.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.example.xlwisschool.R;

public class DialogUtil {
    public static Dialog dialog;

    public static void dismissDialog() {

        if (dialog != null) {
            dialog.cancel();
        }

    }

    public static DialogInterface.OnKeyListener keyListener = new BackKeyListener();

    public static void showDialog(Context context, View dialogContentView) {
        dialog = new Dialog(context, R.style.dialog);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dialogContentView, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(keyListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
