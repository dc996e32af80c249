/*
 * Dispatches the main screen's background events on the UI thread, keyed by msg.what. Banner ticks
 * (1) move the gallery, and a located city (10) updates the label and requests a GPS point. A
 * location fix (20) starts reverse geocoding, 50 refreshes the unread state and reschedules the
 * refresh timer, and 51 shows or hides the new-message marker from the last unread result.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.location.BDLocation;
import com.example.xlwisschool.plugin.UtilPlugin;
import com.example.xlwisschool.util.GeoAddressResolver;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.ToastUtil;

class MainMessageHandler extends Handler {
  final MainActivity activity;

  MainMessageHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        activity.gallery.setSelection(msg.getData().getInt("pos"));
        break;
      case 10:
        MainActivity.currentCity = (String) msg.obj;
        ToastUtil.showToast("定位到当前城市:"+MainActivity.currentCity, activity);
        activity.cityText.setText((String) msg.obj);
        UtilPlugin.getGPSPoint();
        break;
      case 20:
        MainActivity.location = (BDLocation) msg.obj;
        // A new resolver is created for each fix and given the activity's handler for its reply.
        activity.addressResolver = new GeoAddressResolver(activity,activity.handler);
        activity.addressResolver.reverseGeocode(MainActivity.location.getLatitude(), MainActivity.location.getLongitude());
        
        break;
      case 50:
        activity.loadUnreadState();
        synchronized(activity.refreshTask){
          if(activity.refreshTask!=null){
            activity.refreshTask.cancel();
            // The old task is cancelled and a fresh one created because a cancelled TimerTask
            // cannot be scheduled again.
            activity.refreshTask = MessageTimerTask.create(activity.handler);
          }
        }
        if(activity.refreshTimer!=null && activity.refreshTask!=null){
          activity.refreshTimer.schedule(activity.refreshTask, 5000);
        }
        break;
        case 51:
          if(activity.invokeResult.state.equals("1")){
            activity.newMsgText.setVisibility(View.VISIBLE);
          }else{
            activity.newMsgText.setVisibility(View.GONE);
          }
      default:
        break;
    }
  }

}
