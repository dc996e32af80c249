package com.example.xlwisschool.activity;

import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.PrefsUtil;

/**
 * Fetches messages for the current group and its memberIds. It posts 5 only when a result came
 * back, so a null result never triggers a history load.
 */
class SendGroupMsgThread extends Thread {

        final ChatGroupActivity activity;

        SendGroupMsgThread(ChatGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.chatBeanCopy = new ChatBean();
            activity.chatBeanCopy.userid = PrefsUtil.getInstance(
                    activity).getUserId();
            activity.chatBeanCopy.friends = activity.memberIds;
            activity.chatBeanCopy.group_id = activity.discussGroup.group_id;
            activity.chatMsgResult = GroupService
                    .SendGroupConMsg(activity.chatBeanCopy);
            if (activity.chatMsgResult != null) {
                activity.handler.sendEmptyMessage(5);
            }
        }
    }
