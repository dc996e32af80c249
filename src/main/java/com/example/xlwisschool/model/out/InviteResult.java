/*
 * Result whose data is a list of InviteInfo, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.InviteInfo;

import java.util.ArrayList;

public class InviteResult extends InvokeResult {
    public ArrayList<InviteInfo> data;

}
