/*
 * Group-chat voice path: the record button calls onRecordFinished when a recording ends, and this
 * listener turns the file into base64 message text. It reads ChatGroupActivity's static
 * recordingPath rather than the path argument, so that field must name the finished file before
 * the callback fires. The RecordButton fields are static, so the timer cancel and the reset here
 * affect every record button.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.ui.RecordButton;
import com.example.xlwisschool.ui.RecordFinishListener;
import com.example.xlwisschool.util.JsonUtil;

import java.io.File;

/**
 * Sends the finished recording as a type "1" group message.
 */
class GroupRecordFinishListener implements RecordFinishListener {

        final ChatGroupActivity activity;

        GroupRecordFinishListener(ChatGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRecordFinished(String path) {

            // Acts only when the button reports a click. It stops the countdown and resets
            // secondsLeft to 15 for the next recording.
            if (RecordButton.getIsClick()) {
                if (RecordButton.timerTask != null) {
                    RecordButton.timerTask.cancel();
                }
                RecordButton.secondsLeft = 15;

                // The file named by recordingPath is read and base64-encoded into the message
                // text.
                ChatGroupActivity.recordingFile = new File(ChatGroupActivity.recordingPath);

                String contentString = JsonUtil
                        .encodeFileToBase64(ChatGroupActivity.recordingFile
                                .getAbsolutePath());
                // sendText gets the type and the encoded text; this listener does not delete the
                // recording file.
                activity.sendText("1", contentString);
            }

        }
    }
