/*
 * Plays one audio clip at a time through a single static MediaPlayer shared by all callers. play
 * prepares the new source synchronously and starts it. getInstance builds a fresh wrapper on each
 * call, and play does not need one.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer {

	private static AudioPlayer instance;
	private Context context;
	private static MediaPlayer mediaPlayer;
	
	private static int counter = 0;

	private AudioPlayer(Context context) {
		this.context = context;

	}

	public static AudioPlayer getInstance(Context context) {
		instance = new AudioPlayer(context);
		return instance;
	}

	public static void play(String audioPath) {
		Log.e("--------------eee","play:"+audioPath);
		// The current clip is stopped, reset and released before a new player replaces it.
		if (mediaPlayer != null) {
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(audioPath);
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			// After a failed prepare, mediaPlayer still refers to the new unstarted player; the
			// next play call resets and releases it.
			return;
		}
		mediaPlayer.start();
	}

}
