/*
 * Serializable record of one user's profile fields, all public and mostly strings, with label as a
 * list; LoginResult carries one as its data.
 */
package com.example.xlwisschool.model.input;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginInfo implements Serializable {
    public String userid;
    public String password;
    public String username;
    public String shool;
    public String head_image;
    public String device_code;
    public String city;
    public String grade;
    public String enrollment_time;
    public String sex;
    public String department;
    public String name;
    public String nick;
    public String birthday;
    public String education_back;
    public String constellation;
    public String union_campus;
    public String email;
    public String address;
    public String personal_introduce;
    public String job_type;
    public String emotional_state;
    public String status;
    public String referrer_id;
    public String pass_status;
    public String group_name;
    public String pagesize;
    public String page;
    public String is_look;
    public String friend;
    public ArrayList<String> label;

    /**
     * Sets union_campus to an empty string so it starts non-null, while every other field starts
     * null.
     */
    public LoginInfo(){
        union_campus = "";
    }
}
