/*
 * Screen for posting a status. The content box, an anonymous check box and a tappable image feed a
 * SaySayPara that a SaySayTask sends. A picture comes back either from request 100, where it is
 * shown at once and encoded with BitmapUtil.encodeBase64(70, ...), or from request 101 as a
 * thumbnail encoded with argument 100. In the second case the view update is left to SayHandler
 * after 500 ms. A send goes out only while SuspendableDelayThread's shared ready flag is set; each
 * send clears it and starts a 1000 ms delay thread.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.SaySayPara;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

import java.io.File;

/**
 * 用户发表说说的UI
 */
public class UserSayActivity extends Activity implements View.OnClickListener{

	/**返回按钮*/
	private RelativeLayout returnLayout;
	/**发表按钮*/
	private Button sureButton;
	/**内容编辑框*/
	private EditText contentEdit;
	/**内容*/
	private String content;
	/**要保存的临时文件*/
	private File tempPhotoFile;
	/**选择图片对话框*/
	private AlertDialog photoDialog;
	/**发表图片的编码数据*/
	private String photoData;
	/**发表图片*/
	public Bitmap photo;
	/**分享发表图片*/
	static Bitmap sharedPhoto;
	/**图像视图*/
	RoundImageView iconView;
	/**匿名复选框*/
	private CheckBox anonymousCheck;
	/**图像尺寸*/
	private int iconSize = 180;
	/**匿名复选框的值*/
	String anonymous = "0";
	/**发表说说的参数*/
	SaySayPara sayParams;

	/**
	 * 处理页面UI
	 */
	private Handler handler = new SayHandler(this);

	/**
	 * 初始化控件
	 */
	public void initViews(){
		returnLayout = (RelativeLayout)findViewById(R.id.say_return);
		returnLayout.setOnClickListener(this);
		sureButton = (Button)findViewById(R.id.say_sure);
		sureButton.setOnClickListener(this);
		contentEdit = (EditText)findViewById(R.id.say_content);
		tempPhotoFile = new File("/mnt/sdcard/", "says_pic.jpg");
		iconView = (RoundImageView)findViewById(R.id.say_icon);
		iconView.setOnClickListener(this);
		anonymousCheck = (CheckBox)findViewById(R.id.say_check);
		// Check changes go to a SayCheckListener built with this activity. The anonymous field
		// starts as "0".
		anonymousCheck.setOnCheckedChangeListener(new SayCheckListener(this));
	}

	/**
	 * 发表说说
	 */
	void submitSay(){
		// photoData is null unless a picture came back through onActivityResult, so a post may go
		// without an image.
		LoadingDialog.show(this, "正在发表您的说说...");
		// A fresh parameter object is built for every send, so nothing from an earlier post
		// carries over.
		sayParams = new SaySayPara();
		sayParams.userid = PrefsUtil.getInstance(this).getUserId();
		sayParams.school = PrefsUtil.getInstance(this).getUserSchool();
		// content is the text captured in onClick just before submitSay is called.
		sayParams.content = content;
		sayParams.photo = photoData;
		sayParams.anonymous = anonymous;
		SaySayTask task = new SaySayTask(this);
		// sayParams is fully set before execute, since the task is created with only this
		// activity.
		task.execute("");
	}
	
	/**
	 * 显示选择图片对话框
	 */
	void showPhotoDialog(){
		// The dialog is built once and reused. The listener receives the chosen index, 0 for "相机"
		// or 1 for "相册".
		if(photoDialog == null){
			photoDialog = new AlertDialog.Builder(this).setItems(new String[]{"相机","相册"}, new PickPhotoListener(this)).create();
		}
		// show is skipped while the dialog is already up, so extra taps on the image do nothing.
		if(photoDialog.isShowing() == false){
			photoDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 counts only with RESULT_OK. A cancelled pick leaves photo and photoData as
		// they were.
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			photo = BitmapUtil.getBitmapFromIntent(this, data);
			if(photo != null){
				
				iconView.setImageBitmap(photo);
				photoData = BitmapUtil.encodeBase64(70, photo);
			}
		}
		// Request 101 matches on a result code of 101 rather than RESULT_OK. It reads the image
		// path from the "url" extra.
		if(requestCode == 101 && resultCode == 101){
			sharedPhoto = BitmapUtil.decodeThumbnail(data.getExtras().getString("url"));
			if(sharedPhoto != null){
				
				photoData = BitmapUtil.encodeBase64(100,sharedPhoto);
				// The thumbnail is not set on iconView here. Message 1 is posted to SayHandler
				// after 500 ms.
				handler.sendEmptyMessageDelayed(1, 500);
			}
			else{
				ToastUtil.showToast("对不起未能获取到您的拍照图片", this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.say_return:
			//不要忘记在remove一个Activity后销毁这个Activity
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.say_sure:
			content = contentEdit.getText().toString();
			// Only exactly empty text is refused. Whitespace-only text passes and is posted.
			if(content.equals("") || content == null){
				ToastUtil.showToast("请输入您要说的内容!", this);
				return;
			}
			// While the ready flag is clear, a tap on send does nothing and shows no toast.
			if(SuspendableDelayThread.ready){
				
				SuspendableDelayThread.clearReady();
				submitSay();
				SuspendableDelayThread mDelayThread = new SuspendableDelayThread(1000);
				mDelayThread.start();
			}
			break;
		case R.id.say_icon:
			showPhotoDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_say);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// sharedPhoto is static and is recycled here together with this instance's photo.
		if (photo != null) photo.recycle();
		if(sharedPhoto != null) sharedPhoto.recycle();
	}
}
