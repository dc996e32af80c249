/*
 * Holder of userid with page and pagesize strings, with no behavior.
 */
package com.example.xlwisschool.model.input;

public class PrizePara {
    public String userid;
    public String page;
    public String pagesize;
}
