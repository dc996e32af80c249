/*
 * Runs the login request in the background. On state "1" it stores the returned user data in
 * preferences, hides the keyboard and replaces the login screen with MainActivity. A non-empty
 * head_image URL also starts an asynchronous avatar download handled by LoginHeadImageHandler,
 * which runs alongside the screen switch. On failure only the server message is shown.
 */
package com.example.xlwisschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;

class LoginTask extends AsyncTask<String, Integer, LoginResult> {
  final LoginActivity activity;

  LoginTask(LoginActivity activity) {
    this.activity = activity;
  }
  @Override
  protected LoginResult doInBackground(String... params) {
    return UserService.SendLandLogin(activity.loginRequest);
  }

  @Override
  protected void onPostExecute(LoginResult result) {
    super.onPostExecute(result);
    // Dismissed before the result is checked, so the dialog closes on both branches.
    LoadingDialog.dismiss();

    if(result.state.equals("1")){
      Log.e("-----------------eee", "head_image:"+result.data.head_image);
        if(result.data.head_image!=null && !result.data.head_image.equals("")){
          loadHeadImage(result.data.head_image);
        }
        PrefsUtil.getInstance(activity).setUsername(activity.username);
        PrefsUtil.getInstance(activity).setUserId(result.data.userid);
        PrefsUtil.getInstance(activity).setUserSchool(result.data.shool);
        PrefsUtil.getInstance(activity).setLogin(true);
        PrefsUtil.getInstance(activity).setLoginInfo(result.data);
        // The keyboard is hidden through the focused view's window token before the screen is
        // left.
        activity.inputManager= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.inputManager.hideSoftInputFromWindow(activity.focusView.getWindowToken(),0);
        activity.intent=new Intent(activity,MainActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
  }
  
  /**
   * Fires a GET with a new client on each call; the handler holds this task so it can reach the
   * activity for preferences.
   */
  public void loadHeadImage(String imageUrl){
    AsyncHttpClient client = new AsyncHttpClient();
    client.get(imageUrl, new LoginHeadImageHandler(this));
  }
}
