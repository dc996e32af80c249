/*
 * Builds and submits a second-hand goods listing from a form of text fields, a date, a goods type
 * and up to four photos. Each photo slot opens a camera-or-album picker. onActivityResult turns
 * the returned picture into a Base64 string and stores it under that slot's key. submit checks the
 * required fields and collects the stored images in slot order into a MsgSendPara. It then starts
 * a MarketMsgTask with this activity. Taps on the send button pass through
 * SuspendableDelayThread's ready flag, so a tap while the flag is cleared does nothing.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.MsgSendPara;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DatePickerHelper;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 二手交易信息发布
 */
public class MarktSendActivity extends Activity implements View.OnClickListener{
    private TextView lostDateView;
    private LayoutInflater inflater;
    private View formView;
    private RelativeLayout returnLayout;
    private RelativeLayout sendLayout;
    private EditText nameEdit;
    private EditText priceEdit;
    private EditText phoneEdit;
    private EditText descEdit;
    private TextView typeView;
    private ImageView photoOne;
    private ImageView photoTwo;
    private ImageView photoThree;
    private ImageView photoFour;
    /**
     * Keys "one" to "four" match photo slots 1 to 4. Each holds the Base64 text of the last
     * picture accepted for that slot, so picking again for a slot replaces its entry.
     */
    private HashMap<String,String> encodedImages;
    private File photoFile;
    private AlertDialog pickerDialog;
    String encodedImage;
    /**
     * Set by onClick just before the picker opens, and read later in onActivityResult to decide
     * which ImageView and map key receive the picture.
     */
    private int photoSlot;
    private int compressSize= 180;
    private Bitmap bitmap;
    private String goodsType;
    /**
     * 信息输入框
     */
    private String goodsName;
    private String price;
    private String failureTime;
    private String tel;
    private String introduce;

    /**
     * 储存待上传的图片列表
     */
    private ArrayList<String> imageList;
    /**
     * Rebuilt from scratch on every submit that passes the checks.
     */
    MsgSendPara sendParam;

    public void initViews(){
        returnLayout = (RelativeLayout)findViewById(R.id.market_return);
        returnLayout.setOnClickListener(this);
        nameEdit = (EditText)findViewById(R.id.market_name);
        priceEdit = (EditText)findViewById(R.id.market_price);
        lostDateView = (TextView)findViewById(R.id.market_lost_date);
        lostDateView.setOnClickListener(this);
        phoneEdit = (EditText)findViewById(R.id.market_phone);
        descEdit = (EditText)findViewById(R.id.market_goods_desc);
        typeView = (TextView)findViewById(R.id.market_type);
        typeView.setOnClickListener(this);
        photoOne = (ImageView)findViewById(R.id.markte_pone);
        photoOne.setOnClickListener(this);
        photoTwo = (ImageView)findViewById(R.id.market_ptwo);
        photoTwo.setOnClickListener(this);
        photoThree = (ImageView)findViewById(R.id.market_pthree);
        photoThree.setOnClickListener(this);
        photoFour = (ImageView)findViewById(R.id.markte_pfour);
        photoFour.setOnClickListener(this);
        photoFile = new File("/mnt/sdcard/","marketsa_pic.jpg");
        encodedImages = new HashMap<String,String>();
        sendLayout = (RelativeLayout)findViewById(R.id.market_send_l);
        sendLayout.setOnClickListener(this);
        imageList = new ArrayList<String>();
    }
    /**
     * 提交信息，至少需上传一张照片
     */
    void submit(){
        //马上获取信息框里面的信息
        goodsName = nameEdit.getText().toString();
        price = priceEdit.getText().toString();
        failureTime = lostDateView.getText().toString();
        tel = phoneEdit.getText().toString();
        introduce = descEdit.getText().toString();
        goodsType = typeView.getText().toString();
        //判空
        if(goodsName == null || goodsName.equals("")){
            ToastUtil.showToast("对不起商品名称不能为空",this);
            return;
        }
        if(goodsType == null || goodsType.equals("")){
            ToastUtil.showToast("对不起请先选择商品类型",this);
            return;
        }
        if(tel == null || tel.equals("")){
            ToastUtil.showToast("对不起联系方式不能为空",this);
            return;
        }
        // At least one of the four slots must hold an image before anything is sent.
        if(encodedImages.get("one")==null&&encodedImages.get("two")==null&&encodedImages.get("three")==null&&encodedImages.get("four")==null){
            ToastUtil.showToast("请先上传图片",this);
            return;
        }
        // The list is emptied first so that a second submit does not send the images of an earlier
        // attempt again.
        imageList.clear();
        LoadingDialog.show(this,"正在发布信息...");
        //储存信息提交服务器

        if(encodedImages.get("one") != null){
            imageList.add(encodedImages.get("one"));
        }
        if(encodedImages.get("two") != null){
            imageList.add(encodedImages.get("two"));
        }
        if(encodedImages.get("three") != null){
            imageList.add(encodedImages.get("three"));
        }
        if(encodedImages.get("four") != null){
            imageList.add(encodedImages.get("four"));
        }
        sendParam = new MsgSendPara();
        // User id and school come from stored preferences, not from the form.
        sendParam.userid = PrefsUtil.getInstance(this).getUserId();
        sendParam.goods_name = goodsName;
        sendParam.goods_type = goodsType;
        sendParam.price = price;
        sendParam.failure_time = failureTime;
        sendParam.tel = tel;
        sendParam.school = PrefsUtil.getInstance(this).getUserSchool();
        sendParam.introduce = introduce;
        sendParam.imags = imageList;
        // sendParam and imageList are fully filled before the task starts, and the task is given
        // this activity and an empty string.
        new MarketMsgTask(this).execute("");
    }

    /**
     * 图片选择
     */
    void showPickerDialog(){
        // The dialog is built once and reused. The isShowing check keeps a second tap from showing
        // it twice. Item 0 is camera and item 1 is album, both handled by PhotoPickDialogListener.
        if(pickerDialog == null){
            pickerDialog = new AlertDialog.Builder(this).setItems(new String[]{"相机","相册"},new PhotoPickDialogListener(this)).create();
        }
        if(!pickerDialog.isShowing()){
            pickerDialog.show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with RESULT_OK reads the bitmap from the returned intent. Request 101 with
        // result 101 reads it from the "url" extra. Any other combination leaves encodedImage as it
        // was.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            encodedImage = null;
            bitmap = BitmapUtil.getBitmapFromIntent(MarktSendActivity.this, data);
            if (bitmap != null) {
                encodedImage = BitmapUtil.encodeBase64(50, bitmap);
            }
        }
        else if (requestCode == 101 && resultCode == 101) {
            bitmap = BitmapUtil.decodeThumbnail(data.getExtras().getString("url"));
            if (bitmap != null) {
                encodedImage = BitmapUtil.encodeBase64(80,bitmap) ;
            } else {
                ToastUtil.showToast("对不起未能获取到您的拍照图片", this);
            }
        }
        // photoSlot still holds the slot tapped before the picker opened. The preview and map
        // change only when a picture was encoded, so a failed pick leaves the slot's previous
        // picture in place.
        switch (photoSlot){
            case 1:
                if(encodedImage != null){
                    photoOne.setImageBitmap(bitmap);
                    encodedImages.put("one",encodedImage);
                }
                break;
            case 2:
                if(encodedImage != null){
                    photoTwo.setImageBitmap(bitmap);
                    encodedImages.put("two",encodedImage);
                }
                break;
            case 3:
                if(encodedImage != null){
                    photoThree.setImageBitmap(bitmap);
                    encodedImages.put("three",encodedImage);
                }
                break;
            case 4:
                if(encodedImage != null){
                    photoFour.setImageBitmap(bitmap);
                    encodedImages.put("four",encodedImage);
                }
                break;
        }
        // Reset so that a later result that yields no picture cannot reuse this encoding.
        encodedImage = null;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.market_lost_date:
                DatePickerHelper.showDatePicker(MarktSendActivity.this, formView, lostDateView);
                break;
            case R.id.market_return:
                // Removed from the application's activity list before finishing, pairing with
                // addActivity in onCreate.
                InitApplication.create(this).removeActivity(this);
                this.finish();
                break;
            case R.id.market_send_l:
                // The flag is cleared before submit and a SuspendableDelayThread of 1000 is
                // started after it, so repeated taps while the flag is cleared are ignored.
                if(SuspendableDelayThread.ready){
                    SuspendableDelayThread.clearReady();
                    submit();
                    new SuspendableDelayThread(1000).start();
                }
                break;
            case R.id.markte_pone:
                photoSlot = 1;
                showPickerDialog();
                break;
            case R.id.market_ptwo:
                photoSlot = 2;
                showPickerDialog();
                break;
            case R.id.market_pthree:
                photoSlot = 3;
                showPickerDialog();
                break;
            case R.id.markte_pfour:
                photoSlot = 4;
                showPickerDialog();
                break;
            case R.id.market_type:
                // submit later reads the goods type from typeView's text, so an empty text there
                // blocks sending.
                TypeSelector.showTypeList(MarktSendActivity.this,typeView, AppConfig.goodsCategories);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.market_send);
        InitApplication.create(this).addActivity(this);
        initViews();
        // A second copy of the layout, inflated without a parent, is what the date picker receives
        // as its form view.
        formView = inflater.inflate(R.layout.market_send,null);
    }
}
