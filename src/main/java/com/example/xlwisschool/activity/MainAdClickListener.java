/*
 * Maps a banner tap to an ad by taking the position modulo the size of the static ad list. For
 * example, position 7 over 3 ads selects ad 1. The ad's alt value goes to DetailActivity as the
 * "address" extra.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped ad in a detail screen.
 */
class MainAdClickListener implements AdapterView.OnItemClickListener {
  final MainActivity activity;

  MainAdClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A null list, which a failed ad load leaves behind, throws here, and the tap is then logged
    // and ignored.
    try{
    if(null!= MainActivity.addItems.get(position % MainActivity.addItems.size()).alt){
    activity.intent= new Intent(activity,DetailActivity.class);
    activity.intent.putExtra("address", MainActivity.addItems.get(position % MainActivity.addItems.size()).alt);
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
