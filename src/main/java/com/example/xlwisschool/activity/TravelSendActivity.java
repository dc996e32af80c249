/*
 * Collects a travel post form (title, start and destination cities, schools, gender, phone, tags,
 * text and up to four photos) and submits it through a background task. Every click goes through
 * onClick, which records the active city picker in pickMode or the photo slot in photoSlot before
 * opening a picker or photo dialog. onActivityResult reads those fields to decide where a returned
 * city or image goes. Encoded photos collect in a map keyed by slot name and are copied in slot
 * order into imageList at submit time. initViews must run after setContentView, because it looks
 * up every view and creates the map and list that later callbacks use.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.model.input.TravelSendPara;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for publishing a travel post.
 */

public class TravelSendActivity extends Activity implements OnClickListener
{
   TextView schoolView, endSchoolView;
   private TextView sexView, tagsView, startCityView, endCityView;
   private RelativeLayout returnLayout, sendLayout;
   private ImageView imageViewOne, imageViewTwo, imageViewThree, imageViewFour;
   private File photoFile;
   private EditText titleEdit, phoneEdit, numberEdit, contentEdit;
   // Image slot (1-4) that the next picked photo goes to
   private int photoSlot;
   /**
    * Encoded photo per slot, keyed "one" to "four"; a slot with no entry is left out of the
    * submission, and a later pick into the same slot overwrites its entry.
    */
   private HashMap<String, String> encodedImages;
   private Intent intent;
   /**
    * Set only by the photo branches of onActivityResult, and held only until the switch there
    * stores it.
    */
   String encodedImage;
   // Form values read when submitting
   private String travelTitle, startCity, endCity, school, endSchool, sex, contactPhone, contactNumber, tags,
            travelContent;
   private Bitmap bitmap;
   /**
    * Rebuilt on every submit from encodedImages, then assigned to the request parameters.
    */
   private ArrayList<String> imageList;
   private int imageSize = 180;
   /**
    * Choices for the start school selector; while this is null or empty, tapping the school field
    * shows a toast instead of a list.
    */
   String[] schoolNames;
   String[] endSchoolNames;
   SchoolPara schoolPara;
   TravelSendPara sendPara;
   /**
    * Built on first use and reused for all four photo slots.
    */
   private AlertDialog photoDialog;

   public void initViews()
   {
      returnLayout = (RelativeLayout) findViewById(R.id.travel_return);
      returnLayout.setOnClickListener(this);
      titleEdit = (EditText) findViewById(R.id.travel_title);
      phoneEdit = (EditText) findViewById(R.id.travel_phone);
      numberEdit = (EditText) findViewById(R.id.travel_number);
      contentEdit = (EditText) findViewById(R.id.travel_det);
      startCityView = (TextView) findViewById(R.id.travel_start);
      startCityView.setOnClickListener(this);
      endCityView = (TextView) findViewById(R.id.travel_end);
      endCityView.setOnClickListener(this);
      schoolView = (TextView) findViewById(R.id.travel_school);
      schoolView.setOnClickListener(this);
      endSchoolView = (TextView) findViewById(R.id.travel_end_school);
      endSchoolView.setOnClickListener(this);
      sexView = (TextView) findViewById(R.id.travel_sex);
      sexView.setOnClickListener(this);
      tagsView = (TextView) findViewById(R.id.travel_tags);
      tagsView.setOnClickListener(this);
      imageViewOne = (ImageView) findViewById(R.id.travel_pone);
      imageViewOne.setOnClickListener(this);
      imageViewTwo = (ImageView) findViewById(R.id.travel_ptwo);
      imageViewTwo.setOnClickListener(this);
      imageViewThree = (ImageView) findViewById(R.id.travel_pthree);
      imageViewThree.setOnClickListener(this);
      imageViewFour = (ImageView) findViewById(R.id.travel_pfour);
      imageViewFour.setOnClickListener(this);
      photoFile = new File("/mnt/sdcard/", "travelsa_pic.jpg");
      encodedImages = new HashMap<String, String>();
      sendLayout = (RelativeLayout) findViewById(R.id.travel_send_l);
      sendLayout.setOnClickListener(this);
      imageList = new ArrayList<String>();
   }

   /**
    * The city reaches SchoolListTask only through the schoolPara field, because execute is passed
    * an empty string. The loading dialog is shown before the task starts.
    */
   void loadSchools(String city)
   {
      // Request the list of schools for the given city
      schoolPara = new SchoolPara();
      schoolPara.city = city;
      LoadingDialog.show(TravelSendActivity.this, "\u6b63\u5728\u83b7\u53d6\u9ad8\u6821\u6570\u636e,\u8bf7\u7a0d\u7b49...");
      SchoolListTask schoolTask = new SchoolListTask(TravelSendActivity.this);
      schoolTask.execute("");
   }

   /**
    * Reads every form field and stops at the first required one that is empty, checking title,
    * start city, school, destination city and phone in that order. It shows a toast and returns
    * before any loading dialog appears. Destination school, gender, contact number, tags and
    * content may all be empty.
    */
   void submitTravel()
   {
      if (imageList != null)
         imageList.clear();
      travelTitle = titleEdit.getText().toString();
      startCity = startCityView.getText().toString();
      endCity = endCityView.getText().toString();
      school = schoolView.getText().toString();
      endSchool = endSchoolView.getText().toString();
      sex = sexView.getText().toString();
      contactPhone = phoneEdit.getText().toString();
      contactNumber = numberEdit.getText().toString();
      tags = tagsView.getText().toString();
      travelContent = contentEdit.getText().toString();
      if (travelTitle == null || travelTitle.equals(""))
      {
         ToastUtil.showToast("\u5bf9\u4e0d\u8d77\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a", this);
         return;
      } else if (startCity == null || startCity.equals(""))
      {
         ToastUtil.showToast("\u5bf9\u4e0d\u8d77\u8bf7\u5148\u8f93\u5165\u6240\u5728\u57ce\u5e02", this);
         return;
      } else if (school == null || school.equals(""))
      {
         ToastUtil.showToast("\u5bf9\u4e0d\u8d77\u8bf7\u5148\u8f93\u5165\u6240\u5728\u5b66\u6821", this);
         return;
      } else if (endCity == null || endCity.equals(""))
      {
         ToastUtil.showToast("\u5bf9\u4e0d\u8d77\u8bf7\u5148\u8f93\u5165\u76ee\u7684\u5730\u57ce\u5e02", this);
         return;
      }
      else if (contactPhone == null || contactPhone.equals(""))
      {
         ToastUtil.showToast("\u5bf9\u4e0d\u8d77\u8054\u7cfb\u65b9\u5f0f\u4e0d\u80fd\u4e3a\u7a7a", this);
         return;
      }
      // Images are appended in slot order and empty slots are skipped. For example, with photos
      // only in slots 1 and 3, the list holds two entries, slot 1's first.
      imageList.clear();
      LoadingDialog.show(this, "\u6b63\u5728\u53d1\u5e03\u4fe1\u606f...");
      if (encodedImages.get("one") != null)
         imageList.add(encodedImages.get("one"));
      if (encodedImages.get("two") != null)
         imageList.add(encodedImages.get("two"));
      if (encodedImages.get("three") != null)
         imageList.add(encodedImages.get("three"));
      if (encodedImages.get("four") != null)
         imageList.add(encodedImages.get("four"));
      // Fill in the request parameters
      sendPara = new TravelSendPara();

      // The user id comes from stored preferences rather than from the form.
      sendPara.userid = PrefsUtil.getInstance(this).getUserId();
      sendPara.travel_title = travelTitle;
      sendPara.travel_start = startCity;
      sendPara.travel_end = endCity;
      sendPara.travel_school = school;
      sendPara.travel_endschool = endSchool;
      sendPara.travel_sex = sex;
      sendPara.travel_phone = contactPhone;
      sendPara.travel_number = contactNumber;
      sendPara.travel_tag = tags;
      sendPara.travel_imags = imageList;
      sendPara.travel_content = travelContent;
      TravelSendTask sendTask = new TravelSendTask(this);
      sendTask.execute("");
   }

   void showPhotoDialog()
   {
      if (photoDialog == null)
      {
         // The item listener gets this activity. The slot to fill was already stored in photoSlot
         // by onClick.
         photoDialog = new AlertDialog.Builder(this)
                  .setItems(new String[] { "\u76f8\u673a", "\u76f8\u518c" }, new PickImageClickListener(this)).create();
      }
      // Keeps show from being called again on a dialog that is already on screen.
      if (!photoDialog.isShowing())
      {
         photoDialog.show();
      }
   }

   // 0: start city only, 1: destination city, 2: start city with school list
   int pickMode = 0;

   /**
    * A result code of 20 is handled as a city pick and routed by pickMode; any other code is
    * handled as a photo result for the slot in photoSlot. Mode 1 fills the destination field and
    * mode 2 the start field, and both then load the school list for that city. Mode 0 fills the
    * start field without loading schools.
    */
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      if (20 == resultCode)
      {
         if (pickMode == 0)
         {
            String city = data.getStringExtra("city");
            startCityView.setText(city);
         } else if (pickMode == 1)
         {
            String city = data.getStringExtra("city");
            endCityView.setText(city);
            loadSchools(city);
         } else if (pickMode == 2)
         {
            String city = data.getStringExtra("city");
            startCityView.setText(city);
            loadSchools(city);

         }

      } else
      {
         // There are two photo paths. Request 100 with RESULT_OK decodes the bitmap from the
         // intent and encodes it with 50. Request and result 101 decode a thumbnail from the "url"
         // extra and encode it with 80. Any other combination leaves encodedImage null, so the
         // switch below changes nothing.
         if (requestCode == 100 && resultCode == RESULT_OK)
         {
            bitmap = BitmapUtil.getBitmapFromIntent(this, data);
            if (bitmap != null)
               encodedImage = BitmapUtil.encodeBase64(50, bitmap);
         } else if (requestCode == 101 && resultCode == 101)
         {
            bitmap = BitmapUtil.decodeThumbnail(data.getExtras().getString("url"));
            if (bitmap != null)
               encodedImage = BitmapUtil.encodeBase64(80, bitmap);
            else
            {
               ToastUtil.showToast("\u5bf9\u4e0d\u8d77\u672a\u80fd\u83b7\u53d6\u5230\u60a8\u7684\u62cd\u7167\u56fe\u7247", this);
            }
         }

         // A slot is filled only when encoding produced image data. A later pick into the same slot
         // replaces both the preview and the stored map entry.
         switch (photoSlot)
         {
            case 1 :
               if (encodedImage != null)
               {
                  imageViewOne.setImageBitmap(bitmap);
                  encodedImages.put("one", encodedImage);
               }
               break;
            case 2 :
               if (encodedImage != null)
               {
                  imageViewTwo.setImageBitmap(bitmap);
                  encodedImages.put("two", encodedImage);
               }
               break;
            case 3 :
               if (encodedImage != null)
               {
                  imageViewThree.setImageBitmap(bitmap);
                  encodedImages.put("three", encodedImage);
               }
               break;
            case 4 :
               if (encodedImage != null)
               {
                  imageViewFour.setImageBitmap(bitmap);
                  encodedImages.put("four", encodedImage);
               }
               break;
         }
         // Cleared so that a later result matching neither photo path cannot reuse this encoding
         // for another slot.
         encodedImage = null;
      }
   }

   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.travel_return :
            // Unregisters from the application's activity list before finishing, matching
            // addActivity in onCreate.
            InitApplication.create(this).removeActivity(this);
            this.finish();
            break;
         case R.id.travel_send_l :
            // Ignore repeated taps until the delay thread re-enables sending
            if (SuspendableDelayThread.ready)
            {
               // The shared static ready flag is cleared before submitting, and the delay thread
               // is started with 1000 afterwards, even when validation rejects the form. Taps stay
               // ignored until that thread sets the flag again.
               SuspendableDelayThread.clearReady();
               submitTravel();
               new SuspendableDelayThread(1000).start();
            }
            break;
         case R.id.travel_school :
            if (schoolNames == null || schoolNames.length == 0)
               ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u6240\u5728\u5730\u624d\u80fd\u83b7\u5f97\u5f53\u524d\u7684\u5927\u5b66\u6570\u636e...", this);
            else
               TypeSelector.showTypeList(this, schoolView, schoolNames);
            break;
         case R.id.travel_end_school :
            if (endSchoolNames == null || endSchoolNames.length == 0)
               ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u76ee\u7684\u5730\u624d\u80fd\u83b7\u5f97\u5f53\u524d\u7684\u5927\u5b66\u6570\u636e...", this);
            else
               TypeSelector.showTypeList(this, endSchoolView, endSchoolNames);
            break;

         case R.id.travel_sex :
            // Gender and tags use fixed lists from AppConfig, so unlike the school fields they
            // need no prior city pick.
            TypeSelector.showTypeList(this, sexView, AppConfig.genderNames);
            break;
         case R.id.travel_start :
         {
            // Both city fields open the same picker with request code 0, so only pickMode tells
            // onActivityResult which field to fill and whether to load schools.
            pickMode = 2;
            intent = new Intent(this, SelectPlaceActivity.class);
            startActivityForResult(intent, 0);
            break;
         }
         case R.id.travel_end :
         {
            pickMode = 1;
            intent = new Intent(this, SelectPlaceActivity.class);
            startActivityForResult(intent, 0);
            break;
         }
         case R.id.travel_tags :
            TypeSelector.showTypeList(this, tagsView, AppConfig.topicNames);
            break;
         case R.id.travel_pone :
            // The slot is stored before the dialog opens, because onActivityResult uses photoSlot
            // to choose which preview and map key receive the image.
            photoSlot = 1;
            showPhotoDialog();
            break;
         case R.id.travel_ptwo :
            photoSlot = 2;
            showPhotoDialog();
            break;
         case R.id.travel_pthree :
            photoSlot = 3;
            showPhotoDialog();
            break;
         case R.id.travel_pfour :
            photoSlot = 4;
            showPhotoDialog();
            break;
      }
   }

   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // requestWindowFeature must be called before setContentView, and initViews after it, since
      // the views exist only once the layout is inflated.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.travel_send);
      InitApplication.create(this).addActivity(this);
      initViews();
   }
}
