/*
 * Result whose data is one string, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

public class RuleResult extends InvokeResult {
    public String data;

}
