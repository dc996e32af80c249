/*
 * Stateless client for the group, discussion and friend-request endpoints. Each static method
 * posts its request object to ApiClient.postData together with one action fragment and returns the
 * reply parsed into the named result class. The methods share no state and need no call order. The
 * fragments differ only in their a= value, and several fields share a name with a method.
 */
package com.example.xlwisschool.service;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.AlertBean;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.DiscussBean;
import com.example.xlwisschool.config.ApiClient;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.AddGroupResult;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.model.out.ChatResult;
import com.example.xlwisschool.model.out.DiscussResult;
import com.example.xlwisschool.model.out.FriendRequestResult;
import com.example.xlwisschool.model.out.GroupResult;
import com.example.xlwisschool.model.out.InvokeResult;

public class GroupService{
	
	/**
	 * Inside method bodies a bare name such as SendFriendRequest refers to this field, not to the
	 * method of the same name.
	 */
	final static String SendFriendRequest = "m=content&c=index&a=request_info";
	final static String SendGroup = "m=content&c=index&a=get_group";
	final static String SendGetDis = "m=content&c=index&a=get_groups";
	final static String SendExit = "m=content&c=index&a=exit_group";
	final static String SendNoRead = "m=content&c=index&a=is_noread";
	final static String SendAddGroup = "m=content&c=index&a=add_group";
	final static String SendGroupChat = "m=content&c=index&a=group_chat";
	final static String SendAlertGroup = "m=content&c=index&a=edit_group";
	final static String SendCreateDis = "m=content&c=index&a=create_group";
	final static String SendAlertRemark = "m=content&c=index&a=edit_remark";
	final static String SendAcceptRequest = "m=content&c=index&a=add_friend";
	final static String SendGroupInfo = "m=content&c=index&a=add_groupmember";
	final static String SendGroupConMsg = "m=content&c=index&a=get_grunread";
	/**
	 * Mind the pairing: the method SendGroupDelete posts to this del_group field, while the field
	 * SendGroupDelete (delete_group) is used by SendDeleteFriend.
	 */
	final static String SendDelete = "m=content&c=index&a=del_group";
	final static String SendGroupDelete = "m=content&c=index&a=delete_group";
	
	//找朋友界面请求数据
	public static FriendRequestResult SendFriendRequest(LoginInfo loginInfo) {
		return ApiClient.postData(SendFriendRequest, loginInfo, FriendRequestResult.class);
	}
	
	//获取单个群的信息
	public static GroupResult SendGroupData(LoginInfo loginInfo) {
		return ApiClient.postData(SendGroup, loginInfo, GroupResult.class);
	}
	
	//接受好友添加申请
	public static FriendRequestResult SendAcceptRequest(LoginInfo loginInfo) {
		return ApiClient.postData(SendAcceptRequest, loginInfo, FriendRequestResult.class);
	}
	
	//获取群列表
	public static DiscussResult SendGetDiscuss(LoginInfo loginInfo) {
		return ApiClient.postData(SendGetDis, loginInfo, DiscussResult.class);
	}
	
	public static InvokeResult SendDiscuss(LoginInfo loginInfo) {
		// Posts to the same add_friend action as SendAcceptRequest, differing only in parsing the
		// reply as InvokeResult.
		return ApiClient.postData(SendAcceptRequest, loginInfo, InvokeResult.class);
	}
	
	//删除群聊天
	public static InvokeResult SendDeleteFriend(AddFriendBean addFriendBean) {
		// Takes an AddFriendBean rather than a DiscussBean and sends it to the delete_group
		// action.
		return ApiClient.postData(SendGroupDelete, addFriendBean, InvokeResult.class);
	}
	
	//离开群
	public static InvokeResult SendGroupExit(DiscussBean request) {
		return ApiClient.postData(SendExit, request, InvokeResult.class);
	}
	
	//群解散
	public static InvokeResult SendGroupDelete(DiscussBean request) {
		return ApiClient.postData(SendDelete, request, InvokeResult.class);
	}
	
	//是否存在最新群消息
	public static InvokeResult SendNoRead(FeedPara request) {
		// Takes a FeedPara rather than LoginInfo; the answer comes back as a plain InvokeResult.
		return ApiClient.postData(SendNoRead, request, InvokeResult.class);
	}
	
	public static AddGroupResult SendAddGroup(LoginInfo loginInfo) {
		// Reply is parsed into AddGroupResult instead of InvokeResult.
		return ApiClient.postData(SendAddGroup, loginInfo, AddGroupResult.class);
	}
	
	public static ChatResult SendGroupChat(ChatBean request) {
		return ApiClient.postData(SendGroupChat, request, ChatResult.class);
	}
	
	public static InvokeResult SendAlertGroup(AlertBean request) {
		return ApiClient.postData(SendAlertGroup, request, InvokeResult.class);
	}
	
	public static InvokeResult SendCreateDiscuss(DiscussBean request) {
		return ApiClient.postData(SendCreateDis, request, InvokeResult.class);
	}
	
	public static InvokeResult SendAlertRemark(AlertBean request) {
		return ApiClient.postData(SendAlertRemark, request, InvokeResult.class);
	}
	
	public static InvokeResult SendGroupInto(ComBean request) {
		// The method SendGroupInto posts a ComBean to the field SendGroupInfo, whose action is
		// add_groupmember.
		return ApiClient.postData(SendGroupInfo, request, InvokeResult.class);
	}
	
	public static ChatMsgResult SendGroupConMsg(ChatBean request) {
		// Uses the same ChatBean as SendGroupChat but a different action, get_grunread, and the
		// result type ChatMsgResult.
		return ApiClient.postData(SendGroupConMsg, request, ChatMsgResult.class);
	}
}
