/*
 * Result whose data is a list of GroupBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupBean;

import java.util.ArrayList;

public class GroupResult extends InvokeResult {
    public ArrayList<GroupBean> data;
}
