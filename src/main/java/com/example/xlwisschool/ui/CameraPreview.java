/*
 * Shows a live camera preview on a SurfaceView. The view registers itself for its own surface
 * callbacks and starts the supplied camera's preview when the surface is created. It stops and
 * restarts that preview whenever the surface changes. Nothing here releases the camera, not even
 * when the surface is destroyed, so whoever supplied it keeps that duty.
 */
package com.example.xlwisschool.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private Camera camera=null;//定义我们的摄像头
	private SurfaceHolder holder=null;//定义我们的SurfaceHolder
	//定义我们的构造器
	public CameraPreview(Context context,Camera camera) {
		super(context);
		this.camera=camera;//得到需要绑定的camera
		holder=getHolder();//使用getHolder()获得SurfaceHolder的引用对象
		holder.addCallback(this);//将自身对象当作参数，传入到SurfaceHolder的addCallback(Callback)方法中进行调用
		//Surface.SURFACE_TYPE_PUSH_BUFFERS表明该SurfaceView不用自己维护缓冲区
		//而是等待屏幕的渲染引擎将内容推送到用户面前
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置Holder的类型
	}
	
	//当Surface的状态(大小和格式)发生变化的时候会调用该函数，在surfaceCreated调用后该函数至少会被调用一次
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (this.holder.getSurface()==null) {//如果Surface为空
			return;
		}
		// Stopping is tried on its own, so a failure here, for example when no preview is running
		// yet, does not skip the restart below.
		try {
			camera.stopPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any autofocus in progress is cancelled before the preview is attached again to the
			// changed surface.
			camera.cancelAutoFocus();
			camera.setPreviewDisplay(this.holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//当Surface第一次创建后会立即调用该函数。程序可以在该函数中做些和绘制界面相关的初始化工作，
	//一般情况下都是在另外的线程来绘制界面，所以不在本函数中做
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			//使用SurfaceHolder()作为camera的显示界面
			camera.setPreviewDisplay(this.holder);
			//开启预览
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//当Surface被摧毁前会调用该函数，该函数被调用后就不能继续使用Surface了，
	//一般在该函数中来清理使用的资源。
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	
	
}
