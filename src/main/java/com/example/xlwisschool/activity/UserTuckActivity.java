/*
 * Screen for sending complaint feedback. The typed text is checked for emptiness. submitTuck then
 * shows a loading dialog, builds a TuckRequestPara and a FeedPara holding the user id and text,
 * and runs a TuckTask. Sends are gated by SuspendableDelayThread's shared ready flag, which each
 * send clears before starting a 1000 ms delay thread.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.RequestPara;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 用户发表吐槽界面
 */
public class UserTuckActivity extends Activity implements View.OnClickListener{

	/**返回按钮*/
	private RelativeLayout returnLayout;
	/**发表吐槽的按钮*/
	private Button sureButton;
	/**输入吐槽内容*/
	private EditText contentEdit;
	/**用户吐槽请求的参数*/
	private RequestPara<String> requestParams;
	/**吐槽的传递的实体*/
	FeedPara tuckParams;
	/**吐槽内容*/
	private String content;
	
	/**
	 * 初始化控件。
	 */
	public void initViews(){
		
		returnLayout = (RelativeLayout)findViewById(R.id.tfeed_return);
		returnLayout.setOnClickListener(this);
		sureButton = (Button)findViewById(R.id.tfeed_sure);
		sureButton.setOnClickListener(this);
		contentEdit = (EditText)findViewById(R.id.tfeed_content);
	}
	
	/**
	 * 提交用户吐槽内容
	 */
	void submitTuck(){
		
		LoadingDialog.show(this, "正在提交您的吐槽...");
		// requestParams and tuckParams are both rebuilt on every send, so nothing from a previous
		// submit is reused.
		requestParams = new TuckRequestPara(this);
		tuckParams = new FeedPara();
		tuckParams.userid = PrefsUtil.getInstance(this).getUserId();
		tuckParams.content = content;
		TuckTask mTuckTask = new TuckTask(this);
		// The parameters are set before execute, since the task is created with only this
		// activity.
		mTuckTask.execute("");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tfeed_return:
			//不要忘记在remove一个Activity后销毁这个Activity
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.tfeed_sure:
			content = contentEdit.getText().toString();
			// Empty text stops here with a toast and never touches the ready flag. Whitespace-only
			// text still passes.
			if(content.equals("") || content == null){
				ToastUtil.showToast("请输入吐槽内容!", this);
				return;
			}
			// A tap while the flag is clear is dropped without feedback.
			if(SuspendableDelayThread.ready){
				
				SuspendableDelayThread.clearReady();
				submitTuck();
				SuspendableDelayThread mDelayThread = new SuspendableDelayThread(1000);
				mDelayThread.start();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_tuck);
		initViews();
	}
}
