package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so any field change alters the default one.
 */
public class ChatBean implements Serializable{
	public String username;//发送者
	public String friend;//收听者
	public String mesay;//发听
	public String yousay;//收听
	public String fname;//用户名
	public String gettime;//日期
	public String status;//状态
	
	public String request;//申请状态
	/**
	 * The friends array is null until assigned.
	 */
	public String[] friends;//好友列表
	public String group_id;//群id
	
	public String userid;
	
	public String content;
	
}
