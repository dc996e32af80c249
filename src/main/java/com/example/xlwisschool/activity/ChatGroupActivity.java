/*
 * Runs a group (discussion-group) chat screen. onCreate builds the views, and initViews reads the
 * DiscussGroup passed under the "friend" extra to get the member id array and the member label. It
 * then starts a polling thread and schedules a MessageTimerTask that posts to the
 * GroupMessageHandler. Typed text and gallery photos both go through sendText, which fills the
 * chatBean field and starts a SendGroupChatTask; photos come back through onActivityResult first.
 * The handler, tasks, polling thread and record listener are each built with this activity, and
 * several static fields hold data other screens can read.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.DiscussExpandableAdapter;
import com.example.xlwisschool.adapter.GroupChatAdapter;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.ContentBean;
import com.example.xlwisschool.bean.DiscussGroup;
import com.example.xlwisschool.bean.DiscussItem;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.model.out.ChatResult;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.ui.RecordButton;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DialogUtil;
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

public class ChatGroupActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private Intent intent;
	private TextView nameText;
	ListView chatList;
	GroupChatAdapter chatAdapter;
	ChatBean chatBean;
	EditText contentEdit;
	private RelativeLayout sendLayout;
	DiscussGroup discussGroup;
	private RecordButton recordButton = null;
	int voiceCount = 0;
	ArrayList<ChatInfo> chatInfos;
	ChatInfo chatInfo;
	InvokeResult invokeResult;
	String userId;
	Timer timer;
	MessageTimerTask refreshTask;
	ComBean comBean;
	private ImageView voiceButton;
	private ImageView writeButton;
	private int pendingCount = 0;
	Message message;
	String voicePath;
	private RelativeLayout charRecordLayout;
	private int maxRecordSeconds = 180;
	String[] memberIds;
	public static ArrayList<DiscussItem> memberItems;
	StringBuilder nameBuilder;
	private ImageView photoButton;
	ArrayList<String> picturePaths;
	ContentValues contentValues;
	ArrayList<ContentValues> contentValuesList;
	ContentBean contentBean;
	ChatResult chatResult;
	File tempFile;
	ChatMsgResult chatMsgResult;
	private int photoCounter = 0;
	boolean alreadyMember = false;
	private Bitmap bitmap;
	private final int msgSendSuccess = 200;
	private final int msgSendFail = 201;
	private final int msgRefresh = 99;
	private TextView addPersonText;
	View addView;
	private LayoutInflater inflater;
	ExpandableListView addFriendList;
	DiscussExpandableAdapter groupAdapter;
	ArrayList<GroupBean> groupList;
	ArrayList<ArrayList<GroupAndChildBean>> childLists;
	GroupBean groupBean;
	GroupAndChildBean groupAndChild;
	LoginInfo loginInfo;
	DiscussItem discussItem;
	public static String recordingPath;
	public static ArrayList<GroupBean> groupBeans;
	WindowManager windowManager;
	public static int screenWidth;
	public static int screenHeight;
	public static File recordingFile;
	public static RelativeLayout voiceLayout;
	private String inputText;
	String headImage;
	TextView personText;
	public RelativeLayout writeLayout;
	ArrayList<String> tempPaths;
	ChatBean pollChatBean;

	private RelativeLayout personLayout;

	/**
	 * Created when the field is initialised, before onCreate, so it already exists when onCreate
	 * hands it to MessageTimerTask.create.
	 */
	Handler handler = new GroupMessageHandler(this);

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.chat_return);
		returnLayout.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.chat_name);
		chatList = (ListView) findViewById(R.id.chat_list);
		contentEdit = (EditText) findViewById(R.id.chat_content);
		sendLayout = (RelativeLayout) findViewById(R.id.chat_send_l);
		sendLayout.setOnClickListener(this);
		voiceButton = (ImageView) findViewById(R.id.chat_voice);
		voiceButton.setOnClickListener(this);
		writeButton = (ImageView) findViewById(R.id.chat_write);
		writeButton.setOnClickListener(this);
		personLayout= (RelativeLayout) findViewById(R.id.chat_person_l);
		personLayout.setVisibility(View.VISIBLE);
		personText = (TextView) findViewById(R.id.chat_person);
		photoButton = (ImageView) findViewById(R.id.chat_fatu);
		photoButton.setOnClickListener(this);
		writeLayout = (RelativeLayout) findViewById(R.id.write_l);
		voiceLayout = (RelativeLayout) findViewById(R.id.voice_l);
		charRecordLayout = (RelativeLayout) findViewById(R.id.char_record_l);
		charRecordLayout.setOnClickListener(this);
		charRecordLayout.setVisibility(View.VISIBLE);
		addPersonText = (TextView) findViewById(R.id.chat_person_add);
		addPersonText.setOnClickListener(this);
		// The extra must be a DiscussGroup whose member_info list is not null; the size call on
		// the next line needs it.
		discussGroup = (DiscussGroup) getIntent().getSerializableExtra(
				"friend");
		// Filled in the same order as memberItems, so memberIds[i] is the user id of
		// memberItems.get(i).
		memberIds = new String[discussGroup.member_info.size()];
		nameBuilder = new StringBuilder();
		// This static field holds the same list object as the group, so later changes to either
		// are seen through both.
		memberItems = discussGroup.member_info;
		for (int i = 0; i < memberItems.size(); i++) {
			memberIds[i] = memberItems.get(i).userid;
			Log.e("-------------------eee", "昵称:" + memberItems.get(i).name);
			// A null or empty nickname falls back to username. Every entry ends with a comma, so
			// members "A" and "B" give the label "A,B,".
			if(memberItems.get(i).name==null||memberItems.get(i).name.equals("")){
				nameBuilder.append(memberItems.get(i).username+",");
			}else{
				nameBuilder.append(memberItems.get(i).name+",");
			}
		}
		personText.setText(nameBuilder.toString());
		tempPaths = new ArrayList<String>();
		nameText.setText("讨论组聊天");
		chatInfos = new ArrayList<ChatInfo>();
		picturePaths = new ArrayList<String>();
		recordButton = (RecordButton) this.findViewById(R.id.chat_voice_bt);
		recordButton.setOnFinishedRecordListener(new GroupRecordFinishListener(
				this));
	}

	/**
	 * Status "0" is plain text, and only it rejects null or empty text; status "2" (photo) skips
	 * the check. The loading dialog is shown before the task starts. chatBean is a single field,
	 * so each call replaces the previous bean.
	 */
	void sendText(String status, String text) {

		if (status.equals("0")) {
			if (text == null || text.equals("")) {
				ToastUtil.showToast("请输入您要说的内容", this);
				return;
			}
		}
		LoadingDialog.show(this, "正在发送消息...");
		chatBean = new ChatBean();
		chatBean.userid = PrefsUtil.getInstance(this).getUserId();
		chatBean.content = text;
		chatBean.status = status;
		chatBean.group_id=discussGroup.group_id;
		chatBean.friends=memberIds;
		new SendGroupChatTask(this, status).execute(new String[]{""});
	}

	/**
	 * Each call starts a new thread; onCreate calls it once.
	 */
	void startPolling() {
		new SendGroupMsgThread(this).start();
	}

	/**
	 * groupBeans and childLists must already be reset by the chat_person_add click before this
	 * runs; the task is given this activity.
	 */
	void loadFriends() {
		LoadingDialog.show(this, "正在获取好友数据");
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		new LoadFriendsTask(this).execute(new String[]{""});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 is the request code used by the chat_fatu click, and a cancelled pick (resultCode
		// not RESULT_OK) is ignored.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			try {
				bitmap = BitmapUtil.getBitmapFromIntent(this, data);
				// The counter also goes up on the pick click. Starting from 0, the first photo
				// bumps it to 1 on the click and to 2 here, giving wissfatu_pic2.jpg in the
				// external storage root.
				photoCounter++;
				tempFile = new File(Environment.getExternalStorageDirectory(), "wissfatu_pic"
						+ photoCounter + ".jpg");
				FileOutputStream outputStream = new FileOutputStream(tempFile);
				// Recompressed as JPEG at quality 50 before it is read back.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);// (0-100)100为不压缩
				outputStream.close();
				// The saved file is decoded again for display, Base64-encoded and sent as status
				// "2". Any exception in this block is only printed, so no message is sent and no
				// loading dialog appears.
				sendText("2",
						BitmapUtil.encodeBase64(40,
								BitmapUtil.decodeFileForDisplay(tempFile.getAbsolutePath())));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Stops the refresh timer and task, deletes the temporary picture files, unregisters from
		// InitApplication and finishes.
		case R.id.chat_return:
			if(refreshTask!=null){
				refreshTask.cancel();
			}
			if(timer!=null){
				timer.cancel();
			}
			FileUtils.deleteFiles(picturePaths);
			FileUtils.deleteFiles(tempPaths);
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.chat_write:
			writeLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			break;
		case R.id.chat_voice:
			writeLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.char_record_l:
			// The history screen gets the user id, the group id under the key "friend", and the
			// group-chat database name.
			intent = new Intent(this, ChartRecordActivity.class);
			intent.putExtra("userid", userId);
			intent.putExtra("friend", discussGroup.group_id);
			intent.putExtra("dbname", AppConfig.chatGroupDbName);
			startActivity(intent);
			break;
		case R.id.chat_send_l:
			if(contentEdit.equals("")||contentEdit==null){
				ToastUtil.showToast("请先输入要发送的内容", this);
				return;
			}
			// Taps while SuspendableDelayThread.ready is false are ignored. clearReady() is called
			// before sending, and a SuspendableDelayThread(1000) is started after.
			if (SuspendableDelayThread.ready) {
				SuspendableDelayThread.clearReady();
				// The text is read only once the ready check passes.
				inputText = contentEdit.getText().toString();
				sendText("0", inputText);
				new SuspendableDelayThread(1000).start();
			}
			break;
		case R.id.chat_fatu:
			photoCounter = photoCounter + 1;
			Intent photoIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoIntent, 101);
			break;
		case R.id.chat_person_add:
			// inflater is only set at the end of onCreate, so it is non-null by the time a click
			// arrives. groupBeans is static and is replaced with an empty list before loadFriends
			// fills it.
			addView = inflater.inflate(R.layout.discuss_addfriend,
					null);
			DialogUtil.showDialog(this, addView);
			addFriendList = (ExpandableListView) addView
					.findViewById(R.id.discussadd_leftlist);
			childLists = new ArrayList<ArrayList<GroupAndChildBean>>();
			groupBeans = new ArrayList<GroupBean>();
			loadFriends();
			break;

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or requesting the window feature fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		windowManager = getWindowManager();
		// ADJUST_RESIZE shrinks the layout so the input bar stays above the keyboard; STATE_HIDDEN
		// keeps the keyboard closed on entry.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.chat);
		initViews();
		startPolling();
		contentValuesList = new ArrayList<ContentValues>();
		userId = PrefsUtil.getInstance(this).getUserId();
		timer=new Timer();
		// If create returns a task, it is cancelled and replaced by a second one.
		// Timer.schedule(task, 5000) then runs that task once, 5 seconds later, not repeatedly.
		refreshTask=MessageTimerTask.create(handler);
		if(refreshTask!=null){
			refreshTask.cancel();
			refreshTask=MessageTimerTask.create(handler);
		}
		timer.schedule(refreshTask, 5000);
		// This local variable shadows the windowManager field; the deprecated Display getters fill
		// the static screen size fields.
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		// Records this class name in the shared AppConfig.extraName.
		AppConfig.extraName="ChatGroupActivity";
		inflater = LayoutInflater.from(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A chat closed with Back stops polling too, as 返回 does.
		if(refreshTask!=null){
			refreshTask.cancel();
		}
		if(timer!=null){
			timer.cancel();
		}
	}
}
