/*
 * Turns a tap on a discussion row into navigation, so position must index groups in the same order
 * as the list shows them.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens ChatGroupActivity for the tapped group, passed as the "friend" extra.
 */
class DiscussItemClickListener implements AdapterView.OnItemClickListener {
        final DiscussActivity activity;
        DiscussItemClickListener(DiscussActivity activity){
            this.activity=activity;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // intent and bundle are activity fields that are replaced on every tap, and the group
            // goes in as a Serializable.
            activity.intent = new Intent(activity, ChatGroupActivity.class);
            activity.bundle = new Bundle();
            activity.bundle.putSerializable("friend", activity.groups
                    .get(position));
            activity.intent.putExtras(activity.bundle);
            activity.startActivity(activity.intent);

        }
    }
