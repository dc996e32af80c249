/*
 * Serializable base that holds the state and msg strings, which the other results extend.
 */
package com.example.xlwisschool.model.out;

import java.io.Serializable;

public class InvokeResult implements Serializable {
    public String state;
    public String msg;
}
