/*
 * Result whose data is a list of FriendBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.FriendBean;

import java.util.ArrayList;

public class FriendNearResult extends InvokeResult {
    public ArrayList<FriendBean> data;
}
