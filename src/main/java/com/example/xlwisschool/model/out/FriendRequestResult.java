/*
 * Result whose data is a list of FriendRequestBean, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.FriendRequestBean;

import java.util.ArrayList;

public class FriendRequestResult extends InvokeResult {
    public ArrayList<FriendRequestBean> data;
}
