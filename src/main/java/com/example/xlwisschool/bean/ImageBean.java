/*
 * Describes one image folder through private fields with plain getters and setters: a folder name,
 * an image count and a topImagePath string. Until set, imageCount is 0 and both strings are null.
 */
package com.example.xlwisschool.bean;

/**
 * 图片文件夹 bean
 * 
 */
public class ImageBean {
	/**
	 * 文件夹的路径
	 */
	private String folderName;



	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	/**
	 * 文件夹中的图片数量
	 */
	private int imageCount;

	private String topImagePath;

}
