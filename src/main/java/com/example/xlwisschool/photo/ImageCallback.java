/*
 * Receives a loaded bitmap, possibly null, with the path it was loaded for.
 */
package com.example.xlwisschool.photo;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap, String source);
}
