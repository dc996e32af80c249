/*
 * Handles the group chat screen's results on the UI thread. Worker threads and tasks store their
 * results in ChatGroupActivity fields (chatResult, chatMsgResult, invokeResult, groupAndChild) and
 * then post a what code. Each case here reads those fields, so a field must be written before its
 * code is sent. Incoming history arrives as 99, a sent message as 1, a finished poll as 5, a
 * member to add as 80 and the join outcome as 200 or 201, while 50 reschedules the refresh timer.
 * chatInfos is the list behind chatAdapter, and memberItems, memberIds and personText are updated
 * together when a member joins.
 */
package com.example.xlwisschool.activity;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.xlwisschool.adapter.GroupChatAdapter;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.bean.DiscussItem;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.util.CommonUtil;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class GroupMessageHandler extends Handler {

        final ChatGroupActivity activity;

        GroupMessageHandler(ChatGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // LoadHistoryThread posts 99 with the received rows. The adapter is created on
                // first use; later messages only refresh it.
                case 99:
                    // msg.obj must be an ArrayList<ChatInfo>. An empty list, posted when the poll
                    // had no data, still creates or refreshes the adapter.
                    activity.chatInfos.addAll((ArrayList<ChatInfo>) msg.obj);
                    if (activity.chatAdapter == null) {
                        activity.chatAdapter = new GroupChatAdapter(activity,
                                activity.chatInfos);
                        activity.chatList.setAdapter(activity.chatAdapter);
                    } else {
                        activity.chatAdapter.notifyDataSetChanged();
                    }
                    break;
                // SendGroupChatTask posts 1 with its message type string once the server accepts a
                // message: "1" voice, "0" text, "2" image. The bubble is built locally, and for
                // voice and image the row is saved with the server's chatResult.data as mesay.
                case 1:
                    synchronized (msg.obj) {
                        activity.chatInfo = new ChatInfo();
                        activity.contentValues = new ContentValues();
                        if (msg.obj.toString().equals("1")) {
                            activity.chatInfo.content = "语音文件";
                            activity.chatInfo.path = ChatGroupActivity.recordingPath;
                            activity.chatInfo.status = "1";
                            activity.chatInfo.request = "0";
                            activity.chatInfo.selfImag = "0";
                            activity.contentValues.put("type", "1");
                            activity.contentValues.put("mesay",
                                    activity.chatResult.data);
                        } else if (msg.obj.toString().equals("0")) {
                            // The text is read from contentEdit before the field is cleared below;
                            // clearing first would store an empty message.
                            activity.chatInfo.content = activity.contentEdit
                                    .getText().toString();
                            activity.chatInfo.path = "";
                            activity.chatInfo.status = "0";
                            activity.chatInfo.request = "0";
                            activity.chatInfo.selfImag = "0";
                            activity.contentValues.put("type", "0");
                            activity.contentValues.put("mesay",
                                    activity.chatInfo.content);
                        } else if (msg.obj.toString().equals("2")) {
                            activity.chatInfo.content = "图片文件";
                            activity.chatInfo.netpath = activity.chatResult.data;
                            // The bubble shows the local tempFile path, netpath keeps the server
                            // path, and tempPaths records each local copy.
                            activity.chatInfo.path = activity.tempFile
                                    .getAbsolutePath();
                            activity.tempPaths
                                    .add(activity.chatInfo.path);
                            activity.chatInfo.status = "2";
                            activity.chatInfo.request = "0";
                            activity.chatInfo.selfImag = "1";
                            activity.contentValues.put("type", "2");
                            activity.contentValues.put("mesay",
                                    activity.chatResult.data);
                        }
                        // Any other type string leaves the bubble with default fields and the row
                        // without type and mesay.
                        activity.chatInfo.head_img = "";
                        activity.chatInfos.add(activity.chatInfo);
                        if (activity.chatAdapter == null) {
                            activity.chatAdapter = new GroupChatAdapter(activity,
                                    activity.chatInfos);
                            activity.chatList.setAdapter(activity.chatAdapter);
                        } else {
                            activity.chatAdapter.notifyDataSetChanged();
                        }
                        activity.contentEdit.setText("");
                        Log.e("---------------ee", "消息发送成功");
                        ToastUtil.showToast("信息发送成功", activity);
                        // The row is keyed by the user's own id, with the group id in the friend
                        // column, and stamped with the current time.
                        activity.contentValues.put("userid", activity.userId);
                        activity.contentValues
                                .put("friend", activity.discussGroup.group_id);
                        activity.contentValues.put("gettime",
                                CommonUtil.getCurrentTime());
                        // headImage holds the logged-in user's head image.
                        // head_img is stored only when that value is non-empty.
                        activity.headImage = PrefsUtil.getInstance(activity)
                                .getLoginInfo().head_image;
                        if (activity.headImage != null
                                && !activity.headImage.equals("")) {
                            activity.contentValues.put("head_img",
                                    activity.headImage);
                        }
                        DbOperations.getInstance();
                        DbOperations.insertRow(activity,
                                AppConfig.chatGroupDbName, activity.contentValues);
                    }
                    break;
                // SendGroupMsgThread posts 5 only when its poll returned a result. A state of "0"
                // skips the history load; any other state starts LoadHistoryThread, which answers
                // with 99.
                case 5:
                    if (!activity.chatMsgResult.state.equals("0")) {
                        new LoadHistoryThread(this).start();
                    }
                    break;
                case 50:
                    activity.startPolling();
                    // A java.util.TimerTask cannot be scheduled again once it has been scheduled
                    // or cancelled, so the old task is cancelled and a new one is created before
                    // the 5 second delay (5 * 1000 ms) is set.
                    if (activity.refreshTask != null) {
                        activity.refreshTask.cancel();
                        activity.refreshTask = MessageTimerTask
                                .create(activity.handler);
                    }
                    activity.timer.schedule(activity.refreshTask, 5 * 1000);
                    break;
                case 80:
                    // msg.obj must be a GroupAndChildBean. alreadyMember is set when any
                    // memberItems userid matches.
                    activity.groupAndChild = (GroupAndChildBean) msg.obj;
                    activity.alreadyMember = false;
                    for (DiscussItem dis : ChatGroupActivity.memberItems) {
                        Log.e("----------eee", "dis.userid:" + dis.userid);
                        if (dis.userid.equals(activity.groupAndChild.moreinfo.userid)) {
                            activity.alreadyMember = true;
                            break;
                        }
                    }

                    // A duplicate only shows a toast. Otherwise JoinGroupThread sends the request
                    // and answers with 200 or 201.
                    if (activity.alreadyMember) {
                        ToastUtil.showToast("对不起不能重复添加数据", activity);
                    } else {
                        new JoinGroupThread(this).start();
                    }
                    break;
                // JoinGroupThread posts 200 when the server replied. State "1" means the member
                // was added, state "0" shows the server message, and any other state does nothing.
                case 200:
                    if (activity.invokeResult.state.equals("1")) {

                        activity.discussItem = new DiscussItem();

                        // The display name uses the remark when it is set and falls back to the
                        // contact's own name when the remark is null or empty.
                        if (activity.groupAndChild.remark != null
                                && !activity.groupAndChild.remark.equals("")) {
                            activity.discussItem.name = activity.groupAndChild.remark;
                        } else {
                            activity.discussItem.name = activity.groupAndChild.moreinfo.name;
                        }
                        activity.discussItem.userid = activity.groupAndChild.moreinfo.userid;
                        activity.discussItem.username = activity.groupAndChild.moreinfo.name;
                        activity.discussItem.shool = activity.groupAndChild.moreinfo.shool;
                        ChatGroupActivity.memberItems.add(activity.discussItem);
                        // memberIds and the member line are rebuilt from the whole list, so the
                        // next poll from SendGroupMsgThread includes the new member. Each name, or
                        // the username when the name is empty, is followed by a comma: members A
                        // and B give "A,B,".
                        activity.nameBuilder = new StringBuilder();
                        activity.memberIds = new String[ChatGroupActivity.memberItems
                                .size()];
                        for (int i = 0; i < ChatGroupActivity.memberItems.size(); i++) {
                            activity.memberIds[i] = ChatGroupActivity.memberItems.get(i).userid;
                            Log.e("-------------------eee", "昵称:"
                                    + ChatGroupActivity.memberItems.get(i).name);
                            if (ChatGroupActivity.memberItems.get(i).name != null
                                    && !ChatGroupActivity.memberItems.get(i).name
                                    .equals("")) {
                                activity.nameBuilder.append(ChatGroupActivity.memberItems
                                        .get(i).name + ",");
                            } else {
                                activity.nameBuilder
                                        .append(ChatGroupActivity.memberItems
                                                .get(i).username + ",");
                            }
                        }
                        activity.personText.setText(activity.nameBuilder
                                .toString());
                    } else {
                        if (activity.invokeResult.state.equals("0")) {
                            ToastUtil.showToast(activity.invokeResult.msg,
                                    activity);
                        }
                    }
                    break;
                // 201 means SendGroupInto returned null, as reported by JoinGroupThread.
                case 201:
                    ToastUtil.showToast("对不起添加组员失败", activity);
                    break;
                default:
                    break;
            }
        }
    }
