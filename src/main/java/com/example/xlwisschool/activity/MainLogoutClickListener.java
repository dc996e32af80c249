/*
 * Logs the user out from the main screen. It clears the logged-in flag in both the activity and
 * preferences, drops the stored and cached head image, resets the avatar to the default icon,
 * closes the open dialog and replaces the main screen with LoginActivity.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.PrefsUtil;

class MainLogoutClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainLogoutClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.loggedIn=false;
    activity.headImage.setBackgroundResource(R.drawable.login_icon);
    PrefsUtil.getInstance(activity).setLogin(false);
    PrefsUtil.getInstance(activity).clearHeadImage();
    MainActivity.headBitmap=null;
    DialogUtil.dismissDialog();
    activity.intent= new Intent(activity,LoginActivity.class);
    activity.startActivity(activity.intent);
    activity.finish();
  }

}
