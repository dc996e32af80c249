/*
 * Result with a GroupBean list plus two lists of lists of GroupAndChildBean, data and defoultdata,
 * besides the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;

import java.util.ArrayList;

public class FriendResult extends InvokeResult {
    public ArrayList<GroupBean> group;
    public ArrayList<ArrayList<GroupAndChildBean>> data;
    public ArrayList<ArrayList<GroupAndChildBean>> defoultdata;
}
