/*
 * Plain holder of fourteen public String fields, all prefixed job_ except userid; with no
 * constructor or methods, every field starts null.
 */
package com.example.xlwisschool.model.input;

public class JobSendPara {
    public String userid;
    public String job_address;
    public String job_man;
    public String job_type;
    public String job_sex;
    public String job_phone;
    public String job_worktime;
    public String job_partpay;
    public String job_introduce;
    public String job_parttime;
    public String job_pay;
    public String job_position;
    public String job_people;
    public String job_name;
}
