/*
 * Downloads a bitmap on a worker thread from the activity's title field and stores it on the
 * activity. If a bitmap came back, it posts message 1 to the activity's handler so the UI can show
 * it.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.util.HttpUtil;

class BitImageLoadThread extends Thread {
    final BitImageActivity activity;

    BitImageLoadThread(BitImageActivity bitImageActivity) {
        super();
        activity = bitImageActivity;
    }

    @Override
    public void run() {
        activity.bitmap = HttpUtil.downloadBitmap(activity.title);
        if (activity.bitmap != null) {
            activity.handler.sendEmptyMessage(1);
            return;
        }
    }
}
