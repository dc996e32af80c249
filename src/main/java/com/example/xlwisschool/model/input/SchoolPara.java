/*
 * Holder of two public strings, city and userid, with no behavior.
 */
package com.example.xlwisschool.model.input;

public class SchoolPara  {
    public String city;
    public String userid;

}
