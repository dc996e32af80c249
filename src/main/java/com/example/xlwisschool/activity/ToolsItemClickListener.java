/*
 * Opens ToolsComActivity for a tapped tool, passing the tool's name and url as the "title" and
 * "url" extras. The intent is stored in the activity's field rather than a local, so the last
 * launched intent can still be read there.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ToolsItemClickListener implements AdapterView.OnItemClickListener {


    final ToolsActivity activity;

    ToolsItemClickListener(ToolsActivity toolsActivity) {
        activity = toolsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.intent = new Intent(activity, ToolsComActivity.class);
        // position must index toolItems directly.
        activity.intent.putExtra("title", activity.toolItems.get(position).name);
        activity.intent.putExtra("url", activity.toolItems.get(position).url);
        activity.startActivity(activity.intent);
    }
}
