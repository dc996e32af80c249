/*
 * Serializable holder of thirteen public String fields with no behavior; ActResult carries a list
 * of these as its data.
 */
package com.example.xlwisschool.model.input;

import java.io.Serializable;

public class ActivitySendPara implements Serializable {
    public String userid;
    public String act_title;
    public String act_number;
    public String act_phone;
    public String act_status;
    public String act_startdate;
    public String act_school;
    public String act_overdate;
    public String id;
    public String act_state;
    public String act_person;
    public String act_content;
    public String is_share;
}
