/*
 * Result carrying a single string as data, beside state and msg.
 */
package com.example.xlwisschool.model.out;

public class HelpResult extends InvokeResult {
    public String data;
}
