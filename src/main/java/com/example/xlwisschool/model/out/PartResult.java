/*
 * Result whose data is a list of PartInfo, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.PartInfo;

import java.util.ArrayList;

public class PartResult extends InvokeResult {
    public ArrayList<PartInfo> data;
}
