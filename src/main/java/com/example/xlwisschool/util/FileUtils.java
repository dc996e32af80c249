/*
 * Writes and deletes files by path. writeBase64ToFile decodes the Base64 text and writes the bytes
 * in place of any existing file at the path. deleteFiles removes each listed path that is a
 * regular file and skips directories and missing paths. sdCardPath is read once, when the class
 * loads.
 */
package com.example.xlwisschool.util;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {

    // 获取内置SD卡路径
    public static String sdCardPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * @param base64
     *            要解码成文件的字符串
     * @param filePath
     *            到文件的路径
     * @throws IOException
     */
    public static void writeBase64ToFile(String base64, String filePath)
            throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // Malformed Base64 makes decode throw IllegalArgumentException; by then any existing file
        // at the path has already been deleted.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(bytes);
        fos.close();
    }

    /**
     * @param files
     *            将一些文件删除
     */
    public static void deleteFiles(ArrayList<String> files) {
        for (String filePath : files) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

}
