/*
 * Plain holder of five public String fields, including page and pagesize.
 */
package com.example.xlwisschool.model.input;

public class AddPhotoGroupPara {
    public String ablum_name;
    public String userid;
    public String ablum_id;
    public String page;
    public String pagesize;
}
