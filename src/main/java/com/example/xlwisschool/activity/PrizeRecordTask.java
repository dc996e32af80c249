/*
 * Fetches a batch of prize records. prizePara goes to UserService.SendPrizeRecode in the
 * background, and the result is kept in prizeResult. On the UI thread, non-empty data is handed to
 * appendPrizes and shown through the activity's PrizeAdapter over prizeList.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.PrizeAdapter;
import com.example.xlwisschool.bean.PrizeInfo;
import com.example.xlwisschool.model.out.PrizeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class PrizeRecordTask extends AsyncTask<String, Integer, PrizeResult> {

	final MyPrizeRecordActivity activity;

	PrizeRecordTask(MyPrizeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected PrizeResult doInBackground(String... params) {
		activity.prizeResult = UserService.SendPrizeRecode(activity.prizePara);
		return activity.prizeResult;
	}

	@Override
	protected void onPostExecute(PrizeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ArrayList<PrizeInfo> infos = result.data;
			if (infos != null && infos.size() > 0) {
				activity.appendPrizes(infos);
				// Once the adapter exists it is only told that its data changed, rather than
				// rebuilt and reattached.
				if (activity.adapter != null)
					activity.adapter.notifyDataSetChanged();
				else {
					activity.adapter = new PrizeAdapter(activity, activity.prizeList);
					activity.listView.setAdapter(activity.adapter);
				}
			} else {
				// An empty batch on success means there are no more records to show.
				ToastUtil.showToast("没有更多记录", activity);
			}
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		activity.loadingView.setVisibility(View.INVISIBLE);
		// finishLoading runs on every outcome, so the activity leaves its loading state whether or
		// not records arrived.
		activity.finishLoading();
		LoadingDialog.dismiss();
	}
}
