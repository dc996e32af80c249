/*
 * Plain holder of public fields with no behavior; every field is a String except goods_img, a list
 * of strings, which stays null until assigned.
 */
package com.example.xlwisschool.model.input;

import java.util.ArrayList;

public class FeedPara {
    public String userid;
    public String company_name;
    public String school;
    public String company_address;
    public String company_tel;
    public String business_scope;
    public String content;
    public String company_certificate;
    public ArrayList<String> goods_img;
    public String goods_introduce;
    public String company_qualityimg;
}
