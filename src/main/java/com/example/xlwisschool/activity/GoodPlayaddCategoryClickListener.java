package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * Opens the title screen for the tapped grid category.
 */
class GoodPlayaddCategoryClickListener implements AdapterView.OnItemClickListener {
  final GoodPlayaddActivity activity;

  GoodPlayaddCategoryClickListener(GoodPlayaddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes the static gridItems list, which is shared by every instance of the
    // activity.
    String title=GoodPlayaddActivity.gridItems.get(position).name;
    // no category is handled separately; all open the same title screen
    if(title.equals("交换旅游")){
      
    }else if(title.equals("跳蚤市场")){
      
    }else if(title.equals("活动发启")){
      
    }else{
    }
    activity.intent= new Intent(activity,OnlyTitleActivity.class);
    // The category name travels as the "title" extra.
    activity.intent.putExtra("title",GoodPlayaddActivity.gridItems.get(position).name);
    activity.startActivity(activity.intent);
  }
}
