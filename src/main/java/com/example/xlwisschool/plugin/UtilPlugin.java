/*
 * Cordova plugin that routes JavaScript actions to native work: dialling, opening the detail,
 * join, big-image and service screens, queueing an APK download, returning the last GPS fix and
 * sending a friend request. Most actions share the static SuspendableDelayThread.ready gate. They
 * call clearReady before acting and start a new SuspendableDelayThread(1000) afterwards, and a
 * call arriving while ready is false is dropped with no callback. The friend request runs on a
 * worker thread, stores its reply in invokeResult and posts a message to handler, which closes
 * LoadingDialog and shows the server's message.
 */
package com.example.xlwisschool.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.BitImageActivity;
import com.example.xlwisschool.activity.DetailActivity;
import com.example.xlwisschool.activity.JoinSendActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.UserHttpActivity;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.GpsPoint;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DownloadHelper;
import com.example.xlwisschool.util.GeoAddressResolver;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UtilPlugin extends CordovaPlugin {

	AddFriendBean addBean;
	InvokeResult invokeResult;
	private View showImgView;
	final String SUCCESS = "1";
	/**
	 * Replaced on every execute call; sendFriend's worker reads it only when its reply arrives, so
	 * it answers whichever callback was stored last.
	 */
	CallbackContext callbackContext;
	/**
	 * Message 1 marks an accepted friend request and 2 a rejected or missing reply; both first
	 * close the loading dialog.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingDialog.dismiss();
			switch (msg.what) {
			// Sent only after invokeResult was checked non-null, so msg can be read directly here.
			case 1:
				ToastUtil.showToast(invokeResult.msg, cordova.getActivity());
				break;
			case 2:
				// no result at all when the request failed
				if (invokeResult != null) {
					ToastUtil.showToast(invokeResult.msg, cordova.getActivity());
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		this.callbackContext = callbackContext;
		if(action.equals("callphone")){
			callPhone(args.get(0).toString());
			return true;
		}
		
		if(action.equals("gpspoint")) {
			// Synchronous: the GPS JSON is built and returned in the same call, without the ready
			// gate.
			callbackContext.success(getGPSPoint());
			return true;
		}
		
		if(action.equals("jumpservice")) {
			jumpService();
			return true;
		}
		
		if(action.equals("jumpdetail")) {
			// args[0] is the page URL and args[1] the id handed to DetailActivity.
			jumpActivity(args.get(0).toString(), args.get(1).toString());
			return true;
		}
		
		if(action.equals("downloadapk")) {
			downloadApk(args.get(0).toString());
			return true;
		}
		
		if(action.equals("bigimage")) {
			bigImage(args.get(0).toString());
			return true;
		}
		
		if(action.equals("jumpjoin")) {
			// Arguments are id, title and type in that order, matching the extras getid, gettitle
			// and gettype.
			jumpJoin(args.get(0).toString(), args.get(1).toString(), args.get(2).toString());
			return true;
		}
		
		if (action.equals("friendrequest")) {
			sendFriend(args.get(0).toString());
			return true;
		}
		
		return false;
	}
	
	public void showToast() {
		
	}
	
	public void sendFriend(final String userid) {
		if (SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			addBean = new AddFriendBean();
			// The sender is the user id stored in PrefsUtil, and status is always sent as "0".
			addBean.userid = PrefsUtil.getInstance(cordova.getActivity()).getUserId();
			addBean.friend = userid;
			addBean.status = "0";
			new Thread() {
				public void run() {
					// Network call on the worker thread; the reply is kept in the shared
					// invokeResult field for handler to read.
					invokeResult = UserService.SendAddFriend(addBean);
					if (invokeResult == null) {
						handler.sendEmptyMessage(2);
					} else {
						if (invokeResult.state.equals(SUCCESS)) {
							handler.sendEmptyMessage(1);
							// JavaScript is told success with the string "1" only; on failure its
							// callback is never called.
							callbackContext.success(SUCCESS);
						} else {
							handler.sendEmptyMessage(2);
						}
					}
				};
			}.start();
			
			// The delay thread starts as soon as the worker is launched, not when the reply comes
			// back.
			new SuspendableDelayThread(1000).start();
		}
	}

	public void downloadApk(String url) {
		if (SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			new DownloadHelper().enqueueDownload(cordova.getActivity(), url);
			new SuspendableDelayThread(1000).start();
		}
	}
	
	public void bigImage(String url) {
		if (SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			Log.e("--------------------ee", "url:" + url);
			Intent intent = new Intent(cordova.getActivity(), BitImageActivity.class);
			// The image URL travels under the extra key "title".
			intent.putExtra("title", url);
			cordova.getActivity().startActivity(intent);
			
			new SuspendableDelayThread(1000).start();
		}
	}

	public void jumpJoin(String id, String title, String type) {
		if (SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			Intent intent = new Intent(cordova.getActivity(), JoinSendActivity.class);
			intent.putExtra("getid", id);
			intent.putExtra("gettitle", title);
			intent.putExtra("gettype", type);
			cordova.getActivity().startActivity(intent);
			
			new SuspendableDelayThread(1000).start();
		}
	}

	//跳转到详情页
	public void jumpActivity(String url, String id) {
		if (SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			Intent intent = new Intent(cordova.getActivity(), DetailActivity.class);
			intent.putExtra("geturl", url);
			intent.putExtra("_id", id);
			cordova.getActivity().startActivity(intent);
			
			new SuspendableDelayThread(1000).start();
		}
	}
	
	public void jumpService() {
		Intent intent = new Intent(cordova.getActivity(), UserHttpActivity.class);
		((Activity)cordova).startActivity(intent);
	}
	
	public static String getGPSPoint() {
		GpsPoint point = new GpsPoint();
		// With no location yet the coordinates stay at GpsPoint's defaults, while the address is
		// still filled in; pointX carries latitude and pointY longitude.
		if (MainActivity.location != null) {
			point.pointX = MainActivity.location.getLatitude();
			point.pointY = MainActivity.location.getLongitude();
		}
		point.detailAddress = GeoAddressResolver.address;
		Log.e("-f------------------ee", JsonUtil.toJson(point).toString());
		return JsonUtil.toJson(point).toString();
	}
	
	//拨打电话
	public void callPhone(String phone) {
		if (SuspendableDelayThread.ready) {
			SuspendableDelayThread.clearReady();
			// An empty number shows a toast instead of dialling; the gate is still cleared and the
			// delay thread still started.
			if (phone.length() != 0) {
				Intent intentPhone = new Intent();
				intentPhone.setAction(Intent.ACTION_CALL);
				// ACTION_CALL with a tel: URI places the call directly instead of opening the
				// dialer.
				intentPhone.setData(Uri.parse("tel:" + phone));
				((Activity)cordova).startActivity(intentPhone);
			} else {
				ToastUtil.showToast("电话号码不存在", cordova.getActivity());
			}
			
			new SuspendableDelayThread(1000).start();
		}
	}

}
