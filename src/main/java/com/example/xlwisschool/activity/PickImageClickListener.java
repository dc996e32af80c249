/*
 * Dialog choice handler that starts an image pick for a result. Item 0 opens SelectPohtoActivity
 * with request code 101, and any other item opens the system gallery picker with code 100. The
 * activity's result handling must tell the two codes apart.
 */
package com.example.xlwisschool.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.example.xlwisschool.photo.SelectPohtoActivity;

class PickImageClickListener implements DialogInterface.OnClickListener {

    final TravelSendActivity activity;

    PickImageClickListener(TravelSendActivity travelSendActivity) {
        activity = travelSendActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0)
        {
            Intent intent = new Intent(activity.getApplicationContext(), SelectPohtoActivity.class);
            activity.startActivityForResult(intent, 101);
            return;
        }
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pickIntent, 100);
        return;
    }
}
