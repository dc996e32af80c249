/*
 * Abstract pair of username and password strings; only subclasses can be instantiated.
 */
package com.example.xlwisschool.model.input;

public abstract class LoginRequestPara {
    public String username;
    public String password;
}
