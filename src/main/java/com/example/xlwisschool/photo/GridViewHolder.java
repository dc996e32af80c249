/*
 * Keeps a grid cell's ImageView in the cell's tag so recycled cells skip findViewById.
 */
package com.example.xlwisschool.photo;

import android.widget.ImageView;

public class GridViewHolder {
	ImageView imageView;
}
