/*
 * Result whose data is a list of PrizeBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.PrizeBean;

import java.util.ArrayList;

public class PrizeChangeResult extends InvokeResult {
    public ArrayList<PrizeBean> data;

}
