/*
 * Shows another user's profile, either a friend ("friend" state, from a GroupAndChildBean) or a
 * nearby user ("nearfriend" state, from a FriendBean), and lets the viewer page through that
 * user's photos and open them full screen. For a friend, the viewer can also change the remark or
 * group, or delete the friend. initViews reads the "state" extra, copies the passed bean's fields
 * into the views and records friendId, which the photo-loading methods then use. Each network
 * action first fills a request field (photoPara, alertPara, addFriendPara or loginInfo) and then
 * starts a task or thread built with this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.AlbumAdapter;
import com.example.xlwisschool.adapter.GroupTypeAdapter;
import com.example.xlwisschool.adapter.PhotoAdapter;
import com.example.xlwisschool.banner.BannerView;
import com.example.xlwisschool.banner.DensityUtil;
import com.example.xlwisschool.bean.AblumBean;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.AlertBean;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.input.AddPhotoGroupPara;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

public class UserBaseMsgActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private RelativeLayout deleteLayout;
	ScrollView scrollView;
	RelativeLayout cameraLayout;
	RelativeLayout photoLayout;
	PhotoAdapter photoAdapter;
	AlbumAdapter albumAdapter;
	private EditText nickEdit;
	private EditText sexEdit;
	private EditText birthdayEdit;
	private RoundImageView headImage;
	private EditText schoolEdit;
	private EditText deptEdit;
	private EditText gradeEdit;
	private EditText enrollmentEdit;
	private EditText educationEdit;
	private EditText marryEdit;
	private EditText constellationEdit;
	EditText remarkEdit;
	private String state;
	/**
	 * totalCount stays "0" until a count is loaded. With "0" the next-page check computes (0+8)/9
	 * = 0, so pageIndex 1 is already treated as the last page.
	 */
	String friendId, newRemark, totalCount = "0";
	private ImageLoader imageLoader;
	private TextView photosButton, prevPageView, nextPageView;
	private Button remarkButton, alertGroupButton;
	private Intent intent;
	String newGroupName;
	private LayoutInflater inflater;
	private LinearLayout remarkLayout;
	GroupAndChildBean groupDetail;
	private ArrayList<GroupBean> groups;
	GridView photoGrid, cameraGrid;
	/**
	 * 1-based page number sent as photoPara.page. The previous and next buttons keep it within 1
	 * and the page count.
	 */
	int pageIndex = 1;
	AlertBean alertPara;
	ArrayList<AblumBean> photoList, ablumList;
	AddPhotoGroupPara photoPara;
	AddFriendBean addFriendPara;
	String albumId;
	private BannerView photoPager;
	private FriendBean friendDetail;
	Dialog photoDialog;
	private LinearLayout photoPagerLayout;
	private LinearLayout dotsLayout;
	private TextView descText;
	private View viewerView;
	private ArrayList<View> dotViews;
	private ArrayList<String> photoUrls;
	LoginInfo loginInfo;
	InvokeResult invokeResult;
	EditText groupEdit;
	EditText groupNameEdit;

	Handler handler = new UserMsgHandler(this);

	/**
	 * Builds a fresh dialog and viewer layout on every call. The fields it assigns (dotsLayout,
	 * descText, photoPagerLayout) must be set before setupPhotoPager reads them.
	 */
	void showPhotoDialog(int position) {
		photoDialog = new Dialog(this, R.style.dialog);
		viewerView = View.inflate(this, R.layout.activity_scroll, null);
		dotsLayout = (LinearLayout) viewerView.findViewById(R.id.dots_ll);
		descText = (TextView) viewerView.findViewById(R.id.desc);
		photoPagerLayout = (LinearLayout) viewerView.findViewById(R.id.pohoto_viewpager);
		setupPhotoPager(position);
		photoDialog.setContentView(viewerView);
		photoDialog.show();
	}

	/**
	 * The URL list mirrors photoList in order, so position is an index into photoList. descText
	 * starts at "1/N" even when position is not 0, until BannerView updates it.
	 */
	private void setupPhotoPager(int position) {
		photoUrls = new ArrayList<String>();
		for (int i = 0; i < photoList.size(); i++) {
			photoUrls.add(photoList.get(i).thumb);
		}
		setupDots(0);
		descText.setText("1" + "/" + photoUrls.size());
		photoPager = new BannerView(this, dotViews, R.drawable.dot_focus, R.drawable.dot_normal, new DismissDialogCallback(this),
				descText);
		photoPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		photoPager.setUriList(photoUrls);
		// initPages runs after setUriList so the pages exist before setCurrentItem jumps to
		// position.
		photoPager.initPages();
		photoPager.setCurrentItem(position);
		// Clears the container so it holds only this pager.
		photoPagerLayout.removeAllViews();
		photoPagerLayout.addView(photoPager);
	}

	/**
	 * Creates size 6dp dots, the first one focused, and keeps them in dotViews for BannerView.
	 * With size 0, as setupPhotoPager passes, dotsLayout is only cleared and dotViews is empty.
	 */
	private void setupDots(int size) {
		dotViews = new ArrayList<View>();
		View view;
		LayoutParams lp;
		dotsLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			lp = new LayoutParams(DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 6));
			// These margins are raw pixels, unlike the dp-converted width and height.
			lp.setMargins(5, 0, 5, 0);
			view = new View(this);
			if (i == 0) {
				view.setBackgroundResource(R.drawable.dot_focus);
			} else {
				view.setBackgroundResource(R.drawable.dot_normal);
			}
			view.setLayoutParams(lp);
			dotsLayout.addView(view);
			dotViews.add(view);
		}
	}

	/**
	 * Must run after setContentView, because every lookup targets R.layout.user_base_msg.
	 */
	public void initViews() {
		scrollView = (ScrollView) findViewById(R.id.myself_basic_s);
		imageLoader = new ImageLoader(this);
		returnLayout = (RelativeLayout) findViewById(R.id.user_return);
		returnLayout.setOnClickListener(this);
		photosButton = (TextView) findViewById(R.id.user_photos);
		photosButton.setOnClickListener(this);
		prevPageView = (TextView) findViewById(R.id.page_camera_before);
		prevPageView.setOnClickListener(this);
		nextPageView = (TextView) findViewById(R.id.page_camera_next);
		nextPageView.setOnClickListener(this);
		deleteLayout = (RelativeLayout) findViewById(R.id.user_delete_l);
		deleteLayout.setOnClickListener(this);
		cameraLayout = (RelativeLayout) findViewById(R.id.page_camera_l);
		photoLayout = (RelativeLayout) findViewById(R.id.page_photo_l);
		nickEdit = (EditText) findViewById(R.id.nick_tv);
		sexEdit = (EditText) findViewById(R.id.sex_tv);
		birthdayEdit = (EditText) findViewById(R.id.birthday_tv);
		headImage = (RoundImageView) findViewById(R.id.userhead_iv);
		schoolEdit = (EditText) findViewById(R.id.school_tv);
		deptEdit = (EditText) findViewById(R.id.dept_tv);
		gradeEdit = (EditText) findViewById(R.id.classdate_tv);
		enrollmentEdit = (EditText) findViewById(R.id.inschool_tv);
		educationEdit = (EditText) findViewById(R.id.education_tv);
		marryEdit = (EditText) findViewById(R.id.marry_tv);
		constellationEdit = (EditText) findViewById(R.id.start_tv);
		groups = new ArrayList<GroupBean>();
		groupNameEdit = (EditText) findViewById(R.id.divid_group_tv);
		remarkLayout = (LinearLayout) findViewById(R.id.remark_linear);
		photoGrid = (GridView) findViewById(R.id.page_photo_gride);
		cameraGrid = (GridView) findViewById(R.id.page_camera_gride);
		ablumList = new ArrayList<AblumBean>();
		photoList = new ArrayList<AblumBean>();

		intent = getIntent();
		state = intent.getStringExtra("state");
		// The "state" extra is required. Without it, equals is called on null and throws.
		if (state.equals("friend")) {
			deleteLayout.setVisibility(View.VISIBLE);
			remarkLayout.setVisibility(View.VISIBLE);
			groupDetail = (GroupAndChildBean) intent.getSerializableExtra("userdetail");
		} else if (state.equals("nearfriend")) {
			remarkLayout.setVisibility(View.GONE);
			friendDetail = (FriendBean) intent.getSerializableExtra("userdetail");
		}
		remarkEdit = (EditText) findViewById(R.id.remark_tv);
		remarkButton = (Button) findViewById(R.id.remark_bt);
		remarkButton.setOnClickListener(this);
		alertGroupButton = (Button) findViewById(R.id.alert_group);
		alertGroupButton.setOnClickListener(this);

		// Only the friend path guards against a missing "userdetail" bean here.
		if (state.equals("friend") && groupDetail != null) {
			nickEdit.setText(groupDetail.moreinfo.name);
			sexEdit.setText(groupDetail.moreinfo.sex);
			birthdayEdit.setText(groupDetail.moreinfo.birthday);
			schoolEdit.setText(groupDetail.moreinfo.shool);
			deptEdit.setText(groupDetail.moreinfo.department);
			gradeEdit.setText(groupDetail.moreinfo.grade);
			enrollmentEdit.setText(groupDetail.moreinfo.enrollment_time);
			educationEdit.setText(groupDetail.moreinfo.education_back);
			constellationEdit.setText(groupDetail.moreinfo.constellation);
			remarkEdit.setText(groupDetail.remark);
			groupNameEdit.setText(groupDetail.group_name);
			imageLoader.displayImage(groupDetail.moreinfo.head_image, headImage);
			friendId = groupDetail.moreinfo.userid;
			Log.e("-------------------ee", "loook:" + groupDetail.is_look);

			// is_look "0" shows the photos button and "1" hides it. Any other value leaves the
			// button as the layout declares it.
			if (groupDetail.moreinfo.is_look.equals("0"))
				photosButton.setVisibility(View.VISIBLE);
			else if (groupDetail.moreinfo.is_look.equals("1"))
				photosButton.setVisibility(View.GONE);

		}
		if (state.equals("nearfriend")) {
			if (friendDetail != null) {
				nickEdit.setText(friendDetail.name);
				sexEdit.setText(friendDetail.sex);
				birthdayEdit.setText(friendDetail.birthday);
				schoolEdit.setText(friendDetail.shool);
				deptEdit.setText(friendDetail.department);
				gradeEdit.setText(friendDetail.grade);
				enrollmentEdit.setText(friendDetail.enrollment_time);
				educationEdit.setText(friendDetail.education_back);
				constellationEdit.setText(friendDetail.constellation);
				remarkEdit.setText(friendDetail.remark);
				groupNameEdit.setText(friendDetail.group_name);
				imageLoader.displayImage(friendDetail.head_image, headImage);
				friendId = friendDetail.userid;
				Log.e("-------------------ee", "friendBeanloook:" + friendDetail.is_look);
				if (friendDetail.is_look.equals("0"))
					photosButton.setVisibility(View.VISIBLE);
				else if (friendDetail.is_look.equals("1"))
					photosButton.setVisibility(View.GONE);
			}
		} else {
			// Runs for every state except "nearfriend", so for "friend" it hides the photos button
			// again when the top-level is_look is "1".
			if (groupDetail.is_look.equals("1"))
				photosButton.setVisibility(View.GONE);
		}
		inflater = LayoutInflater.from(this);
		// The album grid and the photo grid each get their own listener, which is handed this
		// activity.
		photoGrid.setOnItemClickListener(new UserAlbumItemClickListener(this));
		cameraGrid.setOnItemClickListener(new UserPhotoItemClickListener(this));
	}

	/**
	 * Lists choices in a dialog. The click listener gets the same list, so a clicked position
	 * matches the adapter row.
	 */
	public void showGroupPicker(Context context, final TextView textView, final ArrayList<GroupBean> choices) {
		View content = inflater.inflate(R.layout.type, null);
		ListView list = (ListView) content.findViewById(R.id.type_list);
		list.setAdapter(new GroupTypeAdapter(context, choices));
		DialogUtil.showDialog(context, content);

		list.setOnItemClickListener(new GroupItemClickListener(this, choices));
	}

	/**
	 * Requests one page of the friend's album with a fixed page size of "9", matching the
	 * page-count arithmetic in onClick. albumId must already hold the chosen album.
	 */
	void loadAlbum(String friendId) {
		photoPara = new AddPhotoGroupPara();
		photoPara.userid = friendId;
		photoPara.ablum_id = albumId;
		photoPara.pagesize = "9";
		photoPara.page = pageIndex + "";
		new UserPhotoListTask(this).execute("");
	}

	/**
	 * The logged-in user's id comes from PrefsUtil. id is the friend whose group changes to
	 * groupid and groupname.
	 */
	void changeFriendGroup(String id, String groupid, String groupname) {
		LoadingDialog.show(this, "正在修改分组....");
		alertPara = new AlertBean();
		alertPara.userid = PrefsUtil.getInstance(this).getUserId();
		alertPara.friend = id;
		alertPara.groupid = groupid;
		alertPara.group_name = groupname;
		new GroupAlertTask(this).execute("");
	}

	/**
	 * Appends to the current photo list. The page buttons clear photoList first, so after a page
	 * change it holds only the new page.
	 */
	void addPhotos(ArrayList<AblumBean> beans) {
		for (AblumBean ablumBean : beans) {
			photoList.add(ablumBean);
		}
	}

	/**
	 * Reuses the add_group layout as the remark editor, which remark_bt opens. The hint labels the
	 * field as a remark name.
	 */
	public void showAddGroupDialog() {
		View content = inflater.inflate(R.layout.add_group, null);
		DialogUtil.showDialog(this, content);
		groupEdit = (EditText) content.findViewById(R.id.group_et);
		groupEdit.setHint("备注名");
		content.findViewById(R.id.exit_sure).setOnClickListener(new SubmitClickListener(this));
		content.findViewById(R.id.exit_cansle).setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Loads the friend's album list. The request is a LoginInfo carrying only the friend's id.
	 */
	void fetchAlbum(String friendId) {
		LoadingDialog.show(this, "正在获取相册");
		loginInfo = new LoginInfo();
		loginInfo.userid = friendId;
		new PhotoGroupTask(this).execute("");
	}

	/**
	 * Reads groupDetail, so it needs the "friend" state bean.
	 */
	void updateRemark(String remark) {
		LoadingDialog.show(this, "正在修改备注....");
		alertPara = new AlertBean();
		alertPara.userid = PrefsUtil.getInstance(this).getUserId();
		alertPara.friend = groupDetail.moreinfo.userid;
		alertPara.remark = remark;
		new RemarkAlertTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// For "friend", FriendActivity is started before this one finishes. Every state removes
		// this activity from InitApplication's list.
		case R.id.user_return:
			if (state.equals("friend")) {
				intent = new Intent(this, FriendActivity.class);
				startActivity(intent);
			} else if (state.equals("nearfriend")) {

			}
			InitApplication.create(this).removeActivity(this);
			finish();

			break;
		// Uses groupDetail, so delete relies on the "friend" state, the only state that shows
		// deleteLayout.
		case R.id.user_delete_l:
			LoadingDialog.show(this, "正在删除...");
			addFriendPara = new AddFriendBean();
			addFriendPara.userid = PrefsUtil.getInstance(this).getUserId();
			addFriendPara.friend = groupDetail.moreinfo.userid;
			new DeleteFriendThread(this).start();
			break;
		// Hides the profile and the photo grid and shows the album grid, then loads the album
		// list.
		case R.id.user_photos:
			cameraLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			photoLayout.setVisibility(View.VISIBLE);
			fetchAlbum(friendId);
			break;
		case R.id.page_camera_before:
			if (pageIndex == 1) {
				ToastUtil.showToast("已经是第一页", this);
			} else {
				// Clears the current page and its adapter before requesting the neighbouring page.
				photoList.clear();
				photoAdapter = null;
				pageIndex--;
				loadAlbum(friendId);
			}
			break;
		// Page count is a ceiling division: with totalCount "19", (19+8)/9 = 3, so pageIndex 3 is
		// the last page and a tap there only toasts.
		case R.id.page_camera_next:
			// pages hold 9 photos each
			if (pageIndex >= (Integer.parseInt(totalCount) + 8) / 9) {
				ToastUtil.showToast("已经是最后一页", this);
			} else {
				photoList.clear();
				photoAdapter = null;
				pageIndex++;
				loadAlbum(friendId);
			}
			break;
		case R.id.remark_bt:
			showAddGroupDialog();
			break;
		// The size check guarantees remove(0) has an element to drop.
		case R.id.alert_group:
			if (FriendActivity.groupList.size() > 0) {
				// A copy of FriendActivity.groupList without its "我的好友" entry.
				groups = new ArrayList<GroupBean>(FriendActivity.groupList);
				groups.remove(0);
				showGroupPicker(this, groupNameEdit, groups);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_base_msg);
		initViews();
	}
}
