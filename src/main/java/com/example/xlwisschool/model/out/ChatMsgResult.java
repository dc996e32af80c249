/*
 * Result whose data is a list of ContentBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.ContentBean;

import java.util.ArrayList;

public class ChatMsgResult extends InvokeResult {
    public ArrayList<ContentBean> data;
}
