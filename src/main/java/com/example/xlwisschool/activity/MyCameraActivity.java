package com.example.xlwisschool.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.CameraPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 调用相机拍照，并保存到自己的路径
 */
public class MyCameraActivity extends Activity {
	Button captureButton = null, cancelButton = null, okButton = null;
	Camera camera = null;
    private CameraPreview cameraPreview = null;
    byte[] pictureData = null;
	final int typeImage = 1;
	private final int typeVideo = 2;
	/** callback used by take picture button to keep the picture taken by the camera*/
	Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);
	
	/** Get media file*/
	File getOutputMediaFile(int type) {
		
		// Any storage state other than MEDIA_REMOVED goes on to use the public Pictures directory.
		if (!Environment.MEDIA_REMOVED.equals(Environment
				.getExternalStorageState())) {
			File mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"MyPictures");		
			// The folder is created on demand. If mkdirs fails, null is returned, and savePicture
			// treats that as nothing to save.
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
					Log.i("MyPictures", "mediaStorageDir : "
							+ mediaStorageDir.getPath());
					return null;
				}
			}
			return new File(buildFilePath(mediaStorageDir, type));
		} else {
			return null;
		}
	}
	/** Get media file end*/
	
	/** Create output file*/
    private String buildFilePath(File mediaStorageDir, int type) {
        // The file name is fixed, so each new image capture overwrites the previous IMG_start.jpg.
        StringBuilder filePath = new StringBuilder(mediaStorageDir.getPath())
                .append(File.separator);
        if (type == typeImage) {
            filePath.append("IMG_start.jpg");
        } else if (type == typeVideo) {
            filePath.append("VIDEO_start.mp4");
        } else {
            return null;
        }
        return filePath.toString();
    }
	/** Create output file end*/    
	
    /** A safe way to get an instance of the Camera object. */
    private Camera openCamera() {
        //open the first camera
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
    
    /** Save the picture taken by the camera to the output file*/
    final void savePicture() {     
		// Nothing is written unless an output file exists and picture data has been captured.
		File fstore = getOutputMediaFile(typeImage);
		if (fstore == null || pictureData == null) {
			return;
		} else {
			try {
				FileOutputStream fos = new FileOutputStream(fstore);
				fos.write(pictureData);
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
     * 自动对焦
     */
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(MyCameraActivity.this); //设置自动对焦回调
    /**
     * Any focus pass still running is cancelled before a new one starts. Without a camera there
     * is nothing to focus.
     */
    public void refocus() {
        if (camera == null)
            return;
        camera.cancelAutoFocus();
        camera.autoFocus(autoFocusCallback);
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycamera_layout);
		captureButton = (Button) findViewById(R.id.camera_capture);
		okButton = (Button) findViewById(R.id.camera_ok);
		cancelButton = (Button) findViewById(R.id.camera_cancel);	
		//redirect listener
		captureButton.setOnClickListener(new TakePictureClickListener(this));
		okButton.setOnClickListener(new CameraDoneClickListener(this));
		cancelButton.setOnClickListener(new RetakeClickListener(this));
	}

    /**
     * The camera is released so other apps can use it, and set to null so onResume opens it again.
     * It is null already when it could not be opened.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null)
            camera.release();
        camera = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Create our Preview view and add it to the preview frame.
        if(camera==null){
            camera = openCamera();
        }
        cameraPreview = new CameraPreview(getApplicationContext(), camera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);

        // The preview of the camera released in onPause goes before the new one is added.
        preview.removeAllViews();
        preview.addView(cameraPreview);	
        try {
        	// A camera that could not be opened is null, which the catch below handles.
        	Camera.Parameters parameters = camera.getParameters();
        	parameters.setPictureFormat(PixelFormat.JPEG);
        	// Preview is asked for at 1280x720 and pictures at 480x320, each only where the device
        	// lists that size, since setParameters throws on a size it does not support.
        	if (parameters.getSupportedPreviewSizes().contains(camera.new Size(1280, 720)))
        		parameters.setPreviewSize(1280, 720);
        	if (parameters.getSupportedPictureSizes().contains(camera.new Size(480, 320)))
        		parameters.setPictureSize(480, 320);
        	// "rotation" affects only the saved JPEG, while setDisplayOrientation affects only the
        	// on-screen preview, so both are set to 90.
        	parameters.set("rotation", 90); // 应用于JPEG图像
            camera.setDisplayOrientation(90); // 改变Camera的显示角度
            camera.setParameters(parameters); // 将设置好的参数赋值给Camera
            camera.startPreview(); //启动预览照相
            camera.autoFocus(autoFocusCallback);      
        } catch (Exception ex) {
        	ex.printStackTrace();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//触屏时重新对焦
        refocus();
        return super.onTouchEvent(event);
    }
}
