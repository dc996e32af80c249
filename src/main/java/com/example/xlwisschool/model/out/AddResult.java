/*
 * Result whose data is a list of AddBean, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.AddBean;

import java.util.ArrayList;

public class AddResult extends InvokeResult {
    public ArrayList<AddBean> data;

}
