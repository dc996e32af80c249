/*
 * Wraps the ShareSDK one-key share panel. initShareSdk initializes the SDK, and share builds a
 * fresh OnekeyShare on each call. That client is filled with the given title and URL, the app name
 * and logo, and a logo image under AppConfig.serverUrl, then shown over the given context.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.xlwisschool.R;
import com.example.xlwisschool.config.AppConfig;

/***
 * 分享工具类
 */
public class ShareUtil {
	/**
	 * Holds the client from the most recent share call; each call replaces it.
	 */
	public static OnekeyShare shareClient;

	// 开始初始化
	public static void initShareSdk(Context context) {
		ShareSDK.initSDK(context);
	}

	/** 开始分享 */
	public static void share(Context context, String title, String url) {
		shareClient = new OnekeyShare();
		Log.e("--------------------ee","分享地址："+url);
		// 关闭sso授权
		shareClient.disableSSOWhenAuthorize();
		// 分享时通知 栏图标和文字
		shareClient.setNotification(R.drawable.main_about_logo,context.getString(R.string.app_name));
		// title标题
		shareClient.setTitle(title);
		// titleUrl跳转链接
		shareClient.setTitleUrl(url);
		// text是分享文本
		shareClient.setText("示例应用" + url);
		// 分享图片的网络地址
		shareClient.setImageUrl(AppConfig.serverUrl + "/logo.png");
		// url分享链接
		shareClient.setUrl(url);
		// comment是对这条分享的评论
		shareClient.setComment("您的校园助手");
		// site是分享此内容的网站名称
		shareClient.setSite(title);
		// siteUrl分享此内容的网站地址
		shareClient.setSiteUrl(url);
		// 显示界面
		shareClient.show(context);

	}

}
