package com.example.xlwisschool.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class BitmapUtil {

    /**
     * Returns null for null data, and also when the bytes do not decode.
     */
    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options options) {
        Bitmap photo = null;
        if (data != null) {
            // Null options means a default decode.
            if (options != null)
                  photo = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            else
                photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return photo;
    }

    // 位图压缩为JPEG并转换成Base64字符串
    public static String encodeBase64(int compress, Bitmap mybit){
    	 ByteArrayOutputStream out = new ByteArrayOutputStream();   
        Log.e("------------------eee", "compress:"+compress);
        Log.e("------------------eee", "out:"+out);
        Log.e("------------------eee", "mybit:"+mybit);
         mybit.compress(Bitmap.CompressFormat.JPEG, compress, out);  
         try{
         // Closing a ByteArrayOutputStream has no effect; toByteArray still works afterwards.
         out.flush();   
         out.close();
        }catch(IOException e)
        {
        	e.printStackTrace();
        }
         byte[] datastream = out.toByteArray();  
        // DEFAULT output wraps lines every 76 characters and ends with a newline.
        return  new String(Base64.encodeToString(datastream, Base64.DEFAULT));
    }
}
