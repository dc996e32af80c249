/*
 * The path is computed once, when the interface is first initialized, from the external storage
 * root plus a fixed folder.
 */
package com.example.xlwisschool.config;

import android.os.Environment;

/**
 * Where downloads are kept: a folder directly on external storage.
 */
public interface StoragePaths {
	String storageDir = Environment.getExternalStorageDirectory().getPath() + "/ZhiHuiSchool";
}
