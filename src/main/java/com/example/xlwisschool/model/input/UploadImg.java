/*
 * Holder of two public strings, photo and userid, with no behavior.
 */
package com.example.xlwisschool.model.input;

public class UploadImg {
    public String photo;
    public String userid;
}
