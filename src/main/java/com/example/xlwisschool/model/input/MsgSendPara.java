/*
 * Plain holder of String fields plus imags, a list of strings; with no constructor, each field
 * starts null.
 */
package com.example.xlwisschool.model.input;

import java.util.ArrayList;

public class MsgSendPara {
    public String userid;
    public String goods_type;
    public String goods_name;
    public String introduce;
    public String price;
    public String school;
    public String failure_time;
    public String tel;
    public ArrayList<String> imags;
}
