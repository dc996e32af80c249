/*
 * Abstract, so only a subclass instance can carry username, new_pwd and old_pwd.
 */
package com.example.xlwisschool.model.input;

public abstract class AlertPara {
    public String username;
    public String new_pwd;
    public String old_pwd;
}
