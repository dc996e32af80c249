/*
 * Receives the file path of a finished recording that lasted at least 1.5 seconds.
 */
package com.example.xlwisschool.ui;

public interface RecordFinishListener {
	void onRecordFinished(String path);
}
