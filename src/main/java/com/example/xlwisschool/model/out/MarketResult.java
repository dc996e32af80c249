/*
 * Result whose data is a list of MarketInfo, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.MarketInfo;

import java.util.ArrayList;

public class MarketResult extends InvokeResult {
    public ArrayList<MarketInfo> data;

}
