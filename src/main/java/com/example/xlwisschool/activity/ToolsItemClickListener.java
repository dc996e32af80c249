package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped tool in ToolsComActivity, passing its name as "title" and its url as "url".
 */
class ToolsItemClickListener implements AdapterView.OnItemClickListener {


    final ToolsActivity activity;

    ToolsItemClickListener(ToolsActivity toolsActivity) {
        activity = toolsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.intent = new Intent(activity, ToolsComActivity.class);
        // Position i must index toolItems directly.
        activity.intent.putExtra("title", activity.toolItems.get(i).name);
        activity.intent.putExtra("url", activity.toolItems.get(i).url);
        activity.startActivity(activity.intent);
    }
}
