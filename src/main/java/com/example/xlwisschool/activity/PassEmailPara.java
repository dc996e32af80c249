/*
 * Parameters for requesting a verification code, extending AlertPara and holding the password
 * activity.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.AlertPara;

class PassEmailPara extends AlertPara {

	final UserPassActivity activity;

	/**
	 * 获取验证码参数类
	 */
	PassEmailPara(UserPassActivity activity) {
		super();
		this.activity = activity;
	}

}
