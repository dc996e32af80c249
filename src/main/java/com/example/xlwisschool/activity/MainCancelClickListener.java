/*
 * Cancel button for a dialog managed by DialogUtil: a click dismisses that dialog and nothing
 * else. The MainActivity reference is never read.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

/**
 * Only closes the dialog. No cache is touched here.
 */
class MainCancelClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainCancelClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DialogUtil.dismissDialog();
    
  }

}
