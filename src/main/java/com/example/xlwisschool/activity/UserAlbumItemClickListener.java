/*
 * Turns a tap on an album row into a fresh first-page load of that album. It resets the shared
 * paging state on UserBaseMsgActivity; the nulled photoAdapter makes UserPhotoListTask build a new
 * adapter on its next success. It then swaps the visible layouts.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;


/**
 * Opens a friend's album: resets photo state to the tapped album, loads it and shows the camera
 * layout.
 */
class UserAlbumItemClickListener implements AdapterView.OnItemClickListener {

    final UserBaseMsgActivity activity;

    UserAlbumItemClickListener(UserBaseMsgActivity userBaseMsgActivity) {
        activity = userBaseMsgActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.photoAdapter = null;
        activity.totalCount = activity.ablumList.get(position).num;
        // Cleared before loading so photos from the previous album don't mix in.
        activity.photoList.clear();
        activity.pageIndex = 1;
        activity.albumId = activity.ablumList.get(position).ablum_id;
        // Called only after every reset above, so the load starts from page 1 of the tapped album
        // with an empty list.
        activity.loadAlbum(activity.friendId);
        activity.cameraLayout.setVisibility(View.VISIBLE);
        activity.scrollView.setVisibility(View.GONE);
        activity.photoLayout.setVisibility(View.GONE);
    }
}
