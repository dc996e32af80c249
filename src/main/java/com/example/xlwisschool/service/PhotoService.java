/*
 * Stateless client for the album and photo endpoints: each static method sends one action fragment
 * plus its argument through ApiClient and returns the parsed result.
 */
package com.example.xlwisschool.service;

import com.example.xlwisschool.bean.AblumBean;
import com.example.xlwisschool.config.ApiClient;
import com.example.xlwisschool.model.input.AddPhotoGroupPara;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.AddAblumGroupResult;
import com.example.xlwisschool.model.out.GetAblumResult;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.model.out.PhotoItemResult;

import java.util.HashMap;

public class PhotoService {
	
	static final String SendAddPhoto = "m=content&c=index&a=add_ablum";
	static final String SendGetPhoto = "m=content&c=index&a=ablum_list";
	static final String SendDeleteAblum = "m=content&c=index&a=del_ablum";
	static final String SendDeletePhoto = "m=content&c=index&a=del_photos";
	static final String SendUploadPhoto = "m=content&c=index&a=upload_photos";
	static final String SendPhotoList = "m=content&c=index&a=photos_list";
	
	public static AddAblumGroupResult SendPhotoGroup(AddPhotoGroupPara addPhotoGroupPara) {
		return ApiClient.postData(SendAddPhoto, addPhotoGroupPara, AddAblumGroupResult.class);
	}
	
	/**
	 * Both this method and SendPhotoList parse into GetAblumResult; this one takes LoginInfo and
	 * calls ablum_list.
	 */
	public static GetAblumResult SendGetPhotoGroup(LoginInfo loginInfo) {
		return ApiClient.postData(SendGetPhoto, loginInfo, GetAblumResult.class);
	}
	
	public static InvokeResult SendDeleteAblum(AblumBean ablumBean) {
		return ApiClient.postData(SendDeleteAblum, ablumBean, InvokeResult.class);
	}
	
	/**
	 * Shares AblumBean with SendDeleteAblum; only the action differs, del_photos instead of
	 * del_ablum.
	 */
	public static InvokeResult SendDeletePhoto(AblumBean ablumBean) {
		return ApiClient.postData(SendDeletePhoto, ablumBean, InvokeResult.class);
	}
	
	/**
	 * The only method that uses ApiClient.requestWithParams, sending a raw string map instead of a
	 * bean to the upload_photos action.
	 */
	public static PhotoItemResult SendLoadPhoto(HashMap<String, String> map) {
		return ApiClient.requestWithParams(SendUploadPhoto, map, PhotoItemResult.class);
	}
	
	public static GetAblumResult SendPhotoList(AddPhotoGroupPara addPhotoGroupPara) {
		return ApiClient.postData(SendPhotoList, addPhotoGroupPara, GetAblumResult.class);
	}
}
