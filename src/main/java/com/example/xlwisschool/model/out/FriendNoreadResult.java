/*
 * Result whose data is a list of GroupAndChildBean, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupAndChildBean;

import java.util.ArrayList;

public class FriendNoreadResult extends InvokeResult {

    public ArrayList<GroupAndChildBean> data;
}
