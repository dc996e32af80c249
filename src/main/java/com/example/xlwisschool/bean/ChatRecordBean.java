package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 * Fields mirror the chat table columns read by queryChatRecords.
 */
public class ChatRecordBean implements Serializable{

	public String friend;//收听者ID
	public String mesay;//发听
	public String userid;//发送者ID
	public String yousay;//收听
	public String fname;//聊天人姓名
	public String gettime;//日期
	public String head_img;//头像
	public String type;//群聊或者单聊
	
}
