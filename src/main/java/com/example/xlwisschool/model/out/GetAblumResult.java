/*
 * Result whose data is a list of AblumBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.AblumBean;

import java.util.ArrayList;

public class GetAblumResult extends InvokeResult {
    public ArrayList<AblumBean> data;
}
