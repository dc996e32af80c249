/*
 * Keeps the activity's anonymous flag in step with the checkbox: "1" when checked and "0" when
 * unchecked.
 */
package com.example.xlwisschool.activity;

import android.widget.CompoundButton;

//说说匿名CheckBox选择监听器
class SayCheckListener implements CompoundButton.OnCheckedChangeListener {

	final UserSayActivity activity;

	SayCheckListener(UserSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.anonymous = "1";
		} else {
			activity.anonymous = "0";
		}
	}

}
