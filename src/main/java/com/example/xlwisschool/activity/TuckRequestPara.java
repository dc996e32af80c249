/*
 * Request parameters for a complaint post, typed with String and holding its activity.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.RequestPara;

class TuckRequestPara extends RequestPara<String> {

	final UserTuckActivity activity;

	/**
	 * 用户吐槽的参数类
	 */
	TuckRequestPara(UserTuckActivity activity) {
		super();
		this.activity = activity;
	}

}
