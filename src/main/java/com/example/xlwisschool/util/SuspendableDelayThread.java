/*
 * A static ready flag is cleared by clearReady and set back to true by this thread after sleeping
 * delayMillis. An interrupted sleep leaves the flag false.
 */
package com.example.xlwisschool.util;

public class SuspendableDelayThread extends Thread {

	
	private int delayMillis;
	public static boolean ready = true;
	
	public SuspendableDelayThread(int delayMillis) {
		this.delayMillis = delayMillis;
	}
	
	public static synchronized void clearReady() {
		ready = false;
	}
	
	@Override
	public void run() {
		try {
			sleep(delayMillis);
			ready = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
