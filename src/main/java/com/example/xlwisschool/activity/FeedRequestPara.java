/*
 * Request parameters for user feedback, typed with String and holding the feedback activity.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.RequestPara;

class FeedRequestPara extends RequestPara<String> {

	final UserFeedActivity activity;

	/**
	 * 用户反馈的参数类
	 */
	FeedRequestPara(UserFeedActivity activity) {
		super();
		this.activity = activity;
	}

}
