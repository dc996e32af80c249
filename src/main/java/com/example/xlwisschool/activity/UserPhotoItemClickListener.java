/*
 * Debounces taps on the photo grid. A tap is accepted only while SuspendableDelayThread.ready is
 * set. It then clears the flag, opens the photo dialog at the tapped position and starts a delay
 * thread with argument 1000. Because ready is static, one accepted tap blocks taps on every grid
 * that uses this class until a delay thread sets it again.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.util.SuspendableDelayThread;

class UserPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final UserBaseMsgActivity activity;

    UserPhotoItemClickListener(UserBaseMsgActivity userBaseMsgActivity) {
        activity = userBaseMsgActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore clicks until the delay thread re-arms the flag
        if (SuspendableDelayThread.ready) {
            SuspendableDelayThread.clearReady();
            // Suspended before the pager opens, so repeat taps meanwhile fail the check above. A
            // fresh delay thread starts after each accepted tap.
            activity.showPhotoDialog(position);
            (new SuspendableDelayThread(1000)).start();
        }
    }
}
