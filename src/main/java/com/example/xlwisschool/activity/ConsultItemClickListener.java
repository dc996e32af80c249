/*
 * Handles a tap on a selected title by moving it back. The tapped entry goes to the activity's
 * available list, its row is deleted by name from the icon table, and it is dropped from the
 * static selected list before the adapter redraws.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {
        final ConsultAddActivity activity;

        ConsultItemClickListener(ConsultAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            activity.addToAvailable(ConsultAddActivity.selectedTitles
                    .get(position));
            DbOperations.deleteByName(activity, AppConfig.iconAddDbName,
                    ConsultAddActivity.selectedTitles.get(position).name);
            // Removal comes after both reads of position; removing first would make get(position)
            // return the next title.
            ConsultAddActivity.selectedTitles.remove(position);
            ConsultAddActivity.selectedAdapter.notifyDataSetChanged();
        }
    }
