/*
 * Result carrying one string as data, beside the inherited state and msg.
 */
package com.example.xlwisschool.model.out;

public class JokeResult extends InvokeResult {
    public String data;
}
