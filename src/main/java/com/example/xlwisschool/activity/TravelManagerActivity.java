/*
 * Shows one travel entry passed in the Intent extra "actm", and lets the user share it with up to
 * four photos and a message, or delete it. onResume fills the text fields and picks which layouts
 * to show from the entry's share flag. Tapping a photo view sets photoIndex and opens the gallery;
 * onActivityResult encodes the returned bitmap and stores it under "one" to "four" in
 * encodedPhotos. shareTravel gathers the stored photos into sharedImages, fills comBean and starts
 * TravelShareTask, while deleteTravel puts only the id in comBean and starts TravelDeleteTask.
 * Each task starts after comBean is filled and the loading dialog is shown.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.TravelInfo;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 旅游管理界面
 */
public class TravelManagerActivity extends Activity implements View.OnClickListener {

	private TextView titleText;

	private RelativeLayout returnLayout;

	private LinearLayout messageLayout;
	
	private TravelInfo travelInfo;

	private TextView startText;
	private TextView endText;

	private TextView schoolText;
	private TextView endSchoolText;

	private TextView tagText;
	private TextView sexText;

	private TextView phoneText;
	private TextView numberText;

	private ImageView photoOne;
	private ImageView photoTwo;
	private ImageView photoThree;
	private ImageView photoFour;

	private ImageLoader helper;
	
	private LinearLayout photoLayout;
	
	/** 活动内容要分享给朋友 */
	private EditText contentEdit;

	private LinearLayout allPicLayout;
	private LinearLayout travelMsgLayout;

	public void initViews() {

		helper = new ImageLoader(this);

		returnLayout = (RelativeLayout) findViewById(R.id.act_return);
		returnLayout.setOnClickListener(this);

		// 活动内容要分享给朋友
		contentEdit = (EditText) findViewById(R.id.travel_content);

		travelMsgLayout = (LinearLayout) findViewById(R.id.travel_msg_l);

		titleText = (TextView) findViewById(R.id.act_title);

		startText = (TextView) findViewById(R.id.travel_start);
		schoolText = (TextView) findViewById(R.id.travel_school);

		endText = (TextView) findViewById(R.id.travel_end);
		endSchoolText = (TextView) findViewById(R.id.travel_endschool);

		sexText = (TextView) findViewById(R.id.travel_sex);
		phoneText = (TextView) findViewById(R.id.travel_phone);

		numberText = (TextView) findViewById(R.id.travel_number);
		tagText = (TextView) findViewById(R.id.travel_tag);

		photoLayout = (LinearLayout) findViewById(R.id.act_photo_l);
		messageLayout = (LinearLayout) findViewById(R.id.act_msg_l);

		allPicLayout = (LinearLayout) findViewById(R.id.all_pic_l);
		
		shareText = (TextView) findViewById(R.id.act_share);
		shareText.setOnClickListener(this);
		
		deleteText  = (TextView) findViewById(R.id.act_delete);
		deleteText.setOnClickListener(this);
		
		photoOne = (ImageView) findViewById(R.id.company_pone);
		photoOne.setOnClickListener(this);
		photoTwo = (ImageView) findViewById(R.id.company_ptwo);
		photoTwo.setOnClickListener(this);
		photoThree = (ImageView) findViewById(R.id.company_pthree);
		photoThree.setOnClickListener(this);
		photoFour = (ImageView) findViewById(R.id.company_pfour);
		photoFour.setOnClickListener(this);

		// Both are static, so each new instance replaces them here and drops photos picked in an
		// earlier instance.
		sharedImages = new ArrayList<String>();
		encodedPhotos = new HashMap<String, String>();
	}
	
	private TextView deleteText;

	/** 声明实体类 */
	ComBean comBean;
	/**
	 * Static list that shareTravel clears and refills; comBean.share_img is then assigned this
	 * same list object.
	 */
	public static ArrayList<String> sharedImages;
	/**
	 * Maps slot names "one" to "four" to the encoded photo for that slot; a slot picked twice
	 * keeps only the last photo.
	 */
	private static HashMap<String, String> encodedPhotos;
	/**
	 * 删除相关的记录
	 */
	void deleteTravel(String id) {

		comBean = new ComBean();
		// Only the id is set for deletion; the other fields stay unset on this new bean.
		comBean.id = id;
		
		LoadingDialog.show(this,"正在删除数据,请稍等...");
		new TravelDeleteTask(this).execute("");
	}

	/**
	 * 分享旅游
	 */
	void shareTravel(String id, String share_content) {

		// A new bean for each share, so no field from an earlier delete or share carries over.
		comBean = new ComBean();
		/** 活动的ID */
		comBean.id = id;
		comBean.share_content = share_content;
		String userId = PrefsUtil.getInstance(this).getUserId();
		comBean.userid = userId;
		// Cleared first so a repeated share does not send earlier photos twice.
		sharedImages.clear();

		// Slots are added in the fixed order one to four and empty ones are skipped, so with only
		// slots two and four filled the list is [two, four].
		if (encodedPhotos.get("one") != null) {
			sharedImages.add(encodedPhotos.get("one"));
			Log.e("--------------eee", "one享:" + encodedPhotos.get("one"));
		}
		if (encodedPhotos.get("two") != null) {
			sharedImages.add(encodedPhotos.get("two"));
			Log.e("--------------eee", "two享:" + encodedPhotos.get("two"));
		}
		if (encodedPhotos.get("three") != null) {
			sharedImages.add(encodedPhotos.get("three"));
			Log.e("--------------eee", "分three:" + encodedPhotos.get("three"));
		}
		if (encodedPhotos.get("four") != null) {
			sharedImages.add(encodedPhotos.get("four"));
			Log.e("--------------eee", "four享:" + encodedPhotos.get("four"));
		}

		comBean.share_img = sharedImages;
		// 分享活动,请稍等
		LoadingDialog.show(this,"正在分享活动,请稍等...");
		new TravelShareTask(this).execute("");
	}

	/**
	 * Which photo slot (1 to 4) the next result fills; onClick sets it just before pickPhoto. Any
	 * other value leaves every slot unchanged.
	 */
	private int photoIndex;
	/**
	 * Encoded form of the photo just returned; it is null between results.
	 */
	String pendingPhoto;
	TextView shareText;
	/** 从相册选择图片 */

	void pickPhoto() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 100 is the one matched in onActivityResult.
		startActivityForResult(intent, 100);
	}

	private Bitmap bitmap;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// A cancelled pick skips both branches; pendingPhoto is then still null from the end of
		// the previous result, so no slot changes.
		if (requestCode == 100	&& resultCode == RESULT_OK){
			
			// Stays null when the picked bitmap cannot be decoded, so no slot below is updated.
			pendingPhoto = null;
			bitmap = BitmapUtil.getBitmapFromIntent(this, data);
			if (bitmap != null) {
				pendingPhoto = BitmapUtil.encodeBase64(50, bitmap);
			}
		}else if(requestCode == 101 && resultCode == 101){
			/** 从指定的地址加载相关图片显示到界面上面 */
			bitmap = BitmapUtil.decodeThumbnail(data.getExtras().getString("url"));
			if (bitmap != null) {
				pendingPhoto = BitmapUtil.encodeBase64(80, bitmap);
			} else {
				ToastUtil.showToast("对不起未能获取到您的拍照图片", this);
			}
		}
		
		// A slot shows the bitmap and stores its encoding only when encoding produced a string;
		// for example, photoIndex 3 with a valid pick stores it under "three".
		switch (photoIndex) {

		case 1:
			if (pendingPhoto != null) {
				photoOne.setImageBitmap(bitmap);
				encodedPhotos.put("one", pendingPhoto);
			}
			break;

		case 2:
			if (pendingPhoto != null) {
				photoTwo.setImageBitmap(bitmap);
				encodedPhotos.put("two", pendingPhoto);
			}
		    break;
		    
		case 3:
			if (pendingPhoto != null) {
				photoThree.setImageBitmap(bitmap);
				encodedPhotos.put("three", pendingPhoto);
			}
		    break;
		    
		case 4:
			if (pendingPhoto != null) {
				photoFour.setImageBitmap(bitmap);
				encodedPhotos.put("four", pendingPhoto);
			}
		    break;
		}
		// Reset so a later cancelled result cannot apply this photo to a slot again.
		pendingPhoto = null;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		/** 返回按钮 */
		case R.id.act_return:
			/** 将当前的Activity从单例中移除 */
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
				
			/** 分享给朋友 */
		case R.id.act_share:
			
		   /** 分享活动 */
		   if(shareText.getText().toString().equals("已分享")){
			   
			   /** 提示用户，当前活动已经分享，无需再分享  */
			   ToastUtil.showToast("该活动已分享,无需再分享", this);
			   return;
		   }
			/** 活动的ID */
		   Log.e("-----------------eee","ulso:"+travelInfo.id);
		   // Uses travelInfo, which onResume sets from the Intent extra.
		   shareTravel(travelInfo.id, contentEdit.getText().toString());
		   
			break;

		/** 加载第一张图片 */
		case R.id.company_pone:
			// photoIndex must be set before pickPhoto, because onActivityResult reads it to choose
			// the slot.
			photoIndex = 1;
			pickPhoto();
			break;

		/** 加载第二张图片 */
		case R.id.company_ptwo:
			photoIndex = 2;
			pickPhoto();
			break;

		/** 加载第三张图片 */
		case R.id.company_pthree:
			photoIndex = 3;
			pickPhoto();
			break;
		/** 加载第四张图片 */
		case R.id.company_pfour:
			photoIndex = 4;
			pickPhoto();
			break;
			
		case R.id.act_delete:
			deleteTravel(travelInfo.id);
			break;

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.travel_manager);
		/** 将当前的Activity放入到单例模式里面 */
		InitApplication.create(this).addActivity(this);
		initViews();
	}
	
	protected void onResume() {
		super.onResume();
	
		// Read again on each resume, so the fields are refilled from the same extra whenever the
		// screen returns, for example after a photo pick.
		travelInfo = (TravelInfo) getIntent().getSerializableExtra("actm");
		
		if(travelInfo != null){

			// Each field is set only when its value is non-null; a missing value leaves the
			// layout's default text.
			if(travelInfo.travel_title != null){
			   titleText.setText(travelInfo.travel_title);
			}
			
			/** 如果起始地点不为空的话,就设置对应的显示值 */
			if(travelInfo.travel_start != null){
				startText.setText(travelInfo.travel_start);
			}
			
			if(travelInfo.travel_school != null){
				schoolText.setText(travelInfo.travel_school);
			}
			
			if(travelInfo.travel_end != null){
				endText.setText(travelInfo.travel_end);
			}
			
			if(travelInfo.travel_endschool != null){
				endSchoolText.setText(travelInfo.travel_endschool);
			}
			
			if(travelInfo.travel_sex != null){
				sexText.setText(travelInfo.travel_sex);
			}
			
			if(travelInfo.travel_phone != null){
				phoneText.setText( travelInfo.travel_phone);
			}
			
			if(travelInfo.travel_number != null){
				numberText.setText(travelInfo.travel_number);
			}
			
		   /** 根据分享状态显示相关的图片和信息 */
		   if(travelInfo.share != null){
              // Share "0" shows the photo and message inputs and hides allPicLayout, "1" hides the
              // inputs, and any other value, or null, leaves visibility as it was.
              if(travelInfo.share.equals("0")){
		    	     shareText.setText("分享旅游");
		    	     photoLayout.setVisibility(View.VISIBLE);
				     /** 显示相关的活动信息 */
				     travelMsgLayout.setVisibility(View.VISIBLE);
				     
				     allPicLayout.setVisibility(View.GONE);
		       }else if(travelInfo.share.equals("1")){
		    	     shareText.setText("已分享");
		    	     photoLayout.setVisibility(View.GONE);
		    	     /** 隐藏掉相关的活动信息 */
				     travelMsgLayout.setVisibility(View.GONE);
		        }
		   }
		   
		   /** 如果活动的标签不为空的话 */
		   if(travelInfo.travel_tag != null){
				 tagText.setText(travelInfo.travel_tag);
		   }
		 }
	}
}
