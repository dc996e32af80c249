/*
 * Press-and-hold voice recorder button. Pressing shows a dialog and records from the microphone to
 * a numbered AMR file on external storage. It also starts AmplitudeThread for the volume icon and
 * a one-second MessageTimerTask, which RecordTimerHandler uses to count secondsLeft down from 15.
 * Releasing below the cancel line hands the file path to the RecordFinishListener, unless the
 * recording lasted under 1.5 seconds. Releasing above the line cancels and deletes the file.
 */
package com.example.xlwisschool.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ChatActivity;
import com.example.xlwisschool.activity.ChatGroupActivity;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.VibrateUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class RecordButton extends Button{

	private long startTime;
	/**
	 * Height of the volume image, or 40 if no recording dialog has existed yet; it shifts the
	 * cancel line.
	 */
	private int buttonHeight;
	/**
	 * Static so that VolumeIconHandler can reach it; each new recording dialog replaces it.
	 */
	static ImageView backgroundImage;
	Handler volumeHandler;
	
	Context context;
	private Dialog recordDialog;
	private View dialogView;
	ImageView timeIcon;
	TextView timeText;
	public MediaRecorder recorder;
	
	/**
	 * 15 means idle. startMediaRecorder and each scheduleCountdown subtract one, and a cancel or a
	 * too-short recording resets it to 15.
	 */
	public static int secondsLeft = 15;	//录音剩余秒数
	public static boolean clickable = true;	//录音按键是否可点击，默认可以点击
	
	private RecordFinishListener finishedListener;
	
	public RecordButton(Context context) {
		super(context);
		this.context = context;
		
		init();
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		init();
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		init();
	}

	private void init() {
		// Created during construction, so levels posted from the polling thread are handled on the
		// constructing thread's Looper.
		volumeHandler = new VolumeIconHandler();
		clickable = true;
	}
	
	/**
	 * 录音对话框消失时强制停止录音
	 */
	private DialogInterface.OnDismissListener dismissListener = new RecordDismissListener(this);
	/**
	 * Indexed by the level from 0 to 5 that AmplitudeThread computes.
	 */
	static int[] volumeIcons = {R.drawable.take_recoding_0,R.drawable.take_recoding_1,R.drawable.take_recoding_2,R.drawable.take_recoding_3,R.drawable.take_recoding_4,R.drawable.take_recoding_5};
	
	//计时Handler
	private Handler timerHandler = new RecordTimerHandler(this);
	
	private void startRecording() {
		startTime = System.currentTimeMillis();
		
		recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
//		将布局文件转换成View对象
		dialogView = LayoutInflater.from(context).inflate(R.layout.siqing_recoder_view,null);//录音布局
		//得到实例
		backgroundImage = (ImageView) dialogView.findViewById(R.id.recod_background_iv);
		timeText = (TextView) dialogView.findViewById(R.id.recod_text_left);
		timeIcon = (ImageView) dialogView.findViewById(R.id.recod_time_icon);
		timeIcon.setBackgroundResource(R.drawable.time_icon);
		backgroundImage.setBackgroundResource(R.drawable.take_recoding_0);
		recordDialog.setContentView(dialogView, new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
//		设置取消监听器
		recordDialog.setOnDismissListener(dismissListener);
//		设置dialog出现的位置
		WindowManager.LayoutParams lp = recordDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		startMediaRecorder();
		//显示对话框
		recordDialog.show();
		timer = new Timer();
		// A TimerTask can be scheduled only once, so each recording gets a fresh task and any
		// earlier one is cancelled.
		if(timerTask == null){
			timerTask = MessageTimerTask.create(timerHandler);		//每减少1秒执行任务一次
		} else {
			timerTask.cancel();
			timerTask = MessageTimerTask.create(timerHandler);		//每减少1秒执行任务一次
		}
		// This is a one-shot delay; later ticks come from RecordTimerHandler calling
		// scheduleCountdown.
		timer.schedule(timerTask, 1000);

	}

	/* 计时器 */
	public static Timer timer;			// 计时器
	/**
	 * Path of the current recording, copied from the active chat screen by updateFilePath; it is
	 * null until the first recording.
	 */
	private String filePath = null;
	private int fileIndex = 0;
	public static MessageTimerTask timerTask;	// 计时器任务

	public void updateFilePath(){
		// If extraName names neither chat screen, filePath keeps its previous value.
		if(AppConfig.extraName.equals("ChatActivity")) {
			filePath = ChatActivity.recordingPath;
		}
		if(AppConfig.extraName.equals("ChatGroupActivity")) {
			filePath = ChatGroupActivity.recordingPath;
		}
	}

	/**
	 * 完成录音
	 */
	final void finishRecording(){
		releaseRecorder();
		if(recordDialog != null){
			recordDialog.dismiss();
		}
		// Example: a release after 900 ms deletes the file and shows a toast, while a release
		// after 2000 ms hands the path to the listener.
		if((System.currentTimeMillis() - startTime) < 1500){	//如果录音少于1.5秒则删除文件，不发送。
			if(timerTask != null){
				timerTask.cancel();
			}
			secondsLeft = 15;
			ToastUtil.showToast("对不起录音时间太短！",context);
			File file = new File(filePath);
			file.delete();
		}else{
			if(finishedListener != null){
				finishedListener.onRecordFinished(filePath);
			}
		}
	}
	
	/**
	 * 获得录音按键是否可点击
	 * @return	默认状态下为true为可点击状态
	 */
	public static boolean getIsClick(){
		return clickable;
	}
	/**
	 * Read by AmplitudeThread: while this is true no volume levels are posted, so the cancel image
	 * stays.
	 */
	boolean cancelling=false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if(getIsClick()){
			if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				ToastUtil.showToast("SD卡不存在，请插入SD卡", context);
				return true;
			}
			if(backgroundImage != null){
				buttonHeight = backgroundImage.getHeight();
			}else{
			     buttonHeight = 40;	
			}
			int voiceLayoutHeight =0;
			int screenHeight=0;
			if(AppConfig.extraName.equals("ChatActivity")){
				 voiceLayoutHeight =  ChatActivity.voiceLayout.getHeight();
				// This value is already halved. The cancel line sits at minus half the screen
				// height plus buttonHeight, in y coordinates relative to this button, where
				// negative values lie above it.
				screenHeight = ChatActivity.screenHeight/2;
			}
			if(AppConfig.extraName.equals("ChatGroupActivity")){
			 voiceLayoutHeight =  ChatGroupActivity.voiceLayout.getHeight();
			 screenHeight = ChatGroupActivity.screenHeight/2;
			}
			if(action == MotionEvent.ACTION_DOWN ){
				// Recording starts only if the press is no further above the button than the voice
				// layout's height.
				if(event.getY()>-voiceLayoutHeight){
				VibrateUtil.vibrate((Activity)context, 150);
				startRecording();
				cancelling=false;
				}
			}
			if(action == MotionEvent.ACTION_UP ){
				// Example: a 1920 px screen gives 960, and with buttonHeight 200 the line is at
				// -760. A release at y -100 finishes, one at -800 cancels, and one exactly at -760
				// takes neither branch.
				if(event.getY()>-screenHeight+buttonHeight){
					finishRecording();
					cancelling=false;
				}
			}
			// Runs for every action, moves included, so dragging above the line switches to the
			// cancel image while the finger moves.
			if(event.getY()<-screenHeight+buttonHeight){
				cancelling=true;
				backgroundImage.setBackgroundResource(R.drawable.take_recoding_cansle);
				if(event.getY()<-screenHeight+buttonHeight&&action == MotionEvent.ACTION_UP){
					cancelRecording();
					ToastUtil.showToast("已经取消语音！", context);
				}
			}
			if(event.getY()>-screenHeight+buttonHeight){
				cancelling=false;
			}
		}
		return true;
	}

	/**
	 * 启动MediaRecoder录音机
	 */
	private void startMediaRecorder() {
        if(AppConfig.extraName.equals("ChatActivity")){
        	ChatActivity.recordingPath=Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		if(AppConfig.extraName.equals("ChatGroupActivity")){
			ChatGroupActivity.recordingPath=Environment.getExternalStorageDirectory().getAbsolutePath();
		}
//		生成新的录音文件名
		this.fileIndex ++;
		if(AppConfig.extraName.equals("ChatActivity")){
		ChatActivity.recordingPath = ChatActivity.recordingPath + "/myrecoding" + this.fileIndex + ".amr";
		}
		if(AppConfig.extraName.equals("ChatGroupActivity")){
		ChatGroupActivity.recordingPath = ChatGroupActivity.recordingPath + "/myrecoding" + this.fileIndex + ".amr";
		}
//		更新文件路径
		updateFilePath();
//		创建MediaRecorder对象
		recorder = new MediaRecorder();
//		设置录音音频源为麦克风
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
//		设置录音文件保存的格式为amr
		recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
//		设置音频编码格式为AMR_NB
//		设置要保存录音文件的位置
		recorder.setOutputFile(filePath);
		// A failed prepare is printed and the recorder released, so nothing is started or stopped.
		try{
			// prepare must come after the source, format, encoder and output file settings above,
			// as MediaRecorder's state order requires.
			recorder.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return;
		}
		recorder.start();
		amplitudeThread = new AmplitudeThread(this);		//录音时，每隔0.1秒刷新一次音量UI
		amplitudeThread.start();
		// First decrement: 15 becomes 14, the value the first tick shows.
		secondsLeft --;		//剩余录音时间减少1秒
	}

	/**
	 * 释放资源
	 * 
	 * 释放MediaRecorder对象
	 */
	
	final void releaseRecorder(){
		// The polling thread is told to stop before the recorder is stopped and released. Both
		// steps check for null, so a repeated call does nothing.
		if(amplitudeThread != null){
			amplitudeThread.stopRunning();
			amplitudeThread = null;
		}
		if (recorder != null) {
			// stop throws when no audio was captured yet, e.g. after a very brief tap.
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
		
	}
	
	/**
	 * 设置录音按键是否可用
	 * @param isClick	按键可用，当前录音按键点击事件生效
	 */
	public static void setIsClick(boolean isClick){
		clickable = isClick;
	}
	
	/**
	 * 录音波形变换线程，每隔0.1秒改变当前的录音波形
	 */
	private AmplitudeThread amplitudeThread;

	/**
	 * 当前录音被取消
	 */
	private void cancelRecording() {
		releaseRecorder();		//释放录音资源
		if(timerTask != null){
			timerTask.cancel();	//取消任务计时器
		}
		// 15 also tells RecordTimerHandler that a pending tick belongs to a cancelled recording.
		secondsLeft = 15;	//总共15秒
		// Dismissing calls releaseRecorder again through the dismiss listener; the release above
		// has left nothing for it to free.
		recordDialog.dismiss();
		Log.e("-------------------eee", "取消录音");
		File file = new File(filePath);
		file.delete();
	}
	
	public void setOnFinishedRecordListener(RecordFinishListener listener){
		finishedListener = listener;
	}
	
	/**
	 * 重新设置计时任务
	 */
	public void scheduleCountdown() {
		// A spent TimerTask cannot be scheduled again, so a new one is created before the next
		// one-second tick is scheduled.
		if(timerTask != null){
			timerTask.cancel();
			timerTask = MessageTimerTask.create(timerHandler);		//每减少1秒执行任务一次
		}
		timer.schedule(timerTask, 1000);
		secondsLeft --;
	}
	
}
