/*
 * Serializable holder for a chat message's text, local and network paths and avatar strings; all
 * fields are public and unchecked.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable{

	
	public String content;
	public String path;
	public String head_img;
	public String head_image;
	
	public String status;//状态或者是否是图片消息
	
	public String request;//申请状态
	
	public String netpath;//网络图片路径
	
	public String selfImag;
}
