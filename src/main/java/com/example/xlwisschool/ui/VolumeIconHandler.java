/*
 * Sets the recording image to the volume icon whose index arrives as msg.what.
 */
package com.example.xlwisschool.ui;

import android.os.Handler;
import android.os.Message;

class VolumeIconHandler extends Handler {
    
	public void handleMessage(Message msg) {

	RecordButton.backgroundImage.setBackgroundResource(RecordButton.volumeIcons[msg.what]);
}
}
