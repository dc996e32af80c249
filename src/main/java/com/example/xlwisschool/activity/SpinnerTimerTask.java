/*
 * Steps MainActivity's gallery forward on each timer tick by storing the next index in pointIndex
 * and posting it to activity.handler as what=1 with a "pos" extra. The running flag pauses it:
 * while it is false, run waits on this task's monitor until notified.
 */
package com.example.xlwisschool.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

public class SpinnerTimerTask extends TimerTask {
	final MainActivity activity;
	
	/**做个标志,判断轮播图是否停止线程**/
	public volatile boolean running=true;   //设置停止的标志
	public SpinnerTimerTask(MainActivity mainActivity) {
		this.activity = mainActivity;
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
		// For example, selected position 1 gives pos 2, and when pointIndex already equals 4 the
		// next pos is 0.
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
