/*
 * Result whose data is one GroupBean, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.GroupBean;

public class AddGroupResult extends InvokeResult {
    public GroupBean data;
}
