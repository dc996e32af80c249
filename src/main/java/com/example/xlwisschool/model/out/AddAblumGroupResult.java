/*
 * Result whose data is a single string, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

public class AddAblumGroupResult extends InvokeResult {
    public String data;
}
