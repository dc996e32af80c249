/*
 * Submits a prize exchange off the UI thread through UserService.SendChange, then toasts the
 * outcome and dismisses LoadingDialog on the UI thread.
 */
package com.example.xlwisschool.adapter;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class ExchangeTask extends AsyncTask<String, Integer, InvokeResult> {
	final PrizeExchangeAdapter adapter;

	ExchangeTask(PrizeExchangeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		// The execute arguments are ignored; the prize comes from adapter.pendingPrize, which must
		// be set before execute.
		return UserService.SendChange(adapter.pendingPrize);
	}
	
	@Override
	protected void onPostExecute(InvokeResult result){
		super.onPostExecute(result);
		parseResult(result);
	}
	
	private void parseResult(InvokeResult result){
		// result and its state must be non-null; "1" shows the fixed success text, anything else
		// shows the server's msg.
		if(result.state.equals("1")){
			ToastUtil.showToast("兑换成功", adapter.context);
			
		}else{
			
			ToastUtil.showToast(result.msg, adapter.context);
		}
		LoadingDialog.dismiss();
	}

}
