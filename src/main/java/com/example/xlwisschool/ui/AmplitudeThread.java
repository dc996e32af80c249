/*
 * Polls the button's MediaRecorder every 100 ms and maps its peak amplitude to a level from 0 to
 * 5. Each level is posted to the button's volume handler, which swaps the recording icon. The loop
 * runs until stopRunning is called or the recorder is gone.
 */
package com.example.xlwisschool.ui;

import android.util.Log;

class AmplitudeThread extends Thread {
    final RecordButton owner;
    /**
     * Volatile, so the false written by stopRunning from another thread is seen by this loop.
     */
    private volatile boolean running = true;

    AmplitudeThread(RecordButton recordButton)
    {
        super();
        owner = recordButton;
    }

    public void stopRunning()
    {
        running = false;
    }

	public void run() {
    while (running) {
        try {
		Thread.sleep(100);
        } catch (InterruptedException e) {
		e.printStackTrace();
        }
        if (owner.recorder == null || !running) {
		break;
        }
        int amplitude = owner.recorder.getMaxAmplitude();
        // Zero is skipped because its logarithm is undefined; while cancelling nothing is posted,
        // so the cancel image stays on screen.
        if (amplitude != 0 && !owner.cancelling){
		
		// decibels = 10·log10(amplitude). For example, 2000 gives 33, which selects icon 1.
		int decibels = (int) (10 * Math.log(amplitude) / Math.log(10));
		Log.e("----------------ee", "f:"+decibels+"");
		if (decibels < 33)
			owner.volumeHandler.sendEmptyMessage(0);
		else if (decibels < 36)
			owner.volumeHandler.sendEmptyMessage(1);
		else if (decibels < 39)
			owner.volumeHandler.sendEmptyMessage(2);
		else if (decibels < 42)
			owner.volumeHandler.sendEmptyMessage(3);
		else if (decibels < 45)
			owner.volumeHandler.sendEmptyMessage(4);
		else
			owner.volumeHandler.sendEmptyMessage(5);
        }
    }
}
}
