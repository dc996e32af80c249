/*
 * Turns a finished recording into a voice chat message. When the record button reports a click, it
 * stops the countdown, resets secondsLeft to 15, reads the file at ChatActivity.recordingPath and
 * passes its base64 text to sendMessage. The path argument is never used.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.ui.RecordButton;
import com.example.xlwisschool.ui.RecordFinishListener;
import com.example.xlwisschool.util.JsonUtil;

import java.io.File;

class ChatRecordFinishListener implements RecordFinishListener {

	final ChatActivity activity;

	ChatRecordFinishListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(String path) {
		// 录音结束后开始发送语音消息
		if (RecordButton.getIsClick()) {
			if (RecordButton.timerTask != null) {
				RecordButton.timerTask.cancel();
			}
			RecordButton.secondsLeft = 15;
			ChatActivity.recordingFile = new File(ChatActivity.recordingPath);
			// The recording at recordingPath is sent as base64 text with type "1".
			String contentString = JsonUtil.encodeFileToBase64(ChatActivity.recordingFile.getAbsolutePath());
			activity.sendMessage("1", contentString);
		}
	}

}
