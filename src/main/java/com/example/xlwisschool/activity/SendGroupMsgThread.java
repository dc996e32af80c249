/*
 * Polls the server for new group messages off the UI thread. A ChatBean with the user's own id,
 * memberIds as friends and the group id is sent through SendGroupConMsg. A non-null reply is kept
 * in chatMsgResult and announced with what 5; a null reply posts nothing.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.PrefsUtil;

class SendGroupMsgThread extends Thread {

        final ChatGroupActivity activity;

        SendGroupMsgThread(ChatGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.pollChatBean = new ChatBean();
            activity.pollChatBean.userid = PrefsUtil.getInstance(
                    activity).getUserId();
            activity.pollChatBean.friends = activity.memberIds;
            activity.pollChatBean.group_id = activity.discussGroup.group_id;
            activity.chatMsgResult = GroupService
                    .SendGroupConMsg(activity.pollChatBean);
            if (activity.chatMsgResult != null) {
                activity.handler.sendEmptyMessage(5);
            }
        }
    }
