/*
 * Parameters for a password reset, extending AlertPara and holding the password activity.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.AlertPara;

class PassAlertPara extends AlertPara {

	final UserPassActivity activity;

	/**
	 * 密码重置参数类
	 */
	PassAlertPara(UserPassActivity activity) {
		super();
		this.activity = activity;
	}

}
