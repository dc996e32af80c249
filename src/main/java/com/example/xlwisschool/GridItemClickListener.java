/*
 * Routes a tap on a grid cell to a page: the tapped position indexes the application's items list,
 * and that item's name goes to openPage to pick the activity.
 */
package com.example.xlwisschool;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.bean.GrideItemBean;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final InitApplication application;

    GridItemClickListener(InitApplication application)
    {
        this.application = application;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String name=((GrideItemBean)application.items.get(position)).name;
        application.openPage(name);
    }
}
