/*
 * Drives the auto-scroll of MainAddActivity's banner gallery, one step per timer tick. Each run
 * stores the next index in the shared pointIndex field and sends it to activity.handler as a
 * what=1 message with a "pos" extra. Clearing running makes the next run block in wait() on this
 * task until notified.
 */
package com.example.xlwisschool.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/**首页广告图轮播**/
public class MainAddTimerTask extends TimerTask {
	final MainAddActivity activity;
	
	/**做个标志,判断轮播图是否停止线程**/
	public volatile boolean running=true;   //设置停止的标志
	public MainAddTimerTask(MainAddActivity mainAddActivity) {
		this.activity = mainAddActivity;
	}
	public void run() {
		
		//判断是否停止了定时得得轮播,如果停止了运动就进入无限等待
			synchronized(this){//锁定代码块线程的同步
			while(!running){
				try {
					Thread.sleep(100L); //如果执行了stop终止线程,则当前线程睡眠100毫秒
					wait();  //线程睡眠100毫秒后,再使当前线程无限期的等待，直到notify。
				} catch (InterruptedException e) {
					Thread.interrupted();   //捕获线程的中断信号。
				} 
			}
		}
		// For example, with item 2 selected the next pos is 3; once pointIndex is 4, the next tick
		// sends 0.
		try {
			/**pos值指定位置滚动**/
			if (activity.pointIndex==4) { //pos值等于4的时候,让轮播图归0,进行循环播放
				activity.pointIndex = 0;
			}else{
				// 获取当前的位置
				activity.pointIndex = activity.gallery.getSelectedItemPosition() + 1;
			}
			System.out.println(activity.pointIndex+"");
			Message message = new Message();
			Bundle data = new Bundle();
			data.putInt("pos", activity.pointIndex);
			message.setData(data);
			message.what=1;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
