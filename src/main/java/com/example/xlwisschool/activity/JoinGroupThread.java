/*
 * Sends the add-member request off the UI thread after GroupMessageHandler's what 80 finds no
 * duplicate. The user id from groupAndChild and the current group id go into comBean. The reply is
 * kept in invokeResult and 200 is posted, or 201 when the reply is null.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.service.GroupService;

class JoinGroupThread extends Thread {

        final GroupMessageHandler handler;

        JoinGroupThread(GroupMessageHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.activity.comBean = new ComBean();
            handler.activity.comBean.userid = handler.activity.groupAndChild.moreinfo.userid;
            handler.activity.comBean.groupid = handler.activity.discussGroup.group_id;
            handler.activity.invokeResult = GroupService
                    .SendGroupInto(handler.activity.comBean);
            if (handler.activity.invokeResult != null) {
                handler.activity.handler.sendEmptyMessage(200);
            } else {
                handler.activity.handler.sendEmptyMessage(201);
            }
        }
    }
