/*
 * Reconfigures PublishJobInforActivity's form when a posting type is picked. The choice is shown
 * in the target view and mapped to employerType "1", "2" or "3". That type decides which inputs
 * are visible and what hints they carry, and the dialog is closed afterwards.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogUtil;

class JobTypeItemClickListener implements OnItemClickListener {

	private final String[] items;
	private final TextView targetView;
	final PublishJobInforActivity activity;

	JobTypeItemClickListener(PublishJobInforActivity activity, String[] items, TextView targetView) {
		this.activity = activity;
		this.items = items;
		this.targetView = targetView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = items[position];
		targetView.setText(item);
		// 求职 (type "1") asks for a personal name and shows sex and expected salary, while
		// partPayInput, exceptionPeopleInput and manInput are hidden.
		if (item.equals("求职")) {
			activity.employerType = "1";
			activity.personalNameInput.setHint("姓名");
			activity.sexView.setVisibility(View.VISIBLE);
			activity.salaryView.setVisibility(View.VISIBLE);
			activity.salaryView.setHint("期望薪资");
			activity.partPayInput.setVisibility(View.GONE);
			activity.exceptionPeopleInput.setVisibility(View.GONE);
			activity.personalTab.setText("备注");
			activity.manInput.setVisibility(View.GONE);
		} else if (item.equals("招聘")) {
			activity.employerType = "2";
			activity.personalNameInput.setHint("公司名称");
			activity.sexView.setVisibility(View.GONE);
			activity.salaryView.setVisibility(View.VISIBLE);
			activity.salaryView.setHint("薪资情况");
			activity.partPayInput.setVisibility(View.GONE);
			activity.exceptionPeopleInput.setVisibility(View.VISIBLE);
			activity.personalTab.setText("备注");
			activity.manInput.setVisibility(View.VISIBLE);
		} else if (item.equals("招聘兼职")) {
			activity.employerType = "3";
			activity.personalNameInput.setHint("公司名称");
			activity.sexView.setVisibility(View.GONE);
			activity.salaryView.setVisibility(View.GONE);
			activity.exceptionPeopleInput.setVisibility(View.VISIBLE);
			activity.partPayInput.setVisibility(View.VISIBLE);
			activity.personalTab.setText("备注");
			activity.manInput.setVisibility(View.GONE);
		}
		DialogUtil.dismissDialog();
	}
}
