/*
 * Result whose data is a list of PrizeInfo, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.PrizeInfo;

import java.util.ArrayList;

public class PrizeResult extends InvokeResult {

    public ArrayList<PrizeInfo> data;
}
