/*
 * Result whose data is one LoginInfo, serializable like its base.
 */
package com.example.xlwisschool.model.out;

import com.example.xlwisschool.model.input.LoginInfo;

public class LoginResult extends InvokeResult {
    public LoginInfo data;
}
