/*
 * Process-wide singleton that reads and writes user settings in three private SharedPreferences
 * files: "comPre" for login state, user name, id, school, head image and a serialized LoginInfo;
 * "passPre" for a stored password; and "guesture" for a gesture flag. Every instance method is
 * synchronized on the single instance and reopens its file on each call, caching the handle in a
 * field. Objects and images are stored as Base64 text: LoginInfo via Java serialization, and the
 * head image as JPEG. Most accessors fall back to a default when context is null, but getHeadImage
 * and clearHeadImage do not check it.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.xlwisschool.model.input.LoginInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

/**
 * SharedPreferences工具
 */
public class PrefsUtil {
	// ----------------------------------------------------
	// 系统文件字段
	// ----------------------------------------------------
	private SharedPreferences prefs;
	/**
	 * Cached handle to the "passPre" file, opened by getUserPass.
	 */
	private SharedPreferences passPrefs;
	/**
	 * Cached handle to the "guesture" file, which holds the gesture flag under the key "statas".
	 */
	SharedPreferences gesturePrefs;
	/**
	 * Last image decoded by getHeadImage; each successful decode replaces it, and the same object
	 * is returned.
	 */
	private Bitmap headBitmap;
	/**
	 * Stream over the most recent LoginInfo bytes; getLoginInfo replaces it on each call.
	 */
	ByteArrayInputStream loginInputStream;
	/**
	 * 工具类实例
	 */
	private static PrefsUtil instance;
	/**
	 * 上下文对象
	 */
	private Context context;
	/** 标记 */
	@SuppressWarnings("unused")
	private final String TAG = "SharedPreUtil";

	private PrefsUtil(Context context) {
		this.context = context;
	}

	/**
	 * 获取工具类实例
	 * 
	 * @param context
	 *            : 上下文对象
	 * @return : 工具类实例
	 */
	public synchronized static PrefsUtil getInstance(Context context) {
		// The first call fixes the context; later calls return the same instance and ignore their
		// argument.
		if (instance == null) {
			instance = new PrefsUtil(context);
		}
		return instance;
	}

	/**
	 * 获取手势密码是否开启
	 * 
	 * @return : 是否开启
	 */
	public synchronized boolean isGestureEnabled() {
		// Stays false when there is no context or the flag was never saved.
		boolean enabled = false;
		if (context != null) {
			gesturePrefs = context.getSharedPreferences("guesture",
					Context.MODE_PRIVATE);
			enabled = gesturePrefs.getBoolean("statas", false);
		}
		return enabled;

	}

	/**
	 * 设置手势
	 * 
	 * @param enabled
	 *            : 是否开启手势
	 */
	public synchronized void setGesture(boolean enabled) {
		if (context != null) {
			gesturePrefs = context.getSharedPreferences("guesture",
					Context.MODE_PRIVATE);
			// commit writes synchronously and reports success, which is not checked here.
			gesturePrefs.edit().putBoolean("statas", enabled).commit();

		}
	}

	/**
	 * 获取密码
	 * 
	 * @return : 返回保存的密码
	 */
	public synchronized String getUserPass() {
		String userPass = null;
		if (context != null) {
			passPrefs = context.getSharedPreferences("passPre",
					Context.MODE_PRIVATE);
			// Null when the key is absent; no method of this class writes it.
			userPass = passPrefs.getString("userpass", null);
		}
		return userPass;
	}

	/**
	 * 保存 头像
	 */
	public synchronized void setHeadImage(Bitmap bitmap) {
		if (context != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			String imageStr = null;
			// A null bitmap writes nothing, so any earlier stored image is kept.
			if (bitmap != null) {
				// JPEG at quality 30 of 100 makes the stored copy lossy and drops any
				// transparency.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
				imageStr = new String(Base64.encodeBase64(baos.toByteArray()));
				prefs = context.getSharedPreferences("comPre",
						Context.MODE_PRIVATE);
				prefs.edit().putString("headImage", imageStr).commit();
			}
		}
	}

	/**
	 * 保存用户名
	 * 
	 * @param username
	 *            : username
	 */
	public synchronized void setUsername(String username) {
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			prefs.edit().putString("username", username).commit();
		}
	}

	/**
	 * 设置第一次登录
	 */
	public synchronized void setFirstUser(boolean isFirst) {
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("firstuser", isFirst).commit();
		}
	}

	/**
	 * 获取是否第一次登录
	 * 
	 * @return : 返回是否
	 */
	public synchronized boolean isFirstUser() {
		// Defaults to true when there is no context or nothing has been stored yet.
		boolean isFirst = true;
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			isFirst = prefs.getBoolean("firstuser", true);
		}
		return isFirst;
	}

	/**
	 * 保存用户id
	 * 
	 * @param userId
	 *            : userId
	 */
	public synchronized void setUserId(String userId) {
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			prefs.edit().putString("userid", userId).commit();
		}
	}

	/**
	 * 保存是否登录
	 * 
	 * @param islogin
	 *            : islogin
	 */
	public synchronized void setLogin(boolean islogin ) {
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			prefs.edit().putBoolean("islogin", islogin).commit();
		}
	}

	/**
	 * 获取是否登录
	 * 
	 * @return : 是否登录
	 */
	public synchronized boolean isLogin() {
		boolean loggedIn = false;
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			loggedIn = prefs.getBoolean("islogin", false);
		}
		return loggedIn;
	}
	/**
	 * 保存用户学校
	 * 
	 * @param userSchool
	 *            : userSchool
	 */
	public synchronized void setUserSchool(String userSchool) {
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			prefs.edit().putString("userschool", userSchool).commit();
		}
	}

	/**
	 * 获取用户名
	 * 
	 * @return : 返回登录的用户名
	 */
	public synchronized String getUsername() {
		String username = null;
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			username = prefs.getString("username", null);
		}
		return username;
	}

	/**
	 * 获取用户id
	 * 
	 * @return : 返回登录的用户id
	 */
	public synchronized String getUserId() {
		String userId = null;
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			userId = prefs.getString("userid", null);
		}
		return userId;
	}

	/**
	 * 获取用户学校
	 * 
	 * @return : 返回内容
	 */
	public synchronized String getUserSchool() {
		String userSchool = null;
		if (context != null) {
			prefs = context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
			userSchool = prefs.getString("userschool", null);
		}
		return userSchool;
	}

	/**
	 * 保存对象
	 * 
	 * @param loginInfo
	 *            : 登录信息
	 */
	public synchronized void setLoginInfo(LoginInfo loginInfo) {
		if (context != null) {
			prefs = context.getSharedPreferences("comPre",
					Context.MODE_PRIVATE);
			try {
				// 将对象转换成字节流保存起来
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos;
				oos = new ObjectOutputStream(baos);
				// LoginInfo must be Serializable. Otherwise writeObject throws an IOException,
				// which is only printed, and the stored value is left unchanged.
				oos.writeObject(loginInfo);
				// 将字节流转换成字符串，保存起来
				String loginStr = new String(Base64.encodeBase64(baos
						.toByteArray()));
				prefs.edit().putString("login_userinfo", loginStr).commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reverses setLoginInfo: Base64 text back to bytes, then Java deserialization into a
	 * LoginInfo.
	 */
	public synchronized LoginInfo getLoginInfo() {
		LoginInfo loginInfo = null;
		if (context != null) {
			prefs = context.getSharedPreferences("comPre",
					Context.MODE_PRIVATE);
			// When nothing was saved, reading the object stream header fails and the method
			// returns null.
			String loginStr = prefs.getString("login_userinfo","");
			// 将字符串转成字节流
			byte[] bytes = Base64.decodeBase64(loginStr.getBytes());
			if (loginInputStream != null) {
				loginInputStream.reset();
			}
			loginInputStream = new ByteArrayInputStream(bytes);
			ObjectInputStream ois;
			// 将字节流转换成对象
			try {
				// Corrupt data, or a class that cannot be found, is only printed, and null is
				// returned.
				ois = new ObjectInputStream(loginInputStream);
				loginInfo = (LoginInfo) ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return loginInfo;
	}

    /**
     * Unlike the other getters, this one needs a non-null context, since it calls
     * getSharedPreferences without checking.
     */
    public synchronized Bitmap getHeadImage(){
    	Bitmap bitmap = null;
    	prefs =  context.getSharedPreferences("comPre",
    		 					Context.MODE_PRIVATE);
    	String imgStr = prefs.getString("headImage", null);
    	// Empty text is what clearHeadImage stores, so it also means no image. Undecodable bytes
    	// make decodeStream return null.
    	if(imgStr != null && !imgStr.equals("")){
    		  byte[] bytes = Base64.decodeBase64(imgStr.getBytes());
    		  ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
    	      headBitmap = BitmapFactory.decodeStream(inputStream);
    		  bitmap =  headBitmap;
    	}
    	return bitmap;
    }
    
    public synchronized void clearHeadImage(){

		prefs =  context.getSharedPreferences("comPre", Context.MODE_PRIVATE);
		// Keeps the key but empties it, so getHeadImage then returns null.
		prefs.edit().putString("headImage","").commit();
    }

}
