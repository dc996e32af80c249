/*
 * Result whose data is a list of ActivitySendPara, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.model.input.ActivitySendPara;

import java.util.ArrayList;

public class ActResult extends InvokeResult {
    public ArrayList<ActivitySendPara> data;
}
