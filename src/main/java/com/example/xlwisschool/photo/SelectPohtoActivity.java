/*
 * Picker screen that shows a grid of device images, or takes a new photo with the camera instead.
 * Each onResume clears both path lists and starts a fresh scan; ImageScanTask fills imagePaths,
 * and SelectPhotoHandler builds the grid. Either way, the activity finishes with result code 101
 * and the chosen file path as the "url" extra.
 */
package com.example.xlwisschool.photo;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.UserSayActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class SelectPohtoActivity extends FragmentActivity  implements View.OnClickListener{

	private String photoPath;
	private File photoFile;
	private ImageView selectButton;
	
	/**
	 * Created with the activity, on its thread, so scan results are handled there.
	 */
	Handler handler = new SelectPhotoHandler(this);
	
	ContentResolver contentResolver;
	ArrayList<String> imagePaths;
	ArrayList<String> selectedPaths;
	PhotoGridAdapter photoAdapter;
	GridView gridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   
		setContentView(R.layout.activity_select_photot);
		imagePaths = new ArrayList<String>();
		selectedPaths = new ArrayList<String>();
		gridView = (GridView)findViewById(R.id.myGrid);
		selectButton = (ImageView)findViewById(R.id.select);
		selectButton.setOnClickListener(this);
		// Camera output always goes to 1.png at the root of external storage, so each capture
		// overwrites the one before.
		photoPath = Environment.getExternalStorageDirectory() + "/1.png";
		photoFile = new File(photoPath);
		}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(gridView != null){
			// Clearing first keeps a rescan from appending duplicates of earlier results.
			imagePaths.clear();
			selectedPaths.clear();
			scanImages();
		}
	}
	
	/**
	 * 获取外部存储中的图片
	 */
	private void scanImages() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			new Thread(new ImageScanTask(this)).start();
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK is treated as a camera capture.
		if(resultCode==RESULT_OK){
			Intent intent = new Intent(this,UserSayActivity.class);
			String name = photoPath; 
			System.out.println("name+++++"+name);
			intent.putExtra("url", photoFile.getAbsolutePath());
			setResult(101, intent);
			// finish only schedules closing; the lines below still run.
			finish();
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(name, options); 
				options.inSampleSize = 10;
				options.inJustDecodeBounds = false;
				BitmapFactory.decodeFile(name, options);
				// Adds the capture to the media store through the resolver that ImageScanTask
				// stored.
				MediaStore.Images.Media.insertImage(this.contentResolver,photoFile.getAbsolutePath(),photoFile.getName(),photoFile.getName());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch(OutOfMemoryError error){
				error.printStackTrace();
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT makes the camera write its full-size image to photoFile.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 1);	
	}
}
