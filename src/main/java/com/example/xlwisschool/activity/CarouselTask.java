/*
 * Timer job that moves the banner gallery on by one slot each run and posts the new position to
 * the activity's handler as message 1 with a "pos" extra. While running is false, it blocks on its
 * own monitor until another thread sets running and calls notifyAll.
 */
package com.example.xlwisschool.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

public class CarouselTask extends TimerTask {
  /**
   * Read by the wait loop in run and written by other threads; false pauses the next run.
   */
  public volatile boolean running=true;
  final GoodPlayaddActivity activity;
  
  public CarouselTask(GoodPlayaddActivity activity){
    this.activity=activity;
  }
 
 @Override
 public void run() {
  synchronized (this)  {   
   while(!running){
     try {
      Thread.sleep(100);
      wait();
     } catch (InterruptedException exc){
     Thread.interrupted();
     }
   }
  }
  try {
  // Wraps after position 4: 4 goes back to 0, and any other value is one past the gallery's
  // current selection, so selection 2 gives 3.
  if(activity.currentPoint==4){
     activity.currentPoint=0;
    
   }else{
     activity.currentPoint=activity.gallery.getSelectedItemPosition()+1;
   }
  System.out.println(activity.currentPoint+"");
       Message msg=new Message();
       Bundle bundle = new Bundle();
       bundle.putInt("pos", activity.currentPoint);
       msg.setData(bundle);
       msg.what=1;
       activity.handler.sendMessage(msg);
   } catch (Exception e) {
    e.printStackTrace();
   }
 }
}
