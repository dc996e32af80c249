/*
 * Handles the countdown tick, message 50, by showing secondsLeft. While 1 to 14 seconds remain it
 * schedules the next tick, it ignores a tick after a reset to 15, and otherwise it ends the
 * recording. Example: the ticks show 14s down to 1s, and the tick showing 0s finishes the
 * recording.
 */
package com.example.xlwisschool.ui;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.ToastUtil;

class RecordTimerHandler extends Handler {
    final RecordButton owner;

    RecordTimerHandler(RecordButton recordButton)
    {
        super();
        owner = recordButton;
    }

    public void handleMessage(Message msg){
	super.handleMessage(msg);
	switch(msg.what){
	case 50:	//倒计时消息
		owner.timeText.setText(new StringBuilder(String.valueOf(RecordButton.secondsLeft)).append("s").toString());
		if((RecordButton.secondsLeft > 0) && (RecordButton.secondsLeft < 15)){
			// Holds the shared Timer while the next task is created and scheduled.
			synchronized (RecordButton.timer) {
				owner.scheduleCountdown();
			}
		} else if(RecordButton.secondsLeft == 15) {
//			已经取消录音，而定时器任务却又执行了
		} else {	//当录音剩余时间不大于0时则录音结束
			RecordButton.secondsLeft = 15;
			owner.finishRecording();
			ToastUtil.showToast("对不起,录音时间过长,录音结束!", owner.context);
		}
		
		if (RecordButton.secondsLeft < 6) {
			owner.timeIcon.setBackgroundResource(R.drawable.time_icon_p);
		}
		break;
	default:
		break;
	}
}
}
