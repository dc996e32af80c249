/*
 * Handles a tap on a member row's send button in DiscussExpandableAdapter. Mode "1" checks
 * DiscussAddActivity.discussMembers and mode "0" checks ChatGroupActivity.memberItems, each
 * against the 20 cap. If the static SuspendableDelayThread.ready flag is set, the listener marks
 * the member's noread as "0" and sends it to the adapter's handler as message what 80. Because the
 * flag is static, one accepted tap blocks taps from every row while it stays false, and any other
 * mode value does nothing.
 */
package com.example.xlwisschool.adapter;

import android.os.Message;
import android.view.View;

import com.example.xlwisschool.activity.ChatGroupActivity;
import com.example.xlwisschool.activity.DiscussAddActivity;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

class DiscussJoinListener implements View.OnClickListener{

	final DiscussExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	
	DiscussJoinListener(DiscussExpandableAdapter discussExpandableAdapter, final int groupPosition, final int childPosition){
		this.adapter=discussExpandableAdapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	public void onClick(View v) {
		Message message;
		//新建
		if(adapter.mode.equals("1")){
			// At 20 members no more can be added.
			if(DiscussAddActivity.discussMembers.size()>=20)
				ToastUtil.showToast("对不起讨论组已达到人数上限", adapter.context);
			else{
				// Clicks while ready is false are ignored. clearReady() runs before the 1000 delay
				// thread starts.
				if(SuspendableDelayThread.ready == true){
					// The member is fetched again by position at click time, so it is the object
					// now in children, and that same object becomes message.obj.
					adapter.children.get(groupPosition).get(childPosition).noread ="0";
					message=Message.obtain();
					message.what=80;
					message.obj=adapter.children.get(groupPosition).get(childPosition);
					adapter.handler.sendMessage(message);
					SuspendableDelayThread.clearReady();
					new SuspendableDelayThread(1000).start();
				}
			}
		}

		// This is a second if, not else-if, so it is tested after the mode "1" branch too; mode
		// can equal only one of "1" and "0", so at most one branch acts.
		if(adapter.mode.equals("0")){
			if(ChatGroupActivity.memberItems.size()>=20)
				ToastUtil.showToast("对不起讨论组已达到人数上限", adapter.context);
			else{
				if(SuspendableDelayThread.ready == true){
					adapter.children.get(groupPosition).get(childPosition).noread ="0";
					message=Message.obtain();
					message.what=80;
					message.obj=adapter.children.get(groupPosition).get(childPosition);
					adapter.handler.sendMessage(message);
					SuspendableDelayThread.clearReady();
					new SuspendableDelayThread(1000).start();
				}
			}
		}
		
	}
}
