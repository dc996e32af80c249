/*
 * Receives the avatar download started by LoginTask, decodes the bytes into a bitmap and stores it
 * in preferences through the login activity. Failures are only logged.
 */
package com.example.xlwisschool.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class LoginHeadImageHandler extends AsyncHttpResponseHandler {
  final LoginTask loginTask;

  LoginHeadImageHandler(LoginTask loginTask) {
    this.loginTask = loginTask;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
      Throwable error) {
    Log.e("-------------------ee", "失败代码:"+statusCode);
    error.printStackTrace();
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    try {
      // Only status 200 is decoded; any other code that reaches onSuccess is logged and nothing is
      // stored.
      if (statusCode == 200 ) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        PrefsUtil.getInstance(loginTask.activity).setHeadImage(bitmap);
        System.out.println("result:" + new String(responseBody));
      } else{
        Log.e("-------------------ee", "错误代码:"+statusCode);
      }
      
      // Dismissed only on the success path; onFailure leaves the loading dialog as it is.
      LoadingDialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
