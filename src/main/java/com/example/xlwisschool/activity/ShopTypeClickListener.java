/*
 * Applies a type chosen from a list dialog to the shop form, showing the picked string in
 * typeView. For two known type strings, the address, phone and name hints and the photo prompt are
 * replaced with wording for that type. Any other string only updates typeView, and the dialog is
 * closed after every pick.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogUtil;

class ShopTypeClickListener implements AdapterView.OnItemClickListener {

    final ShopFeedActivity activity;

    ShopTypeClickListener(ShopFeedActivity shopFeedActivity, String types[], TextView textView) {
        activity = shopFeedActivity;
        this.types = types;
        typeView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes types, so the array must be in the order the list shows.
        String type = types[position];
        typeView.setText(type);
        // Matching uses exact strings, so the entries in types must equal these literals for the
        // form to change.
        if (type.equals("\u516C\u53F8")) {
            activity.addressEdit.setHint("\u516C\u53F8\u5730\u5740");
            activity.phoneEdit.setHint("\u516C\u53F8\u8054\u7CFB\u65B9\u5F0F");
            activity.photoView.setText("\u8BF7\u4E0A\u4F20\u8425\u4E1A\u6267\u7167");
            activity.nameEdit.setHint("\u516C\u53F8\u540D\u79F0");
        } else
            if (type.equals("\u4E2A\u4EBA"))
            {
                activity.addressEdit.setHint("\u4E2A\u4EBA\u4F4F\u5740");
                activity.phoneEdit.setHint("\u4E2A\u4EBA\u8054\u7CFB\u65B9\u5F0F");
                activity.photoView.setText("\u4E2A\u4EBA\u65E0\u9700\u4E0A\u4F20\u8425\u4E1A\u6267\u7167");
                activity.nameEdit.setHint("\u4E2A\u4EBA\u540D\u79F0");
            }
        DialogUtil.dismissDialog();
    }

    /**
     * Both fields are set once in the constructor and read on each click.
     */
    private final String types[];
    private final TextView typeView;
}
