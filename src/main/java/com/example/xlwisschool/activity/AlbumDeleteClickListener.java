/*
 * Confirm handler in the album delete dialog: it reads the album at the long-pressed position from
 * albumList and passes that position and its ablum_id to deleteAlbum, then closes the dialog.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class AlbumDeleteClickListener implements android.view.View.OnClickListener {
    final AlbumLongClickListener owner;

    private final int position;

    AlbumDeleteClickListener(AlbumLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.activity.deleteAlbum(position, owner.activity.albumList.get(position).ablum_id);
        DialogUtil.dismissDialog();
    }
}
