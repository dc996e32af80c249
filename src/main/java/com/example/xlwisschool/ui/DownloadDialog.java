/*
 * Shows a download progress dialog that a touch outside does not close. show inflates the layout
 * into a styled Dialog, displays it and then binds the progress bar and the hide and cancel
 * buttons. Hide only closes the dialog, while cancel also clears the static downloadActive flag.
 */
package com.example.xlwisschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.xlwisschool.R;

public class DownloadDialog {
	
	/* 对话框 */
	private Context context;
	public Dialog dialog;
	public ProgressBar progressBar;

	/**
	 * Static, so one flag is shared by every instance; the cancel button clears it.
	 */
	public static boolean downloadActive = true;

	View view;

	/* 下载更新进度对话框相关按钮 */
	private Button hideButton;
	private Button cancelButton;

	/**
	 * 创建新版本下载对话框
	 * @param context	上下文环境相关信息
	 */
	public DownloadDialog(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * 显示下载对话框
	 */
	public void show() {
		
		view = LayoutInflater.from(context).inflate(R.layout.version_download, null);
		dialog = new Dialog(context, R.style.dialog);
		dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
//		防止点击旁边取消
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Must follow inflation, because bindViews looks up children of the view created above.
		bindViews();
	}
	
	/**
	 * 视图绑定
	 */
	public void bindViews() {
		
		progressBar = (ProgressBar) view.findViewById(R.id.new_downlaod_bar);
		hideButton = (Button) view.findViewById(R.id.new_download_hind);
		hideButton.setOnClickListener(new HideClickListener(this));
		cancelButton = (Button) view.findViewById(R.id.new_download_cansle);
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	public void dismiss() {
		
		// Does nothing if show has not created a dialog yet.
		if(dialog != null){
			dialog.dismiss();
		}
	}
}
