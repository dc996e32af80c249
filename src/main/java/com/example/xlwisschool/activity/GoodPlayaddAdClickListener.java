package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodPlayaddAdClickListener implements AdapterView.OnItemClickListener {
  final GoodPlayaddActivity activity;

  GoodPlayaddAdClickListener(GoodPlayaddActivity activity) {
    this.activity = activity;
  }

  /**
   * Opens the tapped ad.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A null ad list is caught and the tap does nothing. An ad with a null alt also opens nothing.
    try{
    if(null!= GoodPlayaddActivity.addBeans.get(position % GoodPlayaddActivity.addBeans.size()).alt){
    activity.intent= new Intent(activity,DetailActivity.class);
    activity.intent.putExtra("address", GoodPlayaddActivity.addBeans.get(position % GoodPlayaddActivity.addBeans.size()).alt);
    activity.intent.putExtra("geturl", "广告");
    activity.startActivity(activity.intent);
    }
    }catch(NullPointerException e){
      e.printStackTrace();
    } catch (IndexOutOfBoundsException e1) {
      e1.printStackTrace();
    }
  }
}
