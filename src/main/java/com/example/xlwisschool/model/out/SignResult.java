/*
 * Result that adds a point string next to its data list of SignBean.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.SignBean;

import java.util.ArrayList;

public class SignResult extends InvokeResult {
    public ArrayList<SignBean> data;
    public String point;
}
