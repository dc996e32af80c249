/*
 * Opens a tapped album by resetting the activity's photo paging state to that album and then
 * calling loadPhotos.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;


class AlbumItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SelfPageActivity activity;
	AlbumItemClickListener(SelfPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Dropping the adapter makes PhotoListTask build a fresh one over photoList instead of
		// notifying the old one.
		activity.photoAdapter = null;
		activity.setPanelVisible(3, 1);
		activity.totalPhotoCount = activity.albumList.get(position).num;
		activity.photoList.clear();
		activity.pageIndex = 1;
		activity.albumId = activity.albumList.get(position).ablum_id;
		activity.loadPhotos();
	}
}
