/*
 * One thumbnail request: the source path, the target size and the view to fill.
 */
package com.example.xlwisschool.photo;

import android.widget.ImageView;

/**
 * 一张待解码的缩略图
 */
class ImageTask {
	String path;
	int width;
	int height;
	ImageView imageView;
}
