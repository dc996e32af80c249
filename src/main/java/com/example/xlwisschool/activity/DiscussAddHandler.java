/*
 * Handles messages for the group-member picker. A message with what 80 carries the tapped contact,
 * which is checked against the static discussMembers list. If the contact is new, it is appended
 * to that list and the counter label and right-hand adapter are refreshed. Any other what is
 * ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.bean.DiscussBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 添加群组联系人UI处理
 */
class DiscussAddHandler extends Handler{

	final DiscussAddActivity activity;
	
	DiscussAddHandler(DiscussAddActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 80:
			// The contact is stored on the activity so the duplicate check and the new member
			// below both read the same object.
			activity.currentGroupChild = (GroupAndChildBean)msg.obj;
			activity.alreadyAdded = false;
			// A userid already in the static discussMembers list is refused.
			for(DiscussBean d : DiscussAddActivity.discussMembers){
				if(d.dis_id.equals(activity.currentGroupChild.moreinfo.userid)){
					activity.alreadyAdded = true;
					break;
				}
			}
			if(activity.alreadyAdded){
				ToastUtil.showToast("对不起不能重复添加数据", activity);
				return;
			}
			activity.selfDiscuss = new DiscussBean();
			activity.selfDiscuss.dis_id = activity.currentGroupChild.moreinfo.userid;
			activity.selfDiscuss.dis_name = activity.currentGroupChild.moreinfo.name;
			activity.selfDiscuss.img = activity.currentGroupChild.moreinfo.head_image;
			DiscussAddActivity.discussMembers.add(activity.selfDiscuss);
			// The label shows the current count over a fixed 20, so a third member gives "(3/20)".
			// The count itself is not capped here.
			activity.selectView.setText("已选择联系人:("+DiscussAddActivity.discussMembers.size()+"/20"+")");
			// The adapter is notified after the add so the right-hand list redraws with the new
			// entry.
			activity.rightAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
