/*
 * Fetches the school list for the join form and splits the returned data with CommonUtil.splitCsv
 * into the activity's school names. The first name is then preselected in the school view.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class SchoolLoadTask extends AsyncTask<String, Integer, CityResult> {
  final JoinSendActivity activity;

  SchoolLoadTask(JoinSendActivity activity) {
    this.activity = activity;
  }
  @Override
  protected CityResult doInBackground(String... arg0) {
    return UserService.SendSchool(activity.schoolPara);
  }

  @Override
  protected void onPostExecute(CityResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      ToastUtil.showToast("获取高校数据成功", activity);
      activity.schoolNames = CommonUtil.splitCsv(result.data);
      // A null or empty split leaves the school view's text unchanged, even though the success
      // toast has already been shown.
      if(activity.schoolNames!=null && activity.schoolNames.length>0){
        activity.schoolView.setText(activity.schoolNames[0]);
      }
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    LoadingDialog.dismiss();
  }
}
