/*
 * Handles chat-screen messages on the UI thread, reading and writing ChatActivity's fields
 * throughout. What 50 reloads the history and schedules the next 5 s poll. What 1 appends the
 * message the user just sent and stores it in the chat table. What 5 appends messages received
 * from the friend and stores them in one batch. Fields such as chatResult, msgResult and picFile
 * must be set before the message is posted; sent rows keep text in "mesay", received rows in
 * "yousay", and "type" follows status: 0 text, 1 voice, 2 image.
 */
package com.example.xlwisschool.activity;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.xlwisschool.adapter.ChatAdapter;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.FileUtils;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

//交互消息处理器
	class ChatHandler extends Handler {

		final ChatActivity activity;

		ChatHandler(ChatActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message kinds are told apart by what; any other value is ignored.
			switch (msg.what) {
			case 50:
				// 刷新显示数据
				activity.loadHistory();
				// 5s后再次发送轮询消息
				if (activity.pollTask != null) {
					// A TimerTask that was scheduled or cancelled cannot be scheduled again, so a
					// fresh one is built before rescheduling.
					activity.pollTask.cancel();
					activity.pollTask = MessageTimerTask.create(activity.handler);
				}
				// This is a one-shot delay of 5000 ms, so polling goes on only because each 50
				// schedules the next.
				activity.timer.schedule(activity.pollTask, 5 * 1000);
				break;
			// msg.obj names the kind just sent ("0", "1" or "2"); any other value still adds an
			// entry and a row with only the common fields filled.
			case 1:
				// 发送消息结束
				activity.chatInfo = new ChatInfo();
				activity.contentValues = new ContentValues();
				// For voice, the list shows the local recording at recordingPath, and the server reply
				// data is stored as mesay.
				if (msg.obj.toString().equals("1")) {// 语音消息
					activity.chatInfo.content = "语音文件";
					activity.chatInfo.path = ChatActivity.recordingPath;
					activity.chatInfo.status = "1";
					activity.chatInfo.request = "0";
					activity.chatInfo.selfImag = "0";
					activity.contentValues.put("type", "1");
					activity.contentValues.put("mesay", activity.chatResult.data);
				} else if (msg.obj.toString().equals("0")) {// 文字消息
					// The text is read here, before the input box is cleared further down.
					activity.chatInfo.content = activity.inputEdit.getText().toString();
					activity.chatInfo.path = "";
					activity.chatInfo.status = "0";
					activity.chatInfo.request = "0";
					activity.chatInfo.selfImag = "0";
					activity.contentValues.put("type", "0");
					activity.contentValues.put("mesay", activity.chatInfo.content);
				} else if (msg.obj.toString().equals("2")) {// 图片消息
					activity.chatInfo.content = activity.chatResult.data;
					Log.e("----------------eee", "图片url:" + activity.chatResult.data);
					activity.chatInfo.netpath = activity.chatResult.data;
					// The list shows the local picture file, while the row stores the server URL
					// in mesay.
					activity.chatInfo.path = activity.picFile.getAbsolutePath();// 本地路径
					activity.tempPaths.add(activity.chatInfo.path);
					activity.chatInfo.status = "2";
					activity.chatInfo.request = "0";
					// selfImag is "1" only for images this user sent.
					activity.chatInfo.selfImag = "1";
					activity.contentValues.put("type", "2");
					activity.contentValues.put("mesay", activity.chatResult.data);
				}
				// Own entries carry no head image; the stored row gets the login head image
				// instead, when it is non-empty.
				activity.chatInfo.head_img = "";
				activity.chatInfos.add(activity.chatInfo);
				// The adapter is made on the first entry; after that it wraps the same chatInfos
				// list, so a notify is enough.
				if (activity.chatAdapter == null) {
					activity.chatAdapter = new ChatAdapter(activity, activity.chatInfos);
					activity.chatList.setAdapter(activity.chatAdapter);
				} else {
					activity.chatAdapter.notifyDataSetChanged();
				}

				// Cleared only after the text branch has copied it.
				activity.inputEdit.setText("");
				Log.e("---------------ee", "消息发送成功");
				ToastUtil.showToast("信息发送成功", activity);

				// 保存内容到数据库
				activity.contentValues.put("userid", activity.userId);
				activity.contentValues.put("friend", activity.friendId);
				activity.contentValues.put("gettime", CommonUtil.getCurrentTime());
				activity.headImage = PrefsUtil.getInstance(activity).getLoginInfo().head_image;
				if (activity.headImage != null && !activity.headImage.equals("")) {
					activity.contentValues.put("head_img", activity.headImage);
				}
				DbOperations.getInstance();
				DbOperations.insertRow(activity, AppConfig.chatDbName, activity.contentValues);
				break;
			case 5:
				// 获取对方接受过来的消息
				if (!activity.msgResult.state.equals("0")) {
					if (activity.msgResult.data != null) {
						// Cleared so the insert below writes only this batch.
						activity.contentValuesList.clear();
						for (int i = 0; i < activity.msgResult.data.size(); i++) {
							activity.contentBean = activity.msgResult.data.get(i);
							activity.chatInfo = new ChatInfo();
							activity.contentValues = new ContentValues();
							if (activity.contentBean.status.equals("1")) {// 语音消息
								activity.chatInfo.content = "语音文件";
								activity.chatInfo.selfImag = "0";
								activity.chatInfo.request = "1";

								// index grows once per voice message, giving each file its own
								// name: with index 2 before, the file is zhihui3.amr at the
								// external storage root.
								activity.index++;
								activity.voicePath = Environment.getExternalStorageDirectory().getAbsolutePath();
								activity.voicePath += "/zhihui" + activity.index + ".amr";
								Log.e("-------------ee", "保存路径:" + activity.voicePath);
								// If decoding or writing fails, the path is still used for the
								// list; only imagePaths skips it. The row keeps the server's URL.
								try {
									FileUtils.writeBase64ToFile(activity.contentBean.content, activity.voicePath);
									activity.imagePaths.add(activity.voicePath);
								} catch (Exception e) {
									e.printStackTrace();
								}
								activity.chatInfo.path = activity.voicePath;

								activity.contentValues.put("type", "1");
								activity.contentValues.put("yousay", activity.contentBean.path);
							} else if (activity.contentBean.status.equals("0")) {// 文字消息
								activity.chatInfo.content = activity.contentBean.content;
								activity.chatInfo.selfImag = "0";
								activity.chatInfo.request = "1";

								activity.contentValues.put("type", "0");
								activity.contentValues.put("yousay", activity.chatInfo.content);
							} else if (activity.contentBean.status.equals("2")) {// 图片消息
								activity.chatInfo.content = "图片文件";
								// Received images use the server's content value as the path, not
								// a local file.
								activity.chatInfo.path = activity.contentBean.content;
								activity.chatInfo.selfImag = "0";
								activity.chatInfo.request = "1";

								activity.contentValues.put("type", "2");
								activity.contentValues.put("yousay", activity.contentBean.content);
							}
							activity.chatInfo.head_img = activity.contentBean.head_img;
							// status is copied from the server even when it matched none of the
							// three branches.
							activity.chatInfo.status = activity.contentBean.status;
							activity.chatInfos.add(activity.chatInfo);

							activity.contentValues.put("userid", activity.userId);
							activity.contentValues.put("friend", activity.friendId);
							// Only received rows store the friend's name.
							activity.contentValues.put("fname", activity.friendName);
							activity.contentValues.put("gettime", CommonUtil.getCurrentTime());
							activity.contentValues.put("head_img", activity.contentBean.head_img);
							activity.contentValuesList.add(activity.contentValues);
						}
						// An empty data list skips the insert.
						if (activity.contentValuesList.size() > 0) {
							DbOperations.getInstance();
							DbOperations.insertAll(AppConfig.chatDbName, activity, activity.contentValuesList);
						}
					}
					// The list is refreshed even when data is null.
					if (activity.chatAdapter == null) {
						activity.chatAdapter = new ChatAdapter(activity, activity.chatInfos);
						activity.chatList.setAdapter(activity.chatAdapter);
					} else {
						activity.chatAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	}
