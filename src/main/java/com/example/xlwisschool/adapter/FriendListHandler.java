/*
 * UI side of an add-friend request: every message first closes the loading dialog. Code 1 or 2
 * then shows the server's msg from the adapter's addFriendResult, and any other code shows
 * nothing.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class FriendListHandler
extends Handler
{
    final FriendListAdapter adapter;

    FriendListHandler(FriendListAdapter friendListAdapter)
    {
        adapter = friendListAdapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        LoadingDialog.dismiss();
        switch(message.what)
        {
        default:
            return;

        case 1:
            // AddFriendThread sends 1 only with a non-null result, so no check is needed here.
            ToastUtil.showToast(adapter.addFriendResult.msg, adapter.context);
            return;

        case 2:
            // no result at all when the request failed
            if(adapter.addFriendResult != null)
            {
                ToastUtil.showToast(adapter.addFriendResult.msg, adapter.context);
            }
            break;
        }
    }
}
