/*
 * Shows the user's profile screen: the avatar and display name at the top, with rows that each
 * open another activity or share the app. Tapping the avatar opens a two-item picker dialog. The
 * picked image comes back through onActivityResult, is Base64-encoded by BitmapUtil, and is stored
 * in uploadParams with the user id. UploadAvatarTask then sends it while a loading dialog is
 * shown. The first avatar shown is MainActivity.headBitmap, falling back to the image saved
 * through PrefsUtil. The name comes from the stored login info, falling back to the username.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ShareUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 我的
 *
 */
public class SelfActivity extends Activity implements OnClickListener {
	private RelativeLayout returnLayout;
	private RelativeLayout msgLayout, referLayout, setLayout, basicLayout,
			readLayout, gameLayout, guaranteeLayout, activityLayout,
			helpLayout, relationLayout;// 设置按钮和基本信息、
	private Intent intent;
	private TextView nameText;
	RoundImageView headImage;
	private File photoFile;
	private int thumbSize = 180;

	private AlertDialog photoDialog;
	/**
	 * Null until onActivityResult creates a fresh map for each picked image; uploadAvatar writes
	 * into it, so the map must be created before that call.
	 */
	HashMap<String, String> uploadParams;

	/**
	 * Base64 text of the gallery image only; the camera path passes its encoding straight to
	 * uploadAvatar without storing it here.
	 */
	String avatarData;
	private Handler avatarHandler = new AvatarHandler(this);

	/**
	 * The most recently picked avatar, recycled when the user leaves through the return row.
	 */
	Bitmap avatarBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_sentre);
		InitApplication.create(this).addActivity(this);

		initViews();
	}

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.self_return);
		returnLayout.setOnClickListener(this);

		referLayout = (RelativeLayout) findViewById(R.id.self_refer_l);
		referLayout.setOnClickListener(this);

		msgLayout = (RelativeLayout) findViewById(R.id.self_open_msg);
		msgLayout.setOnClickListener(this);

		setLayout = (RelativeLayout) findViewById(R.id.self_set_l);
		setLayout.setOnClickListener(this);

		basicLayout = (RelativeLayout) findViewById(R.id.self_basic_l);
		basicLayout.setOnClickListener(this);

		guaranteeLayout = (RelativeLayout) findViewById(R.id.self_gua_l);
		guaranteeLayout.setOnClickListener(this);

		activityLayout = (RelativeLayout) findViewById(R.id.self_activity_l);
		activityLayout.setOnClickListener(this);

		gameLayout = (RelativeLayout) findViewById(R.id.self_game_l);
		gameLayout.setOnClickListener(this);

		readLayout = (RelativeLayout) findViewById(R.id.self_read_l);
		readLayout.setOnClickListener(this);

		helpLayout = (RelativeLayout) findViewById(R.id.self_help_l);
		helpLayout.setOnClickListener(this);

		relationLayout = (RelativeLayout) findViewById(R.id.self_ralation_l);
		relationLayout.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.self_name);

		headImage = (RoundImageView) findViewById(R.id.self_head);
		headImage.setOnClickListener(this);

		photoFile = new File("/mnt/sdcard/", "wisschool_pic.jpg");

		// Prefer the bitmap already held by MainActivity, and read the saved head image from
		// preferences only when that is missing.
		if (MainActivity.headBitmap != null
				&& !MainActivity.headBitmap.equals("")) {
			headImage.setImageBitmap(MainActivity.headBitmap);
		} else {
			if (PrefsUtil.getInstance(this).getHeadImage() != null) {
				headImage.setImageBitmap(PrefsUtil.getInstance(this)
						.getHeadImage());
			}
		}

		// If any step of the login-info lookup throws NullPointerException, the trace is printed
		// and nameText keeps its layout text.
		try {
			String name = PrefsUtil.getInstance(this).getLoginInfo().name;
			if (name != null && !name.equals("")) {
				nameText.setText(name);
			} else {
				nameText.setText(PrefsUtil.getInstance(this).getUsername());
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传用户头像
	 *
	 */
	public void uploadAvatar(String photo) {
		// 数据加载前加载动画
		LoadingDialog.show(this, "正在上传头像,请稍等...");

		// The user id comes from preferences, and the photo is the Base64 string built by the
		// caller.
		uploadParams.put("userid", PrefsUtil.getInstance(this).getUserId());
		uploadParams.put("photo", photo);
		new UploadAvatarTask(this).execute("");
	}

	void showPhotoDialog() {
		// The dialog is built lazily on the first tap and reused afterwards, with its item clicks
		// handled by SelfPhotoSourceListener.
		if (photoDialog == null) {
			photoDialog = new AlertDialog.Builder(this).setItems(new String[] {
					"相机", "相册" }, new SelfPhotoSourceListener(this)).create();
		}
		// Repeated taps while the dialog is open do nothing, so dialogs never stack.
		if (!photoDialog.isShowing()) {
			photoDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 针对选择相册
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// Gallery path: request 100 with RESULT_OK. The image is read from the returned Intent
			// and encoded with 50 as the first argument.
			avatarBitmap = BitmapUtil.getBitmapFromIntent(this, data);
			if (avatarBitmap != null) {
				uploadParams = new HashMap<String, String>();
				avatarData = BitmapUtil.encodeBase64(50, avatarBitmap);
				uploadAvatar(avatarData);
			}
		}
		// 针对调用相机拍照后
		if (requestCode == 101 && resultCode == 101) {
			// Camera path: this branch expects resultCode 101 rather than RESULT_OK, and reads the
			// image location from the "url" extra before decoding the bitmap and encoding it with
			// 80.
			avatarBitmap = BitmapUtil.decodeThumbnail(data.getExtras().getString(
					"url"));

			if (avatarBitmap != null) {
				uploadParams = new HashMap<String, String>();
				uploadAvatar(BitmapUtil.encodeBase64(80, avatarBitmap));
			} else {
				// A failed decode shows a toast and skips the upload.
				ToastUtil.showToast("对不起未能获取到拍照图片", this);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.self_return:
			// Unregister the screen, then free the avatar's pixel memory before closing; the
			// recycled bitmap must not be drawn again.
			InitApplication.create(this).removeActivity(this);
			if (avatarBitmap != null) {
				avatarBitmap.recycle();
			}
			finish();
			break;
		case R.id.self_head:
			showPhotoDialog();
			break;
		case R.id.self_open_msg:
			intent = new Intent(this, SelfSetActivity.class);
			intent.putExtra("title", "基本信息");
			startActivity(intent);
			break;
		case R.id.self_basic_l:
			intent = new Intent(this, SelfPageActivity.class);
			intent.putExtra("title", "个人主页");
			startActivity(intent);
			break;
		case R.id.self_read_l:// 阅读小说
			intent = new Intent(this, OnlyTitleActivity.class);
			intent.putExtra("title", "阅读小说");
			startActivity(intent);
			break;
		case R.id.self_game_l:// 手游下载
			intent = new Intent(this, OnlyTitleActivity.class);
			intent.putExtra("title", "手游下载");
			startActivity(intent);
			break;
		case R.id.self_refer_l:// 推荐
			// The share SDK is initialized right before each share call.
			ShareUtil.initShareSdk(this);
			ShareUtil.share(this, "启扉梦想",
					"http://app.download.example/app.apk");
			break;
		case R.id.self_gua_l:
			intent = new Intent(this, RubblerActivity.class);
			startActivity(intent);
			break;
		case R.id.self_activity_l:// 管理我的活动
			intent = new Intent(this, ManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.self_help_l:// 帮助
			intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.self_ralation_l:// 关联账号
			intent = new Intent(this, RelationActivity.class);
			startActivity(intent);
			break;
		case R.id.self_set_l:
			intent = new Intent(this, SelfSetActivity.class);
			intent.putExtra("title", "设置");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Only calls the superclass. The name and avatar are read once in initViews, so they are not
	 * refreshed when the user returns from other screens.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
