package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

/**
 * Only closes the dialog. No cache is touched here.
 */
class MainCacheClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainCacheClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    DialogUtil.dismissDialog();
    
  }

}
