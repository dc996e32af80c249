/*
 * Runs a one-to-one chat with the friend passed as the serializable "friend" extra. Text is sent
 * with status "0" and a picked image with status "2", both through sendMessage, which builds a
 * ChatBean and starts SendChatTask; a finished voice recording goes to ChatRecordFinishListener.
 * onCreate loads history with ChatUnreadThread and schedules a MessageTimerTask that is given
 * ChatHandler. Leaving through the return bar cancels polling, deletes the files listed in
 * imagePaths and tempPaths and unregisters; onDestroy also cancels polling. Screen size, the voice
 * layout and the recording path and file are kept in static fields.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ChatAdapter;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.bean.ContentBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.model.out.ChatResult;
import com.example.xlwisschool.ui.RecordButton;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.FileUtils;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Timer;

/**
 * 聊天
 */
public class ChatActivity extends Activity implements View.OnClickListener{

	private RelativeLayout returnLayout;
	private TextView titleView;//标题
	ListView chatList;//聊天记录
	WindowManager windowManager;//窗口管理器
	/**
	 * Set in onCreate from the default display and shared by all instances because the fields are
	 * static.
	 */
	public static int screenWidth;//屏幕宽度
	public static int screenHeight;//屏幕高度
	private RelativeLayout recordLayout;//聊天记录布局
	private RecordButton recordButton = null;
	EditText inputEdit;//输入框
	private RelativeLayout sendLayout;//发送布局
	String userId;//发送者Id
    String friendId; //接收者Id
    GroupAndChildBean friendBean;//好友的bean
    String friendName;
    public RelativeLayout writeLayout;//文字布局
    public static RelativeLayout voiceLayout;//录音布局
    private ImageView voiceButton;//录音的提示
    private ImageView writeButton;//文字的提示
    private ImageView fatuButton;//发图片
    private Intent chartIntent;//查看聊天记录跳转的Intent
    int index = 0;
    private int flag = 0;
	
    ArrayList<ChatInfo> chatInfos;
    ContentBean contentBean;
    ChatInfo chatInfo;
    private int maxLength = 180;
    ChatAdapter chatAdapter;
    ChatBean sendBean;//发送消息的Bean
    String inputText;//要发送的文字信息
	/**
	 * Bound to this activity and handed to each MessageTimerTask created in onCreate.
	 */
	Handler handler = new ChatHandler(this);
	Timer timer;//刷新消息时钟
	MessageTimerTask pollTask;//轮循Task
	ChatResult chatResult;//聊天收到消息的实体类
	
	ArrayList<ContentValues> contentValuesList;
    ContentValues contentValues;
    ChatMsgResult msgResult;
    
    private int picCount = 0;
    private Bitmap picBitmap;//获取到的图片
    File picFile;
    public static String recordingPath;
    private static final int FATU_REQUEST_CODE = 101;
    ChatBean chatBean;
    ArrayList<String> imagePaths;
    ArrayList<String> tempPaths;
    String headImage;
    String voicePath;
    Message message;
    public static File recordingFile;
    /**
	 * 初始化
	 */
	public void initViews(){
		returnLayout = (RelativeLayout)findViewById(R.id.chat_return);
		returnLayout.setOnClickListener(this);//返回按钮的点击事件
		titleView = (TextView)findViewById(R.id.chat_name);
		chatList = (ListView)findViewById(R.id.chat_list);
		inputEdit = (EditText)findViewById(R.id.chat_content);
		sendLayout = (RelativeLayout)findViewById(R.id.chat_send_l);
		sendLayout.setOnClickListener(this);
		voiceButton = (ImageView)findViewById(R.id.chat_voice);
		voiceButton.setOnClickListener(this);
		writeButton = (ImageView)findViewById(R.id.chat_write);
		writeButton.setOnClickListener(this);
		fatuButton = (ImageView)findViewById(R.id.chat_fatu);
		fatuButton.setOnClickListener(this);
		writeLayout = (RelativeLayout)findViewById(R.id.write_l);
		voiceLayout = (RelativeLayout)findViewById(R.id.voice_l);
		recordLayout = (RelativeLayout)findViewById(R.id.char_record_l);//查看聊天记录
		recordLayout.setOnClickListener(this);
		// Read before anything else uses friendBean; without the extra it is null and the next
		// line throws.
		friendBean = (GroupAndChildBean) getIntent().getSerializableExtra("friend");
		friendId = friendBean.moreinfo.userid;
		tempPaths = new ArrayList<String>();
		// The title name uses a non-empty remark first, then moreinfo.name, then an empty string;
		// with a null remark and a null name, the title reads 正在和:聊天.
		if(friendBean.remark == null || friendBean.remark.equals("")){
			if(friendBean.moreinfo.name != null){
				friendName = friendBean.moreinfo.name;
			}else{
				friendName = "";
			}
		}else{
			friendName = friendBean.remark;
		}
		titleView.setText("正在和:" + friendName + "聊天");

		chatInfos = new ArrayList<ChatInfo>();
		imagePaths = new ArrayList<String>();
		
		recordButton = (RecordButton) findViewById(R.id.chat_voice_bt);//录音按钮
		recordButton.setOnFinishedRecordListener(new ChatRecordFinishListener(this));
	}
	
	/**
	 * 发送信息
	 */
    void sendMessage(String status, String content){
        // Only text (status "0") is checked for empty content; an image send with status "2" goes
        // ahead even if the content is empty.
        if(status.equals("0")&&(content==null || content.equals(""))){
            	ToastUtil.showToast("请输入您要说的内容", this);
            	return;
            }else{
            	LoadingDialog.show(this, "正在发送消息...");
                sendBean = new ChatBean();
                sendBean.userid = PrefsUtil.getInstance(this).getUserId();
                sendBean.content = content;
                sendBean.status = status;
                sendBean.friend = friendBean.moreinfo.userid;
                // status is passed to the task as well as stored in sendBean.
                new SendChatTask(ChatActivity.this, status).execute(new String[]{""}); 
            }
    }
    
    
    /**
     * 加载历史记录
     */
    void loadHistory(){
    	new ChatUnreadThread(this).start();
    }
    

	/**
	 * activity返回的结果
	 */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intents) {
    	// Only the picker request with RESULT_OK is handled; a cancelled pick or any other request
    	// code does nothing.
    	if (requestCode == FATU_REQUEST_CODE && resultCode == RESULT_OK){
			try{
				picBitmap = BitmapUtil.getBitmapFromIntent(this, intents);
				if(picBitmap != null){
					// picCount is also raised when the picker opens, so the first picked image is
					// written as wissfatu_pic2.jpg and the next as wissfatu_pic4.jpg.
					picCount ++;
					picFile = new File(Environment.getExternalStorageDirectory(),
							"wissfatu_pic" + picCount + ".jpg");
					FileOutputStream pOutputStream = new FileOutputStream(picFile);
					// The image is saved as JPEG at quality 50 and the stream is closed before the
					// file is decoded back from its path and Base64-encoded for the message.
					picBitmap.compress(Bitmap.CompressFormat.JPEG, 50, pOutputStream);
					pOutputStream.close();
					sendMessage("2", BitmapUtil.encodeBase64(40, BitmapUtil.decodeFileForDisplay(picFile.getAbsolutePath())));//发送信息
				}
			}catch(Exception e){
				e.printStackTrace();
			}
    	}
	}
	/**
	 * 绑定界面的点击监听事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.chat_return:
            // Polling is stopped before the temporary files are deleted and the screen finishes.
            if(pollTask!=null)pollTask.cancel();//停止timer
            if(timer!=null)timer.cancel();
        	FileUtils.deleteFiles(imagePaths);
        	FileUtils.deleteFiles(tempPaths);
			InitApplication.create(this).removeActivity(this);
        	finish();
			break;
		case R.id.chat_write://切换到写字的方式
			writeLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			break;
		case R.id.chat_voice://切换到语音方式
			writeLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.chat_send_l://发送信息
			if(inputEdit.equals("") || inputEdit == null){
				ToastUtil.showToast("请先输入要发送的内容", this);
				return;
			}
			// The same static ready flag guards ActivitySendActivity's send, so clearing it here
			// also blocks a send there until the flag is set again.
			if(SuspendableDelayThread.ready){
				SuspendableDelayThread.clearReady();
				inputText = inputEdit.getText().toString();//获取输入内容
				sendMessage("0", inputText);//发送信息
				new SuspendableDelayThread(1000).start();
			}
			break;
		case R.id.chat_fatu://切换到发图方式
			picCount ++;
			// The picked image comes back in onActivityResult under FATU_REQUEST_CODE.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, FATU_REQUEST_CODE);
			break;
		case R.id.char_record_l://查看聊天记录
			// These three extras use the keys ChartRecordActivity reads; userId is filled in
			// onCreate, so it is set before any click.
			chartIntent = new Intent(this, ChartRecordActivity.class);
			chartIntent.putExtra("userid", userId);
			chartIntent.putExtra("friend", friendId);
			chartIntent.putExtra("dbname", AppConfig.chatDbName);
			startActivity(chartIntent);
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		windowManager = this.getWindowManager(); 
		// The keyboard starts hidden and the window resizes when the keyboard opens, so the input
		// bar stays above it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘不回弹
		setContentView(R.layout.chat);
		this.initViews();
		this.loadHistory();//加载历史记录
		contentValuesList = new ArrayList<ContentValues>();
		userId = PrefsUtil.getInstance(this).getUserId();
		timer = new Timer();
        // A cancelled TimerTask can't be scheduled, so the task cancelled here is replaced by a
        // fresh one, and only that fresh one goes to the timer.
        pollTask = MessageTimerTask.create(handler);
        if(pollTask!=null){
        	pollTask.cancel();
        	pollTask = MessageTimerTask.create(handler);
        }
        // schedule with only a delay runs the task a single time, 5000 ms from now.
        timer.schedule(pollTask, 5000);
        // Stored in the static screenWidth and screenHeight after the layout is set.
        WindowManager window = (WindowManager) ChatActivity.this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = window.getDefaultDisplay().getWidth();
        screenHeight = window.getDefaultDisplay().getHeight();
    	AppConfig.extraName = "ChatActivity";

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A chat closed with Back stops polling too, as 返回 does.
		if(pollTask!=null)pollTask.cancel();
		if(timer!=null)timer.cancel();
	}
}
