/*
 * Collects a merchant application: company type, name, address, phone, business scope,
 * introduction, an identity image, a business-licence image and up to four goods photos. Each
 * picked image is Base64-encoded through BitmapUtil as soon as it returns and is kept in static
 * fields or in imageMap under a slot key. Submitting reads the text fields and checks them in a
 * fixed order, requiring the licence only when the type is "公司". submitFeed then gathers the
 * filled slots into goodsImages, builds a FeedPara and runs ShopFeedTask behind the
 * SuspendableDelayThread gate.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.TypeAdapter;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.RequestPara;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ShopFeedActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private Button submitButton;
	private EditText contentEdit;
	EditText nameEdit;
	EditText addressEdit;
	EditText phoneEdit;
	private EditText scopeEdit;
	private TextView identifyView;
	TextView photoView;
	private ImageView photoOneView;
	private ImageView photoTwoView;
	private ImageView photoThreeView;
	private ImageView photoFourView;

	public LayoutInflater inflater;

	private Bitmap identifyBitmap;
	private Bitmap photoBitmap;
	private Bitmap picBitmap;

	private TextView typeView;

	private RequestPara<String> requestPara;
	FeedPara feedPara;
	private String contentText;
	private String companyName;
	private String companyAddress;
	private String companyPhone;
	private String businessScope;
	private String goodsIntro;

	/**
	 * Holds the newest encoded goods photo only between decoding and storing it in a slot; it is
	 * reset to null after each gallery or camera result.
	 */
	String imageData;

	/**
	 * Set to 1 to 4 before the gallery opens and read in onActivityResult to choose the ImageView
	 * and the imageMap key.
	 */
	private int pickSlot;

	/**
	 * Public and static; recreated in initViews and cleared and refilled on every submit.
	 */
	public static ArrayList<String> goodsImages;
	/**
	 * Keys are "one" to "four"; picking the same slot again replaces its earlier image.
	 */
	private static HashMap<String, String> imageMap;
	/**
	 * Empty or null counts as not uploaded in the submit checks.
	 */
	private static String certificateImage = null;
	private static String qualityImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_feed);
		initViews();

		// Reset after initViews so a new screen never submits the images chosen on an earlier
		// instance, since these fields are static.
		certificateImage = "";
		qualityImage = "";
	}

	/**
	 * 
	 * @function:初始化控件
	 */
	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.tfeed_return);
		returnLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.tfeed_sure);
		submitButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.tfeed_content);
		typeView = (TextView) findViewById(R.id.company_type);
		typeView.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.company_name);
		addressEdit = (EditText) findViewById(R.id.company_address);
		phoneEdit = (EditText) findViewById(R.id.company_phone);
		scopeEdit = (EditText) findViewById(R.id.company_scop);
		identifyView = (TextView) findViewById(R.id.company_identify);
		identifyView.setOnClickListener(this);
		photoView = (TextView) findViewById(R.id.company_photo);
		photoView.setOnClickListener(this);
		photoOneView = (ImageView) findViewById(R.id.company_pone);
		photoOneView.setOnClickListener(this);
		photoTwoView = (ImageView) findViewById(R.id.company_ptwo);
		photoTwoView.setOnClickListener(this);
		photoThreeView = (ImageView) findViewById(R.id.company_pthree);
		photoThreeView.setOnClickListener(this);
		photoFourView = (ImageView) findViewById(R.id.company_pfour);
		photoFourView.setOnClickListener(this);

		// Fresh containers on every create, dropping photos from any earlier instance.
		goodsImages = new ArrayList<String>();
		imageMap = new HashMap<String, String>();

	}

	/**
	 * 
	 * @param requestCode
	 */
	void startPick(int requestCode) {
		// Used with 102 for the licence and 103 for the identity image; onActivityResult tells
		// them apart by this code.
		Intent pickIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pickIntent, requestCode);
	}

	public void showTypePicker(Context context, final TextView tView, String[] items) {
		// 创建布局管理器对象
		inflater = LayoutInflater.from(context);
		// Inflates the list layout and shows it through DialogUtil before the click listener is
		// attached; ShopTypeClickListener gets the items and the target TextView.
		View root = inflater.inflate(R.layout.type, null);
		ListView typeList = (ListView) root.findViewById(R.id.type_list);
		typeList.setAdapter(new TypeAdapter(context, items));
		// 显示选择框
		DialogUtil.showDialog(context, root);
		typeList.setOnItemClickListener(new ShopTypeClickListener(this, items,
				tView));
	}

	/*************************************************************
	 * 
	 * @function:读取表单输入
	 */
	public void readInputs() {
		
		// Only copies the text fields into member strings; submitFeed and the submit checks read
		// those copies.
		companyName = nameEdit.getText().toString();
		companyAddress = addressEdit.getText().toString();
		companyPhone = phoneEdit.getText().toString();
		businessScope = scopeEdit.getText().toString();
		goodsIntro = contentEdit.getText().toString();
	}

	/*************************************************************
	 * 
	 * @function:上传
	 */
	void submitFeed() {
		LoadingDialog.show(this, "报名申请正在提交...");
		// The request object is kept in requestPara and given this activity.
		requestPara = new ShopFeedRequest(this);// 创建投稿请求实体
		// Slots are added in the order one to four with empty ones skipped; for example, photos
		// only in two and four give the list [two, four] of size 2.
		goodsImages.clear();
		if (imageMap.get("one") != null) {
			Log.e("-------------------ee", "one:" + imageMap.get("one"));
			goodsImages.add(imageMap.get("one"));
		}
		if (imageMap.get("two") != null) {
			Log.e("-------------------ee", "two:" + imageMap.get("two"));
			goodsImages.add(imageMap.get("two"));
		}
		if (imageMap.get("three") != null) {
			Log.e("-------------------ee", "three:" + imageMap.get("three"));
			goodsImages.add(imageMap.get("three"));
		}
		if (imageMap.get("four") != null) {
			Log.e("-------------------ee", "four:" + imageMap.get("four"));
			goodsImages.add(imageMap.get("four"));
		}

		feedPara = new FeedPara();
		feedPara.userid = PrefsUtil.getInstance(this).getUserId();
		feedPara.company_name = companyName;
		feedPara.company_address = companyAddress;
		feedPara.company_tel = companyPhone;
		feedPara.business_scope = businessScope;
		feedPara.company_certificate = certificateImage;
		feedPara.company_qualityimg = qualityImage;
		feedPara.goods_introduce = goodsIntro;
		// feedPara holds the same list object, so later changes to goodsImages show through it.
		feedPara.goods_img = goodsImages;
		for (int i = 0; i < goodsImages.size(); i++) {
			Log.e("---------------ee", "imagei：" + goodsImages.get(i));
		}
		// The task is given this activity and a dummy empty-string argument.
		new ShopFeedTask(this).execute("");
	}

	private String tempImagePath(File mediaStorageDir)// 临时图片路径
	{ // Create the file name
		// The name is fixed, so every camera result is read from the same path, and the file is
		// deleted after it is decoded.
		String imageName = "IMG_start" + ".jpg";
		return mediaStorageDir.getPath() + File.separator
				+ imageName;
	}

	void pickGalleryImage() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// 100 marks a gallery pick for a goods slot.
		startActivityForResult(pickIntent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 100 and 101 are goods photos; 101 is accepted only with result code 101, not
		// RESULT_OK.
		if ((requestCode == 100 || requestCode == 101)) {
			if (requestCode == 100 && resultCode == RESULT_OK) {// 从相册选择图片

				imageData = null;
				picBitmap = BitmapUtil.getBitmapFromIntent(this, data);
				if (picBitmap != null) {
					// Gallery photos are encoded with 50 and camera photos with 30.
					imageData = BitmapUtil.encodeBase64(50, picBitmap);
				}
			} else if (requestCode == 101 && resultCode == 101)// 相机拍照
			{

				File mediaStorageDir = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						"MyPictures");

				// If the folder cannot be made, the method returns before the slot switch, so no
				// slot changes and imageData is not reset.
				if (!mediaStorageDir.exists()) {
					if (!mediaStorageDir.mkdirs()) {
						Log.i("MyPictures", "mediaStorageDir : "
								+ mediaStorageDir.getPath());
						return;
					}
				}

				File imageFile = new File(tempImagePath(mediaStorageDir));

				if (null != imageFile && imageFile.exists()) {
					picBitmap = BitmapFactory.decodeFile(imageFile
							.getAbsolutePath());
					imageData = BitmapUtil.encodeBase64(30, picBitmap);

					try {
						if (imageFile.exists()) {
							imageFile.delete();
						}
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}
				}

			}
			// A slot is only filled when encoding gave data; a cancelled pick leaves imageData
			// null from the last reset, so the slot keeps its old image.
			switch (pickSlot) {
			case 1:
				if (imageData != null) {
					photoOneView.setImageBitmap(picBitmap);
					imageMap.put("one", imageData);
				}
				break;
			case 2:
				if (imageData != null) {
					photoTwoView.setImageBitmap(picBitmap);
					imageMap.put("two", imageData);
				}
				break;
			case 3:
				if (imageData != null) {
					photoThreeView.setImageBitmap(picBitmap);
					imageMap.put("three", imageData);
				}
				break;
			case 4:
				if (imageData != null) {
					photoFourView.setImageBitmap(picBitmap);
					imageMap.put("four", imageData);
				}
				break;

			default:
				break;
			}
			imageData = null;
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			// 102 fills the business-licence image (qualityImage) and 103 the identity image
			// (certificateImage). Both are encoded with 70.
			photoBitmap = BitmapUtil.getBitmapFromIntent(this, data);
			if (photoBitmap != null) {
				qualityImage = BitmapUtil.encodeBase64(70, photoBitmap);
			}
			photoView.setBackgroundDrawable(new BitmapDrawable(photoBitmap));

		} else if (requestCode == 103 && resultCode == RESULT_OK) {
			identifyBitmap = BitmapUtil.getBitmapFromIntent(this, data);
			if (identifyBitmap != null) {
				certificateImage = BitmapUtil.encodeBase64(70, identifyBitmap);
			}
			identifyView.setBackgroundDrawable(new BitmapDrawable(
					identifyBitmap));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.company_pone:
			pickSlot = 1;
			pickGalleryImage();
			break;

		case R.id.company_ptwo:
			pickSlot = 2;
			pickGalleryImage();
			break;

		case R.id.company_pthree:
			pickSlot = 3;
			pickGalleryImage();
			break;

		case R.id.company_pfour:
			pickSlot = 4;
			pickGalleryImage();
			break;

		case R.id.tfeed_return:
			InitApplication.create(this).removeActivity(this);
			this.finish();
			break;
		case R.id.company_type:
			showTypePicker(this, typeView, AppConfig.companyTypes);
			break;
		case R.id.company_identify:
			startPick(103);
			break;
		case R.id.company_photo:
			startPick(102);
			break;
		case R.id.tfeed_sure:
			// Runs before the checks so companyName holds the current text.
			readInputs();
			/*************************************************************
			 * 
			 * @function:报名申请上传
			 */
			contentText = contentEdit.getText().toString();
			// The checks run in order: type, name, identity image, then the licence for "公司"; for
			// example, type "个人" with a name and identity image submits without a licence, and any
			// other type text submits nothing.
			if (typeView.getText().toString() == null
					|| typeView.getText().toString().equals("")) {
				ToastUtil.showToast("请先选择公司类别", this);
			} else {
				if (companyName == null || companyName.equals("")) {
					ToastUtil.showToast("请先输入您的公司名称", this);
				} else {
					if (certificateImage == null || certificateImage.equals("")) {
						ToastUtil.showToast("请上传认证身份图片", this);
					} else {
						if (typeView.getText().toString().equals("公司")) {
							if (qualityImage == null || qualityImage.equals("")) {
								ToastUtil.showToast("请上传您的营业执照", this);
							} else {
								// The same one-second gate used elsewhere: the flag is cleared,
								// the upload is started and a new SuspendableDelayThread(1000)
								// follows it.
								if (SuspendableDelayThread.ready) {
									SuspendableDelayThread.clearReady();
									submitFeed();
									new SuspendableDelayThread(1000).start();
								}
							}
						} else if (typeView.getText().toString().equals("个人")) {
							if (SuspendableDelayThread.ready) {
								SuspendableDelayThread.clearReady();
								submitFeed();
								new SuspendableDelayThread(1000).start();
							}
						}
					}
				}
			}

			break;

		default:
			break;
		}
	}

}
