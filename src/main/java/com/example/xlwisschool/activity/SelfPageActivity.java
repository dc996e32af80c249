/*
 * Shows a user's personal space, where four tabs switch between a Cordova web page for profile
 * state, a local info panel, album and photo grids, and a tag panel. init reads the stored login
 * data, wires the views and listeners, and loads the asset page grzy.html with the user ID passed
 * as URL-encoded JSON. onClick then drives tab switches, photo paging, the camera or album choice
 * and the album dialog. Each network step fills a shared request field first (albumQuery,
 * addPhotoPara, uploadParams, photoToDelete or albumToDelete) and then starts a task that is given
 * this activity. photoList, pageIndex and totalPhotoCount tie together the paging buttons,
 * loadPhotos and the full-screen gallery.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.AlbumAdapter;
import com.example.xlwisschool.adapter.PhotoAdapter;
import com.example.xlwisschool.banner.BannerView;
import com.example.xlwisschool.banner.DensityUtil;
import com.example.xlwisschool.bean.AblumBean;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.model.input.AddPhotoGroupPara;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * 个人空间界面
 */
public class SelfPageActivity extends DroidGap implements OnClickListener,CordovaInterface{
	/**
	 * Loaded from PrefsUtil at the start of init and read by initViews; when it is null the
	 * profile text views stay unset, because the NullPointerException is caught there.
	 */
	private LoginInfo loginInfo;
	//自我介绍
	private TextView introduceView;
	//所在学校
	private TextView schoolView;
	//年级
	private TextView departmentView;
	//班级
	private TextView classView;
	//入学时间
	private TextView enrollTimeView;
	//学历
	private TextView educationView;
	//婚否?
	private TextView marriageView;
	//星座
	private TextView constellationView;
	//标签1
	private TextView signOneView;
	//标签2
	private TextView signTwoView;
	//标签3
	private TextView signThreeView;
	//标签存储
	private ArrayList<String> tagList;
	//个人头像
	RoundImageView headImage;
	//四个tab
	private RelativeLayout stateTab,msgTab,photoTab,tagsTab;
	private LinearLayout msgLayout;
	//信息,相片和标签组
	private RelativeLayout webLayout,photoLayout,signLayout,cameraLayout;
	/**
	 * The order of adds in init fixes the index setPanelVisible takes: 0 web view, 1 albums, 2
	 * tags, 3 photos of one album.
	 */
	private ArrayList<RelativeLayout> panelLayouts;
	//用于存放tab项的List
	private ArrayList<RelativeLayout> tabLayouts;
	private RelativeLayout pageReturn;
	//相册中的添加按钮
	private TextView addPhotoView;
	//相片,相机的存储GridView
	GridView photoGridView,cameraGrid;
	//拍照按钮
	private TextView cameraButton;
	//工具类
	private ImageLoader photoHelper;
	LayoutInflater layoutInflater;
	//存放照片的集合
	ArrayList<AblumBean> albumList,photoList;
	private Bitmap cameraBitmap;
	private AlertDialog choiceDialog;
	//list的展示
	AlbumAdapter albumAdapter;
	PhotoAdapter photoAdapter;
	//相片组名输入框
	EditText groupNameInput;
	//编码后的图片数据
	String encodedPhoto;
	/**
	 * 用户ID 图片 相册ID
	 */
	HashMap<String, String> uploadParams;
	/**
	 * Shared request object for createAlbum and loadPhotos; each of them replaces it with a new
	 * instance before starting its task.
	 */
	AddPhotoGroupPara addPhotoPara;
	//记录要被上传到哪个相册
	String albumId;
	AblumBean currentAlbum,tempAlbum;
	//用于删除相片
	AblumBean photoToDelete;
	//用于删除相册
	AblumBean albumToDelete;
	//下一页
	private TextView cameraNextView;
	//上一页
	private TextView cameraBeforeView;
	//相册页数,
	int pageIndex=1;
	//总的相片数
	String totalPhotoCount="0";
	//已经缓存好的头像
	Bitmap cachedHeadBitmap;
	//查询相册用的参数
	LoginInfo albumQuery;
	Bitmap tempBitmap;
	ImageView previewImage;
	//点击图片后展示的大图
	View tempView;
	private LinearLayout pagerLayout;
	private BannerView galleryPager;
	private LinearLayout dotsLayout;
	private TextView descView;
	/**
	 * Rebuilt from photoList on every gallery open, so it always matches the photos currently in
	 * the grid page.
	 */
	private ArrayList<String> photoUris;
	private ArrayList<View> dotViews;
	GifView loadingGif;
	Bitmap pickedBitmap;
	View contentView;
	Dialog galleryDialog;
	private TextView nameView;
	private MyCordovaWebView webView;
	private String requestJson;
	//个人资料页面WebView查询对象
	private CousultInfo requestInfo;
	private String encodedRequest;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_page);
		// Registers the activity in the InitApplication list; the page_return click removes it
		// again.
		InitApplication.create(this).addActivity(SelfPageActivity.this);
		// init runs before layoutInflater is assigned below; init does not use it, while
		// showAddGroupDialog needs it later.
		init();
		//大图载入的元素
		layoutInflater = LayoutInflater.from(this);
		photoHelper = new ImageLoader(this);
	}
	//用于加载点击图片后出现的ViewPager大图
	void showGallery(int currPosition) {
			// A new dialog and view are built on each call, and the dots row, caption and pager
			// container must be looked up before setupGalleryPager uses them.
			galleryDialog=new Dialog(this, R.style.dialog);
			tempView=View.inflate(this, R.layout.activity_scroll, null);
			dotsLayout=(LinearLayout)tempView.findViewById(R.id.dots_ll);
			descView=(TextView) tempView.findViewById(R.id.desc);
			pagerLayout=(LinearLayout)tempView.findViewById(R.id.pohoto_viewpager);
			setupGalleryPager(currPosition);
			galleryDialog.setContentView(tempView);
			galleryDialog.show();
	}
	/**
	 * 初始化相册大图的ViewPager
	 */
	private void setupGalleryPager(int startPosition) {
		// The pager shows the thumb strings in photoList order, so startPosition is an index into
		// photoList.
		photoUris = new ArrayList<String>();
		for (int i = 0; i < photoList.size(); i++) {
			photoUris.add(photoList.get(i).thumb);
		}
		createDots(0);
		// Caption starts at "1/" plus the count, e.g. "1/5" for five photos, and the same descView
		// is handed to the BannerView.
		descView.setText(1 + "/" + photoUris.size());
		galleryPager = new BannerView(this, dotViews,
				R.drawable.dot_focus, R.drawable.dot_normal,new SelfPageDismissListener(this),descView);
		galleryPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		galleryPager.setUriList(photoUris);
		galleryPager.initPages();
		galleryPager.setCurrentItem(startPosition);
		// Clearing the container first keeps a single pager in it.
		pagerLayout.removeAllViews();
		pagerLayout.addView(galleryPager);
	}

	/**
	 * count is the number of dots to create; the first gets dot_focus and the rest get
	 * dot_normal.
	 */
	private void createDots(int count) {
		dotViews = new ArrayList<View>();
		dotsLayout.removeAllViews();
		// 圆点尺寸使用dp
		for (int i = 0; i < count; i++) {
			// Each dot is 6 dp square, converted to pixels, while the side margins of 5 are raw
			// pixels.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 6));
			layoutParams.setMargins(5, 0, 5, 0);
			View dotView = new View(this);
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_focus);
			} else {
				dotView.setBackgroundResource(R.drawable.dot_normal);
			}
			dotView.setLayoutParams(layoutParams);
			dotsLayout.addView(dotView);
			dotViews.add(dotView);
		}
	}

	public void initViews() {
		schoolView = (TextView) findViewById(R.id.page_school_tv);
		departmentView = (TextView) findViewById(R.id.page_grade);
		classView = (TextView) findViewById(R.id.page_class);
		enrollTimeView = (TextView) findViewById(R.id.page_intime);
		educationView = (TextView) findViewById(R.id.page_edication);
		marriageView = (TextView) findViewById(R.id.page_marrystate);
		constellationView = (TextView) findViewById(R.id.page_start);
		// The lookups above run first, so the views exist even when a null loginInfo makes the
		// setText calls throw.
		try{
			departmentView.setText(loginInfo.department);
			schoolView.setText(loginInfo.shool);
			classView.setText(loginInfo.grade);
			constellationView.setText(loginInfo.constellation);
			enrollTimeView.setText(loginInfo.enrollment_time);
			educationView.setText(loginInfo.education_back);
			marriageView.setText(loginInfo.emotional_state);
		}catch(NullPointerException ex){
			ex.printStackTrace();
		}
		cameraButton = (TextView) findViewById(R.id.page_camera);
		cameraButton.setOnClickListener(this);
		cameraBeforeView=(TextView) findViewById(R.id.page_camera_before);
		cameraBeforeView.setOnClickListener(this);
		cameraNextView=(TextView) findViewById(R.id.page_camera_next);
		cameraNextView.setOnClickListener(this);
	}
	/**
	 * Index follows the order tabs are added in init: 0 state, 1 info, 2 photos, 3 tags. Every tab
	 * is reset to the plain colour first so only the chosen one stays orange; an index outside 0
	 * to 3 throws IndexOutOfBoundsException.
	 */
	public void highlightTab(int index){
		for(int i=0;i<tabLayouts.size();i++){
			tabLayouts.get(i).setBackgroundResource(R.color.main_bottom_di);
		}
		tabLayouts.get(index).setBackgroundResource(R.color.main_orange);
	}
	/**
	 * All panels are hidden first; value 0 leaves them all hidden whatever index is, which the
	 * info tab uses so that only msgLayout shows.
	 */
	public void setPanelVisible(int index,int value){
		for(int i=0;i<panelLayouts.size();i++){
			panelLayouts.get(i).setVisibility(View.GONE);
		}
		if(value!=0){
			panelLayouts.get(index).setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void init() {
		loginInfo=PrefsUtil.getInstance(SelfPageActivity.this).getLoginInfo();
		//初始化panel
		msgLayout=(LinearLayout) findViewById(R.id.page_msg_l);
		webLayout=(RelativeLayout) findViewById(R.id.page_webview_l);
		photoLayout=(RelativeLayout) findViewById(R.id.page_photo_l);
		signLayout=(RelativeLayout) findViewById(R.id.page_sign_l);
		cameraLayout=(RelativeLayout) findViewById(R.id.page_camera_l);
		panelLayouts=new ArrayList<RelativeLayout>();
		panelLayouts.add(webLayout);
		panelLayouts.add(photoLayout);
		panelLayouts.add(signLayout);
		panelLayouts.add(cameraLayout);
		webView=(MyCordovaWebView) findViewById(R.id.pageWebView);
		//设置Web视图
		webView.getSettings().setSupportZoom(true);          //支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		//加载等待过程
		loadingGif = (GifView) findViewById(R.id.loading);
		loadingGif.setGifImage(R.drawable.load);
		tabLayouts=new ArrayList<RelativeLayout>();
		albumList=new ArrayList<AblumBean>();
		tagList=new ArrayList<String>();
		photoList=new ArrayList<AblumBean>();
		introduceView = (TextView) findViewById(R.id.page_introduce);
		pageReturn=(RelativeLayout) findViewById(R.id.page_return);
		pageReturn.setOnClickListener(this);
		headImage = (RoundImageView) findViewById(R.id.page_head);
		nameView=(TextView) findViewById(R.id.page_name);
		stateTab = (RelativeLayout) findViewById(R.id.page_state);
		stateTab.setOnClickListener(this);
		tabLayouts.add(stateTab);
		msgTab = (RelativeLayout) findViewById(R.id.page_msg);
		msgTab.setOnClickListener(this);
		tabLayouts.add(msgTab);
		photoTab = (RelativeLayout) findViewById(R.id.page_photo);
		photoTab.setOnClickListener(this);
		tabLayouts.add(photoTab);
		tagsTab = (RelativeLayout) findViewById(R.id.page_tags);
		tagsTab.setOnClickListener(this);
		tabLayouts.add(tagsTab);
		addPhotoView=(TextView) findViewById(R.id.page_addphoto);
		addPhotoView.setOnClickListener(this);
		
		photoGridView=(GridView)findViewById(R.id.page_photo_gride);
		cameraGrid=(GridView)findViewById(R.id.page_camera_gride);
		signOneView=(TextView)findViewById(R.id.page_sign_one);
		signTwoView=(TextView)findViewById(R.id.page_sign_two);
		signThreeView=(TextView)findViewById(R.id.page_sign_three);
		// The introduction is read from PrefsUtil again rather than from loginInfo; a null value
		// leaves the layout's own text.
		String msg=null;
		if(PrefsUtil.getInstance(SelfPageActivity.this).getLoginInfo()!=null){
			msg=PrefsUtil.getInstance(SelfPageActivity.this).getLoginInfo().personal_introduce;
		}
		if(msg!=null){
			introduceView.setText(msg);
		}
		// The shared MainActivity.headBitmap is used when present; only the fallback from
		// PrefsUtil is kept in cachedHeadBitmap, which is the one bitmap page_return recycles.
		if(MainActivity.headBitmap!=null){
			headImage.setImageBitmap(MainActivity.headBitmap);
		}else{
			cachedHeadBitmap = PrefsUtil.getInstance(SelfPageActivity.this).getHeadImage();
			if (cachedHeadBitmap!= null)headImage.setImageBitmap(cachedHeadBitmap);
		}
		try{	
			nameView.setText(PrefsUtil.getInstance(SelfPageActivity.this).getUsername());
		}catch(NullPointerException ex){
			ex.printStackTrace();
		}
		// The web panel starts visible, matching the state tab.
		webLayout.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebProgressClient(loadingGif));
		// The page receives a CousultInfo holding only the user ID, turned into JSON and
		// URL-encoded into the p query parameter.
		requestInfo = new CousultInfo();
		requestInfo.userid=PrefsUtil.getInstance(SelfPageActivity.this).getUserId();
		requestJson = JsonUtil.toJson(requestInfo);
		encodedRequest=URLEncoder.encode(requestJson);
		webView.loadUrl("file:///android_asset/www/"+"grzy.html?p="+encodedRequest);
		// Runs after loginInfo is read at the top of init, since initViews copies its fields into
		// the text views.
		initViews();
		//点击相册、相片的监听器
		photoGridView.setOnItemClickListener(new AlbumItemClickListener(this));
		photoGridView.setOnItemLongClickListener(new AlbumLongClickListener(this));
		cameraGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		cameraGrid.setOnItemLongClickListener(new PhotoLongClickListener(this));
	}
	public void deleteAlbum(int currPosition,String albumId){
		// albumToDelete carries only the album ID; the grid position goes to the task along with
		// this activity.
		LoadingDialog.show(SelfPageActivity.this, "正在删除照片");
		albumToDelete=new AblumBean();
		albumToDelete.ablum_id=albumId;
		new DeleteAlbumTask(this,currPosition).execute("");
		
	}
	/**
	 * @param photoKey 用于查询照片
	 * position绝对位置
	 */
	public void deletePhoto(int position,String photoKey){
		// photoToDelete carries only the photo key; position is handed on to the task unchanged.
		LoadingDialog.show(SelfPageActivity.this, "正在删除照片");
		photoToDelete=new AblumBean();
		photoToDelete.id=photoKey;
		new DeletePhotoTask(this,position).execute("");	
	}
	/**
	 * @param albumName 相册名称
	 */
	void createAlbum(String albumName) {
		// addPhotoPara gets the user ID and the new name; the name is also passed to the task
		// itself.
		addPhotoPara=new AddPhotoGroupPara();
		addPhotoPara.userid=PrefsUtil.getInstance(this).getUserId();
		addPhotoPara.ablum_name=albumName;
		new CreateAlbumTask(this,albumName).execute("");
	}
	// 浏览相册
	void loadAlbums(){
		LoadingDialog.show(SelfPageActivity.this, "正在获取相册");
		// A LoginInfo is reused as the query object, with only userid set.
		albumQuery=new LoginInfo();
		albumQuery.userid=PrefsUtil.getInstance(this).getUserId();
		new AlbumListTask(this).execute("");
	}
	 /**
	  * Appends without clearing; the paging buttons clear photoList first so a new page replaces
	  * the old one.
	  */
	 void addPhotos(ArrayList<AblumBean> albumToAdd) {
		for(AblumBean album:albumToAdd){
			photoList.add(album);
		}
	}
	void loadPhotos(){
		// Page size 9 matches the divisor used by the next-page check in onClick; page is the
		// 1-based pageIndex and ablum_id is whatever albumId holds at call time.
		addPhotoPara=new AddPhotoGroupPara();
		addPhotoPara.userid=PrefsUtil.getInstance(this).getUserId();
		addPhotoPara.ablum_id=albumId;
		addPhotoPara.pagesize="9";
		addPhotoPara.page=String.valueOf(pageIndex);
		new PhotoListTask(this).execute("");
	}
	void showAddGroupDialog(){
		// Shown through DialogUtil, whose dialog onKeyUp closes on the back key.
		View addGroup=layoutInflater.inflate(R.layout.add_group, null);
		DialogUtil.showDialog(this, addGroup);
		
		groupNameInput=(EditText) addGroup.findViewById(R.id.group_et);
		groupNameInput.setHint("相册名称");
		
		//确定创建相册
		addGroup.findViewById(R.id.exit_sure).setOnClickListener(new AlbumCreateClickListener(this));
		//取消
		addGroup.findViewById(R.id.exit_cansle).setOnClickListener(new CreateCancelClickListener(this));	
	}
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}
	@Override
	public Object onMessage(String id,Object data) {
		return null;
	}
	/**
	 * @param photoData 上传图片的编码数据
	 * @param albumId 相册ID
	 * @注意  需要新启一线程获取数据
	 */
	public void uploadPhoto(String photoData,String albumId){
		// The loading dialog is shown before the ID check, so it also appears when only the toast
		// follows.
		LoadingDialog.show(SelfPageActivity.this, "正在上传照片");
		//上提参数
		if(PrefsUtil.getInstance(this).getUserId()==null){
			ToastUtil.showToast("对不起未能获取到您的ID请重新登录", this);
		}else{
			// A fresh map is built for each upload with three keys: userid, thumb and ablum_id.
			uploadParams=new HashMap<String,String>();
			uploadParams.put("userid",PrefsUtil.getInstance(this).getUserId());
			uploadParams.put("thumb", photoData);
			uploadParams.put("ablum_id", albumId);
			new UploadPhotoTask(this).execute("");
		}
	}
	public void showTags(ArrayList<String> tagToAdd) {
		// Only sizes 1 to 3 change the views; any other size, including more than three tags,
		// leaves them as they were. Views are only made visible here, never hidden.
		switch (tagToAdd.size()) {
		case 1:
			signOneView.setText(tagToAdd.get(0));
			signOneView.setVisibility(View.VISIBLE);
			break;
		case 2:
			signOneView.setText(tagToAdd.get(0));
			signTwoView.setText(tagToAdd.get(1));
			signOneView.setVisibility(View.VISIBLE);
			signTwoView.setVisibility(View.VISIBLE);
			break;
		case 3:
			signOneView.setText(tagToAdd.get(0));
			signTwoView.setText(tagToAdd.get(1));
			signThreeView.setText(tagToAdd.get(2));
			signOneView.setVisibility(View.VISIBLE);
			signTwoView.setVisibility(View.VISIBLE);
			signThreeView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	/**
	 * @param requestCode
	 * 		  100选择相册照片
	 * 		  101拍照存储
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 needs RESULT_OK, while request 101 expects resultCode 101 itself, and its
		// "url" extra is decoded into a thumbnail.
		if(requestCode==100&&resultCode==RESULT_OK){
			pickedBitmap=BitmapUtil.getBitmapFromIntent(this, data);
			if(pickedBitmap!=null){
				// Gallery images are encoded at quality 70, camera images at 80.
				encodedPhoto=BitmapUtil.encodeBase64(70, pickedBitmap);
				// uploadPhoto replaces this map again when a user ID exists.
				uploadParams=new HashMap<String, String>();
				uploadPhoto(encodedPhoto, albumId);
			}else{
				ToastUtil.showToast("对不起未获取到图片数据,请重试", this);
			}
		}else if(requestCode==101&&resultCode==101){
			cameraBitmap = BitmapUtil.decodeThumbnail(data.getExtras()
					.getString("url"));
			if (cameraBitmap !=null) {
				encodedPhoto=BitmapUtil.encodeBase64(80, cameraBitmap);
				// Unlike request 100, uploadPhoto is not called here. Message 2 is posted to
				// messageHandler after 500 ms, with encodedPhoto already set.
				messageHandler.sendEmptyMessageDelayed(2, 500);
			} else
				ToastUtil.showToast("对不起未能获取到您的拍照图片", this);
				}	
	}	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.page_return:
				InitApplication.create(this).removeActivity(SelfPageActivity.this);
				// Only the bitmap loaded from PrefsUtil is recycled; the shared
				// MainActivity.headBitmap is left alone.
				if(cachedHeadBitmap!=null){
					cachedHeadBitmap.recycle();
				}
				finish();
				break;
			case R.id.page_state:
				highlightTab(0);
				msgLayout.setVisibility(View.GONE);
				setPanelVisible(0, 1);
				break;
			case R.id.page_msg:
				highlightTab(1);
				msgLayout.setVisibility(View.VISIBLE);
				setPanelVisible(0, 0);
				break;
			case R.id.page_photo:
				highlightTab(2);
				msgLayout.setVisibility(View.GONE);
				setPanelVisible(1, 1);
				// Albums are fetched again every time the photo tab is opened.
				loadAlbums();
				break;
			case R.id.page_tags:
				highlightTab(3);
				msgLayout.setVisibility(View.GONE);
				setPanelVisible(2, 1);
				// Tags come from the stored login's label list; without login info tagList keeps
				// its previous contents.
				if(PrefsUtil.getInstance(SelfPageActivity.this).getLoginInfo()!=null){
					tagList=PrefsUtil.getInstance(SelfPageActivity.this).getLoginInfo().label;
				}
				if(tagList!=null&&tagList.size()>0){
					showTags(tagList);
				}
				break;
			case R.id.page_addphoto:
				showAddGroupDialog();
				break;
			case R.id.page_camera:
				showCameraChoice();
				break;
			case R.id.page_camera_before:
				// pageIndex starts at 1, so the first page is 1.
				if(pageIndex==1){
					ToastUtil.showToast("已经是第一页", this);
				}else{
					// List and adapter are reset so the next page replaces the current one rather
					// than being appended by addPhotos.
					photoList.clear();
					photoAdapter=null;
					pageIndex--;
					loadPhotos();
				}
				break;
			case R.id.page_camera_next:
				// The last page is (total+8)/9, e.g. 20 photos gives 3, 9 gives 1 and the default "0"
				// counts as one page. A non-numeric total makes parseInt throw.
				if(pageIndex>=(Integer.parseInt(totalPhotoCount)+8)/9){
					ToastUtil.showToast("已经是最后一页", this);
				}else{
					photoList.clear();
					photoAdapter=null;
					pageIndex++;
					loadPhotos();
				}
				break;
			default:
				break;
			}
		}
		void showCameraChoice(){
			   // The choice dialog is built once and reused, and the isShowing check stops a
			   // second show; item 0 is the camera and 1 the album, both handled by
			   // PhotoSourceDialogListener.
			   if(choiceDialog==null){
				   choiceDialog=new AlertDialog.Builder(this).setItems(new String[]{"相机","相册"}, new PhotoSourceDialogListener(this)).create();
			   }
			   if(!choiceDialog.isShowing()){
				   choiceDialog.show();
			   }
		   }
		@Override
		@SuppressLint("NewApi")
	    protected void onPause() {
	        super.onPause();
	    }
		//在onResume中继续播放
		@Override
		@SuppressLint("NewApi")
	    protected void onResume() {
			super.onResume();
			// The web view's stopped flag is cleared before it resumes.
			webView.stopped = false;
	        webView.onResume();
	    }
		/**
		 * Created with the instance, before onCreate runs; the camera branch of onActivityResult
		 * posts message 2 to it.
		 */
		private Handler messageHandler = new SelfPageHandler(this);
		@Override
		public void onStop() {
			super.onStop();
			// Pending page loads are stopped whenever the activity leaves the screen.
			webView.stopLoading();
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
			if(webView!=null){
				webView.removeAllViews();
				webView.clearView();	
			}
			webView.destroy();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Every key-down is consumed; the back key is handled in onKeyUp instead.
			return true;
		}
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK){
				// Back first closes an open DialogUtil dialog, otherwise it finishes without the
				// removeActivity call and bitmap recycle that page_return performs; all other keys
				// are consumed with no action.
				if(DialogUtil.dialog!=null&&DialogUtil.dialog.isShowing()){
					DialogUtil.hideDialog();
				}else{
					Log.e("------------------ee","");
					finish();
				}
			}
			return true;
		}
}
