/*
 * A long press on any item shows the delete buttons of the available-titles adapter.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

class ConsultLongClickListener implements AdapterView.OnItemLongClickListener {
        final ConsultAddActivity activity;

        ConsultLongClickListener(ConsultAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            // Starting at 1 keeps the first entry's button hidden. deleteButtons needs at least as
            // many entries as availableTitles.
            for (int i = 1; i < ConsultAddActivity.availableTitles.size(); i++) {
                ConsultAddActivity.availableAdapter.deleteButtons.get(i).setVisibility(
                        View.VISIBLE);
            }
            // Returning false leaves the press unconsumed, so the item click listener can still
            // fire on release.
            return false;
        }
    }
