/*
 * Plain holder of eleven public String fields plus travel_imags, a list of strings; with no
 * constructor, every field, the list included, starts null.
 */
package com.example.xlwisschool.model.input;

import java.util.ArrayList;

public class TravelSendPara {
    public String userid;
    public String travel_title;
    public String travel_tag;
    public String travel_sex;
    public String travel_number;
    public String travel_phone;
    public String travel_school;
    public String travel_endschool;
    public String travel_start;
    public String travel_end;
    public String travel_content;
    public ArrayList<String> travel_imags;
}
