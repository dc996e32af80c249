/*
 * Shows one activity passed in the intent and lets its owner end it, share it once it has ended,
 * or delete it. onCreate reads the ActivitySendPara, fills the labels and shows or hides the share
 * fields. onClick then branches on the text of statusView and shareView, so those labels are the
 * state the buttons act on. Each action builds a fresh request object and opens a loading dialog
 * before starting its own async task. Photo slots are chosen by tap, picked from the gallery with
 * request code 100 and kept as Base64 strings in photos.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

/**
 * 活动管理界面: shows one of my activities (extra "actm"); ends it, shares an ended one with
 * text, taste and photos, or deletes it.
 */
public class ActManagerActivity extends Activity implements View.OnClickListener {

	/**
	 * Set once in onCreate from the "actm" extra; every action copies its id into request.
	 */
	private ActivitySendPara activityInfo;
	/**
	 * Replaced by a new object in each action just before its task starts.
	 */
	ComBean request;
	/**
	 * Its text doubles as the ended flag that onClick compares against the ended label.
	 */
	TextView statusView;
	TextView overButton;
	/**
	 * Its text doubles as the shared flag checked before a second share is allowed.
	 */
	TextView shareView;
	LinearLayout photoLayout;
	LinearLayout tasteLayout;
	LinearLayout msgLayout;
	private TextView titleView, schoolView, personView, numberView, phoneView, startView, endView, contentView;
	private EditText tasteEdit, shareEdit;
	/**
	 * Slots in the order pone, ptwo, pthree, pfour; an index into this array is also the index
	 * into photos.
	 */
	private ImageView[] photoViews;
	/** Base64 photo per slot, null while the slot is empty */
	private String[] photos = new String[4];
	/**
	 * Slot picked by the last photo tap and read when the pick result returns; tapping another
	 * slot before the result arrives retargets it.
	 */
	private int photoIndex;

	/**
	 * Must run after setContentView, because every lookup reads the inflated act_manager layout;
	 * onCreate fills the text views only after this.
	 */
	public void initViews() {
		findViewById(R.id.act_return).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.act_title);
		schoolView = (TextView) findViewById(R.id.act_school);
		personView = (TextView) findViewById(R.id.act_person);
		numberView = (TextView) findViewById(R.id.act_number);
		phoneView = (TextView) findViewById(R.id.act_phone);
		startView = (TextView) findViewById(R.id.act_startdate);
		endView = (TextView) findViewById(R.id.act_overdate);
		contentView = (TextView) findViewById(R.id.act_content);
		statusView = (TextView) findViewById(R.id.act_status);
		shareView = (TextView) findViewById(R.id.act_share_state);
		overButton = (TextView) findViewById(R.id.act_over);
		overButton.setOnClickListener(this);
		findViewById(R.id.act_delete).setOnClickListener(this);
		photoLayout = (LinearLayout) findViewById(R.id.act_photo_l);
		tasteLayout = (LinearLayout) findViewById(R.id.act_taste_l);
		msgLayout = (LinearLayout) findViewById(R.id.act_msg_l);
		tasteEdit = (EditText) findViewById(R.id.act_taste);
		shareEdit = (EditText) findViewById(R.id.act_share_content);
		photoViews = new ImageView[] { (ImageView) findViewById(R.id.company_pone),
				(ImageView) findViewById(R.id.company_ptwo), (ImageView) findViewById(R.id.company_pthree),
				(ImageView) findViewById(R.id.company_pfour) };
		for (ImageView photoView : photoViews) {
			photoView.setOnClickListener(this);
		}
	}

	/**
	 * Sends only the activity id and the stored user id. The dialog is shown before the task
	 * starts so it covers the whole request.
	 */
	void endActivity() {
		request = new ComBean();
		request.id = activityInfo.id;
		request.userid = PrefsUtil.getInstance(this).getUserId();
		LoadingDialog.show(this, "正在结束活动,请稍等...");
		new ActOverTask(this).execute("");
	}

	/**
	 * Empty slots are skipped, so share_img keeps only picked photos in slot order; with slots 0
	 * and 2 filled the list has two items. Both text fields are sent as typed, even when empty.
	 */
	void shareActivity() {
		request = new ComBean();
		request.id = activityInfo.id;
		request.userid = PrefsUtil.getInstance(this).getUserId();
		request.share_content = shareEdit.getText().toString();
		request.act_taste = tasteEdit.getText().toString();
		request.share_img = new ArrayList<String>();
		for (String photo : photos) {
			if (photo != null) {
				request.share_img.add(photo);
			}
		}
		LoadingDialog.show(this, "正在分享活动,请稍等...");
		new ShareActTask(this).execute("");
	}

	/**
	 * Unlike ending and sharing, no user id is set; only the activity id goes into the request.
	 */
	void deleteActivity() {
		request = new ComBean();
		request.id = activityInfo.id;
		LoadingDialog.show(this, "正在删除数据,请稍等...");
		new ActDeleteTask(this).execute("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 matches the code used for the gallery pick in onClick. A cancelled pick or a failed
		// decode leaves the slot as it was.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Bitmap bitmap = BitmapUtil.getBitmapFromIntent(this, data);
			if (bitmap != null) {
				// The Base64 text is what shareActivity later sends, while the preview shows the
				// decoded bitmap itself.
				photos[photoIndex] = BitmapUtil.encodeBase64(50, bitmap);
				photoViews[photoIndex].setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_return:
			// Removed from the application's activity list before finishing, pairing with the
			// addActivity call in onCreate.
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.act_over:
			// Until the activity has ended this button ends it; afterwards it shares it once.
			if (!statusView.getText().toString().equals("已结束")) {
				endActivity();
			} else if (shareView.getText().toString().equals("已分享")) {
				ToastUtil.showToast("该活动已分享,无需再分享", this);
			} else {
				shareActivity();
			}
			break;
		case R.id.act_delete:
			deleteActivity();
			break;
		default:
			// Any other id is compared with the four photo slots; a view that matches none of them
			// does nothing.
			for (int i = 0; i < photoViews.length; i++) {
				if (v == photoViews[i]) {
					photoIndex = i;
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_manager);
		InitApplication.create(this).addActivity(this);
		initViews();
		// Read once here: the state that ending or sharing sets must survive the photo picks.
		activityInfo = (ActivitySendPara) getIntent().getSerializableExtra("actm");
		titleView.setText(activityInfo.act_title);
		schoolView.setText(activityInfo.act_school);
		personView.setText(activityInfo.act_person);
		numberView.setText(activityInfo.act_number);
		phoneView.setText(activityInfo.act_phone);
		startView.setText(activityInfo.act_startdate);
		endView.setText(activityInfo.act_overdate);
		contentView.setText(activityInfo.act_content);
		// act_status "1" is an ended activity, which can be shared once (is_share "1").
		boolean ended = "1".equals(activityInfo.act_status);
		boolean shared = "1".equals(activityInfo.is_share);
		// For example, act_status "1" with is_share "0" shows the ended label, a share button and
		// all three share sections; is_share "1" hides the sections. Because the literal is
		// compared first, a null field counts as not ended or not shared.
		statusView.setText(ended ? "已结束" : "发启中");
		overButton.setText(ended ? "分享" : "结束活动");
		shareView.setText(shared ? "已分享" : ended ? "已结束" : "未结束");
		int shareParts = ended && !shared ? View.VISIBLE : View.GONE;
		photoLayout.setVisibility(shareParts);
		tasteLayout.setVisibility(shareParts);
		msgLayout.setVisibility(shareParts);
	}
}
