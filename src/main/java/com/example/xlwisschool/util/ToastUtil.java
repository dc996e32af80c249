/*
 * Shows toasts through one reused custom-layout Toast once initToast has run, and falls back to a
 * plain system toast before that. Repeated calls change the text and show the same Toast object
 * again rather than creating new ones.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.WelcomeActivity;

public class ToastUtil {

    private static Toast toast;
    private static TextView toastContent;

    public static void initToast(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        toastContent = (TextView) view.findViewById(R.id.toast_content_tv);
        toast = new Toast(context);
        view.setLayoutParams(new RelativeLayout.LayoutParams(100, 40));
        toast.setView(view);
    }

    public static  void showToast(String string, Context context) {
    	
        if (toastContent == null) {
          Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
            return;
        }
        
        synchronized (toastContent) {
	        if (toast != null) {
	
	            toastContent.setText(string);
	            // A height of 0 is replaced by 200 in WelcomeActivity itself, giving an offset of
	            // 50 pixels; a height of 1920 would place the toast 480 pixels above the bottom.
	            if (WelcomeActivity.screenHeight == 0) {
	            	WelcomeActivity.screenHeight = 200;
	            }
	            toast.setGravity(Gravity.BOTTOM, 0, WelcomeActivity.screenHeight/4);
	            toast.setDuration(Toast.LENGTH_SHORT);
	            toast.show();
	        } else {
	            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	        }
        }
    }
}
