/*
 * Queries exchangeable prizes for PrizeActivity. changeBean goes to UserService.SendPrizeChange in
 * the background, and the result is stored in prizeResult as well as returned. On the UI thread a
 * non-empty list is shown through a fresh PrizeExchangeAdapter.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;

import com.example.xlwisschool.adapter.PrizeExchangeAdapter;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class PrizeQueryTask extends AsyncTask<String, Integer, PrizeChangeResult> {
	final PrizeActivity activity;

	PrizeQueryTask(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected PrizeChangeResult doInBackground(String... params) {
		activity.prizeResult = UserService.SendPrizeChange(activity.changeBean);
		return activity.prizeResult;
	}

	@Override
	protected void onPostExecute(PrizeChangeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ArrayList<PrizeBean> beans = result.data;
			// Each successful non-empty reply builds a new adapter, so the list shows only the
			// latest query; an empty or null list shows a no-results toast instead.
			if (beans != null && beans.size() > 0) {
				activity.prizeAdapter = new PrizeExchangeAdapter(activity, beans);
				activity.prizeList.setAdapter(activity.prizeAdapter);
			} else
				ToastUtil.showToast("对不起没有搜索到相应的数据", activity);
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		activity.loadingView.setVisibility(View.GONE);
		LoadingDialog.dismiss();
	}
}
