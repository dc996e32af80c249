package com.example.xlwisschool.activity;

/**
 * Every 1.5 s until destroyed is set, resumes the banner task if bannerResumed is false, then sets
 * bannerResumed to true.
 */
class MainTickThread extends Thread {
  final MainActivity activity;

  MainTickThread(MainActivity activity) {
    this.activity = activity;
  }

  public void run() {
      while(!activity.destroyed){
        try {
          Thread.sleep(1500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        synchronized(activity.bannerTask){
          if(!activity.bannerResumed){
            activity.bannerTask.running=true;
            activity.bannerTask.notifyAll();
          }
        }
        activity.bannerResumed=true;
      }
  }

}
