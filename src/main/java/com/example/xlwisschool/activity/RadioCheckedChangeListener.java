/*
 * Keeps RegistActivity.sex equal to the label of whichever radio button is now checked in the
 * group.
 */
package com.example.xlwisschool.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class RadioCheckedChangeListener implements OnCheckedChangeListener {
	final RegistActivity activity;

	RadioCheckedChangeListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		// The stored value is the checked button's text, not its id.
		RadioButton rb = (RadioButton) activity.findViewById(radioButtonId);
		activity.sex = rb.getText().toString();
	}
}
