/*
 * Callback that receives the index of a position the user selected.
 */
package com.example.xlwisschool.adapter;

public interface OnPositionListener {

	public void onPositionSelected(int position);
	
}
