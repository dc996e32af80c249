/*
 * Result whose data is a list of JobInfo, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.JobInfo;

import java.util.ArrayList;

public class JobResult extends InvokeResult {
    public ArrayList<JobInfo> data;
}
