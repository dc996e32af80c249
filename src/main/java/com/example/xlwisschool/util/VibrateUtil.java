/*
 * Vibrates the device once for the given number of milliseconds through the activity's system
 * Vibrator service.
 */
package com.example.xlwisschool.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibrateUtil {
   public static void vibrate(Activity activity, long milliseconds){
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
