/*
 * Asks the server for the latest version in the background, then compares it with the installed
 * version code on the UI thread. A newer server build opens the update dialog through the owning
 * UpdateChecker. Otherwise the server's message is shown unless force is "1". The loading dialog
 * is dismissed after the check.
 */
package com.example.xlwisschool.util;

import android.os.AsyncTask;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.model.out.UpdataResult;
import com.example.xlwisschool.service.UserService;

class CheckUpdateTask extends AsyncTask<String, Void, UpdataResult> {
    final UpdateChecker checker;
    SchoolPara para;
    String force = null;

    public CheckUpdateTask(UpdateChecker checker, SchoolPara para, String force) {
        super();
        this.checker = checker;
        this.para = para;
        this.force = force;
    }

    protected UpdataResult doInBackground(String... params) {
        return UserService.ToolsUpdata(para);
    }

    @Override
    protected void onPostExecute(UpdataResult result) {
        super.onPostExecute(result);
        if (result.state.equals("1")) {
            int curUpdateVersion = InitApplication.create(UpdateChecker.context).getVersionCode(
                    UpdateChecker.context);
            int version = Integer.parseInt(result.data.innerversion);
            // Compares integer builds: installed 12 against a server innerversion of "13" opens
            // the dialog, while 13 against "13" does not.
            if (curUpdateVersion < version) {
                checker.showUpdateDialog(result.data.version, result.data.filesize,
                        result.data.update, result.data.download);
            } else {
                // With force "1", an up-to-date result shows nothing.
                if (!force.equals("1")) {
                    ToastUtil.showToast(result.msg, UpdateChecker.context);
                }
            }
        }
        LoadingDialog.dismiss();
    }
}
