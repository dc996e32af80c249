/*
 * Result whose data is one UpdateInfo, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.model.input.UpdateInfo;

public class UpdataResult extends InvokeResult {
    public UpdateInfo data;
}
