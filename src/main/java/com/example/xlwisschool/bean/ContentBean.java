/*
 * Serializable holder for one chat entry: text, path, two avatar fields, name, status and friend,
 * all public strings.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 *聊天内容
 *
 */
public class ContentBean implements Serializable {

	public String content;
	
	public String path;
	
	public String head_img;
	
	public String head_image;
	
	public String name;
	
	public String status;
	
	public String friend;
	
}
