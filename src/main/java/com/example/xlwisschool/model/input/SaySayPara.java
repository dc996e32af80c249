/*
 * Holder of five public strings, anonymous among them, with no behavior.
 */
package com.example.xlwisschool.model.input;

public class SaySayPara {
    public String userid;
    public String content;
    public String photo;
    public String anonymous;
    public String school;
}
