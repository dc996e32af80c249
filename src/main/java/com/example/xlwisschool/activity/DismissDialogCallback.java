/*
 * Banner item callback that closes the activity's photo dialog for any clicked position, so a tap
 * on any item dismisses it.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.banner.OnBannerItemClickListener;

class DismissDialogCallback implements OnBannerItemClickListener {
    final UserBaseMsgActivity activity;

    DismissDialogCallback(UserBaseMsgActivity userBaseMsgActivity) {
        activity = userBaseMsgActivity;
    }

    @Override
    public void onItemClick(int position) {
        activity.photoDialog.dismiss();
    }
}
