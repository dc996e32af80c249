/*
 * Result whose data is one DrawNumber object, beside state and msg.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.bean.DrawNumber;

public class DrawNumberResult extends InvokeResult {

    public DrawNumber data;


}
