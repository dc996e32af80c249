/*
 * Turns the messages fetched by the last poll into chat bubbles and database rows, off the UI
 * thread. Each entry of chatMsgResult.data becomes a ChatInfo marked as received (request "1") and
 * a ContentValues row under yousay. The rows are written in one insertAll, and the bubbles are
 * posted to the handler as what 99. Voice clips arrive as Base64 and are first written to numbered
 * .amr files on external storage. GroupMessageHandler starts this thread on what 5 when the poll
 * state is not "0".
 */
package com.example.xlwisschool.activity;

import android.content.ContentValues;
import android.os.Environment;
import android.util.Log;

import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.FileUtils;

import java.util.ArrayList;

class LoadHistoryThread extends Thread {

        final GroupMessageHandler handler;

        LoadHistoryThread(GroupMessageHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // received is local, so each what 99 carries only this batch, and the handler appends
            // it to chatInfos.
            ArrayList<ChatInfo> received = new ArrayList<ChatInfo>();
            if (handler.activity.chatMsgResult.data != null) {
                // Code that synchronizes on the same list or entry waits until this batch has been
                // copied.
                synchronized (handler.activity.chatMsgResult.data) {
                    // contentValuesList is cleared so that insertAll writes only this poll's rows.
                    handler.activity.contentValuesList.clear();
                    for (int i = 0; i < handler.activity.chatMsgResult.data
                            .size(); i++) {
                        synchronized (handler.activity.chatMsgResult.data
                                .get(i)) {
                            handler.activity.contentBean = handler.activity.chatMsgResult.data
                                    .get(i);
                            handler.activity.chatInfo = new ChatInfo();
                            handler.activity.contentValues = new ContentValues();
                            // status selects the kind: "1" voice, "0" text, "2" image. Any other
                            // value gives a bubble with only head_image and status set, and a row
                            // without type or yousay.
                            if (handler.activity.contentBean.status.equals("1")) {
                                handler.activity.chatInfo.content = "语音文件";
                                handler.activity.chatInfo.selfImag = "0";
                                handler.activity.chatInfo.request = "1";
                                // voiceCount only grows, so each clip gets a new name. For example,
                                // a count of 3 gives <external storage>/zhihui3.amr.
                                handler.activity.voiceCount = handler.activity.voiceCount + 1;
                                handler.activity.voicePath = Environment
                                        .getExternalStorageDirectory()
                                        .getAbsolutePath();
                                handler.activity.voicePath = handler.activity.voicePath
                                        + "/zhihui"
                                        + handler.activity.voiceCount + ".amr";
                                Log.e("-------------ee", "保存路径:"
                                        + handler.activity.voicePath);
                                try {
                                    // The clip's path is added to picturePaths only when writing
                                    // succeeds. On an exception the trace is printed and the
                                    // bubble still points at voicePath.
                                    FileUtils.writeBase64ToFile(
                                            handler.activity.contentBean.content,
                                            handler.activity.voicePath);
                                    handler.activity.picturePaths
                                            .add(handler.activity.voicePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                handler.activity.chatInfo.path = handler.activity.voicePath;
                                handler.activity.contentValues.put("type", "1");
                                // For voice, the row stores the sender's path field, not the
                                // Base64 content.
                                handler.activity.contentValues.put("yousay",
                                        handler.activity.contentBean.path);
                            } else if (handler.activity.contentBean.status
                                    .equals("0")) {
                                handler.activity.chatInfo.content = handler.activity.contentBean.content;
                                handler.activity.chatInfo.selfImag = "0";
                                handler.activity.chatInfo.request = "1";
                                handler.activity.contentValues.put("type", "0");
                                handler.activity.contentValues.put("yousay",
                                        handler.activity.chatInfo.content);
                            } else if (handler.activity.contentBean.status
                                    .equals("2")) {
                                handler.activity.chatInfo.content = "图片文件";
                                // For images, the received content is used directly as the
                                // bubble's path and stored as yousay.
                                handler.activity.chatInfo.path = handler.activity.contentBean.content;
                                handler.activity.chatInfo.selfImag = "0";
                                handler.activity.chatInfo.request = "1";
                                handler.activity.contentValues.put("type", "2");
                                handler.activity.contentValues.put("yousay",
                                        handler.activity.contentBean.content);
                            }
                            // head_image comes from each sender, so received bubbles can show
                            // different avatars.
                            handler.activity.chatInfo.head_image = handler.activity.contentBean.head_image;
                            handler.activity.chatInfo.status = handler.activity.contentBean.status;
                            received.add(handler.activity.chatInfo);
                            // userid is the user's own id and friend is the group id, matching the
                            // rows GroupMessageHandler writes for sent messages, while fname keeps
                            // the sender's name.
                            handler.activity.contentValues.put("userid",
                                    handler.activity.userId);
                            handler.activity.contentValues.put("friend",
                                    handler.activity.discussGroup.group_id);
                            handler.activity.contentValues.put("fname",
                                    handler.activity.contentBean.name);
                            handler.activity.contentValues.put("gettime",
                                    CommonUtil.getCurrentTime());
                            handler.activity.contentValues.put("head_img",
                                    handler.activity.chatInfo.head_image);
                            handler.activity.contentValuesList
                                    .add(handler.activity.contentValues);
                        }
                    }
                    // Nothing is inserted when the batch is empty.
                    if (handler.activity.contentValuesList.size() > 0) {
                        DbOperations.getInstance();
                        DbOperations.insertAll(AppConfig.chatGroupDbName,
                                handler.activity, handler.activity.contentValuesList);
                    }
                }
            }
            // Posted outside the null check; what 99 adds the received rows on the UI thread.
            handler.activity.handler.obtainMessage(99, received).sendToTarget();
        }
    }
