/*
 * Plain holder of twenty public String fields with no behavior; several share names with fields of
 * JobSendPara, MsgSendPara, TravelSendPara and ActivitySendPara, such as job_pay, goods_name,
 * travel_tag and act_status.
 */
package com.example.xlwisschool.model.input;

public class CousultInfo {
    public String userid;
    public String category;
    public String school;
    public String job_position;
    public String year;
    public String city;
    public String id;
    public String goods_type;
    public String job_address;
    public String job_type;
    public String job_pay;
    public String article_type;
    public String act_status;
    public String tel;
    public String goods_name;
    public String travel_sex;
    public String travel_school;
    public String travel_start;
    public String catid;
    public String travel_tag;
}
