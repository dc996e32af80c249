/*
 * Rechecks the tag limit on each tag toggle in RegistActivity and warns that only three tags may
 * be chosen when checkTagLimit returns false. The toggle itself is not undone here.
 */
package com.example.xlwisschool.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.example.xlwisschool.util.ToastUtil;

class TagCheckedChangeListener implements OnCheckedChangeListener {
	final RegistActivity activity;

	TagCheckedChangeListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.checkTagLimit())
			ToastUtil.showToast("对不起只能选择3种标签", activity);
	}
}
