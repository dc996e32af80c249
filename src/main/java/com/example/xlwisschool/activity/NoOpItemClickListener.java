/*
 * Ignores item taps on a ManagerActivity list: the list gets a listener, but a tap takes no
 * action.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    final ManagerActivity activity;

    NoOpItemClickListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
