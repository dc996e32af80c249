/*
 * Decodes and encodes bitmaps for the app's image handling. Decoding from a gallery Uri or a file
 * path takes two passes: the first reads only the dimensions, sampleSize then picks a power-of-two
 * reduction for a target longest side, and the second decodes at that reduction. The three path
 * helpers differ only in the target side: 800, 200 or 480 pixels. encodeBase64 turns a bitmap into
 * JPEG bytes and then into Base64 text.
 */
package com.example.xlwisschool.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class BitmapUtil {

    /**
     * Null data returns null; null options decodes with the default settings.
     */
    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options options) {
        Bitmap photo = null;
        if (data != null) {
            if (options != null)
                  photo = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            else
                photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return photo;
    }

    // 位图压缩为JPEG并转换成Base64字符串
    public static String encodeBase64(int compress, Bitmap bitmap){
    	 ByteArrayOutputStream out = new ByteArrayOutputStream();   
        Log.e("------------------eee", "compress:"+compress);
        Log.e("------------------eee", "out:"+out);
        Log.e("------------------eee", "mybit:"+bitmap);
         // compress is the JPEG quality, from 0 to 100.
         bitmap.compress(Bitmap.CompressFormat.JPEG, compress, out);  
         try{
         out.flush();   
         out.close();
        }catch(IOException e)
        {
        	e.printStackTrace();
        }
        // Base64.DEFAULT wraps the output with line breaks, so the returned text contains
        // newlines.
        return  Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    // 图片解码：相册选取的图片和本地图片文件，按最长边缩小后解码
    /** 相册返回的图片（data.getData()），null表示没有取到 */
    public static Bitmap getBitmapFromIntent(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes the first one; the
            // second decode needs a stream that starts from the beginning.
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options, 800);
            options.inJustDecodeBounds = false;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 发送前读取保存好的图片 */
    public static Bitmap decodeFileForDisplay(String path) {
        return decodeFile(path, 800);
    }

    /** 聊天列表里的小图 */
    public static Bitmap decodeFileLimited(String path) {
        return decodeFile(path, 200);
    }

    /** 拍照返回的图片文件 */
    public static Bitmap decodeThumbnail(String path) {
        return decodeFile(path, 480);
    }

    private static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file cannot be decoded, the bounds stay non-positive, sampleSize returns 1 and
        // the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxSide);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int maxSide) {
        int sample = 1;
        // Doubles while halving again would keep the longest side at or above maxSide. For a
        // 3000x2000 image and maxSide 800: 3000/2=1500 gives 2, then 3000/4=750 stops, so the
        // result is about 1500x1000.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }
}
