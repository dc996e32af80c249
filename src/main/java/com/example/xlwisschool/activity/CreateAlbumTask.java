/*
 * Creates a photo album on the server and, on success, adds it to the activity's album grid.
 * doInBackground sends the activity's prepared addPhotoPara through PhotoService, so the activity
 * must fill that field before execute. The name given to the constructor is used only for the
 * local entry. onPostExecute runs on the UI thread. It builds an AblumBean from that name and the
 * id returned in the result's data, then appends it to the shared albumList. The loading dialog is
 * closed whatever the outcome.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.AlbumAdapter;
import com.example.xlwisschool.bean.AblumBean;
import com.example.xlwisschool.model.out.AddAblumGroupResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class CreateAlbumTask extends AsyncTask {
    final SelfPageActivity activity;
    String albumName;

    public CreateAlbumTask(SelfPageActivity selfPageActivity, String name) {
        super();
        activity = selfPageActivity;
        albumName = name;
    }

    protected AddAblumGroupResult requestPhotoGroup(String... params) {
        return PhotoService.SendPhotoGroup(activity.addPhotoPara);
    }

    protected void onAlbumCreated(AddAblumGroupResult addAblumGroupResult) {
        super.onPostExecute(addAblumGroupResult);
        // State "1" marks success; any other state only shows the server message.
        if (addAblumGroupResult.state.equals("1")) {
            ToastUtil.showToast(addAblumGroupResult.msg, activity);
            activity.currentAlbum = new AblumBean();
            activity.currentAlbum.ablum_name = albumName;
            activity.currentAlbum.ablum_id = addAblumGroupResult.data;
            activity.currentAlbum.num = "0"; // a new album has no photos
            activity.albumList.add(activity.currentAlbum);
            // An existing adapter is reused; otherwise the first album creates the adapter and
            // attaches it to the grid.
            if (activity.albumAdapter != null) {
                activity.albumAdapter.notifyDataSetChanged();
            } else {
                activity.albumAdapter = new AlbumAdapter(activity, activity.albumList);
                activity.photoGridView.setAdapter(activity.albumAdapter);
            }
        } else {
            ToastUtil.showToast(addAblumGroupResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestPhotoGroup();
    }

    @Override
    protected void onPostExecute(Object o) {
        onAlbumCreated((AddAblumGroupResult) o);
    }
}
