/*
 * Result whose data is a list of DiscussGroup entries, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.DiscussGroup;

import java.util.ArrayList;

public class DiscussResult extends InvokeResult {
    public ArrayList<DiscussGroup> data;
}
