package com.example.xlwisschool.adapter;

import android.view.View;

import com.example.xlwisschool.util.AudioPlayer;

class ChatRecordClickListener implements View.OnClickListener {
	private final int position;
	final ChatRecordAdapter adapter;

	ChatRecordClickListener(ChatRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A null or empty mesay means the friend's message, so yousay is played instead. The
		// instance returned by getInstance is discarded, and play is called statically.
		if (adapter.records.get(position).mesay != null
				&& !adapter.records.get(position).mesay.equals("")) {
			AudioPlayer.getInstance(adapter.context);
			AudioPlayer.play(adapter.records.get(position).mesay);
		}else{
			AudioPlayer.getInstance(adapter.context);
			AudioPlayer.play(adapter.records.get(position).yousay);
		}


	}
}
