/*
 * Result whose data is a list of TravelInfo, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.TravelInfo;

import java.util.ArrayList;

public class TravelResult extends InvokeResult {
    public ArrayList<TravelInfo> data;

}
