/*
 * Maps each server call the app makes onto one static method. Every method passes ApiClient a
 * fixed endpoint string, the caller's request and a result Class, then returns what ApiClient
 * builds; the Class argument fixes the returned type. Most calls go through ApiClient.postData.
 * The head-image upload passes a HashMap to requestWithParams, and the password reset and password
 * change pass their objects to requestWithObject. The class holds no mutable state, since its only
 * fields are static final endpoint strings, so the code here needs no set-up and enforces no order
 * between calls.
 */
package com.example.xlwisschool.service;

import com.example.xlwisschool.config.ApiClient;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.ChangePrizeBean;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.bean.JoinBean;
import com.example.xlwisschool.bean.LandBean;
import com.example.xlwisschool.bean.PassBean;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.model.input.AlertPara;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.JobSendPara;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.MsgSendPara;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.model.input.RequestPara;
import com.example.xlwisschool.model.input.SaySayPara;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.model.input.TravelSendPara;
import com.example.xlwisschool.model.out.ActResult;
import com.example.xlwisschool.model.out.AddResult;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.model.out.ChatResult;
import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.model.out.DrawNumberResult;
import com.example.xlwisschool.model.out.FriendNearResult;
import com.example.xlwisschool.model.out.FriendNoreadResult;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.model.out.HelpResult;
import com.example.xlwisschool.model.out.InviteResult;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.model.out.JobResult;
import com.example.xlwisschool.model.out.JokeResult;
import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.model.out.MarketResult;
import com.example.xlwisschool.model.out.PartResult;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.model.out.PrizeResult;
import com.example.xlwisschool.model.out.RegistResult;
import com.example.xlwisschool.model.out.RuleResult;
import com.example.xlwisschool.model.out.SignResult;
import com.example.xlwisschool.model.out.TravelResult;
import com.example.xlwisschool.model.out.UpdataResult;

import java.util.HashMap;

/**
 * 全部接口
 * 
 *
 */
public class UserService {
	//获取学校
	final static String GetUniversity = "m=member&c=index&a=get_university";
	// 头像接口（上传头像）
	final static String SendHeadImg = "m=member&c=index&a=head_image";

	/**
	 * The endpoint constants are package-private and static final. Most are query strings built
	 * from m, c and a pairs joined by "&", a few start with "/User/" or "/index.php?", and each is
	 * passed unchanged as ApiClient's first argument. Several methods below share a simple name
	 * with one of these fields. Inside a method body, such a name used as a value refers to the
	 * field, not the method, because Java keeps method names and field names in separate
	 * namespaces.
	 */
	final static String SendLogin = "m=member&c=index&a=login";
	// 登陆（用户登录）

	final static String SendRegist = "m=member&c=index&a=register";

	// 注册（用户注册）

	final static String SendUpPassWord = "/User/forget_password";

	// 忘记密码

	final static String SendVerifyCode = "/User/mobile_auth";

	// 手机验证

	final static String SendAlert = "/index.php?m=member&c=index&a=change_pwd";
	// 修改密码

	final static String SendSign = "m=content&c=index&a=qiandao";
	// 签到
	final static String SendSignData = "m=content&c=index&a=qiandao_record";
	// 查看签到

	final static String SendEmail = "m=admin&c=setting&a=public_test_mail1";
	// 发邮箱
	final static String SendHelp = "m=content&c=index&a=help_center";
	// 帮助中心

	final static String SendFriend = "m=content&c=index&a=get_friend";
	// 查看好友

	final static String SendNearFriend = "m=content&c=index&a=get_nearfriend";
	// 附近校友
	final static String SendSearchFriend = "m=content&c=index&a=find_friend";
	// 查找同学

	final static String SendFriendDelete = "m=content&c=index&a=del_friend";

	// 删除好友、同学

	final static String SendAddFriend = "m=content&c=index&a=add_friend";

	// 添加好友、同学

	final static String SendChat = "m=content&c=index&a=fb_chat";

	// 聊天

	final static String SendChatMsg = "m=content&c=index&a=get_unread";
	// 获得未读聊天
	final static String SendNoreadFriend = "m=content&c=index&a=get_allunread";

	// 和同学、校友聊天中有未读聊天的人

	final static String SendLocal = "m=content&c=index&a=set_look";

	// 开启定位

	final static String SendActivityMsg = "m=content&c=index&a=activity_release";
	// 发布活动
	final static String SendActFeed = "m=content&c=index&a=my_activity";

	// 获得我的活动

	final static String SendActDelete = "m=content&c=index&a=del_activity";

	// 删除我的活动
	final static String SendActOver = "m=content&c=index&a=terminate_activity";

	// 结束我的活动
	final static String SendActShare = "m=content&c=index&a=activity_share";

	// 分享我的活动

	final static String SendChange = "m=content&c=index&a=credits_exchange";

	// 积分兑换
	final static String SendChangePrize = "m=content&c=index&a=exchange_record";

	// 积分兑换记录
	final static String SendPrizeChange = "m=content&c=index&a=exchange_list";

	// 礼品兑换列表
	final static String SendPrizeRecode = "m=content&c=index&a=get_record";

	// 积分详细记录
	final static String SendDraw = "m=content&c=index&a=draw";

	// 抽奖
	final static String SendTimes = "m=content&c=index&a=prize_times";

	// 抽奖次数

	final static String SendRule = "m=content&c=index&a=point_rules";

	// 积分规则
	// 工具
	final static String ToolsUpdata = "m=content&c=index&a=version_info";

	// 版本更新

	final static String SendGamecode = "/User/draw";

	// 游戏抽奖

	final static String SendAdds = "m=content&c=index&a=first_poster";

	// 首页广告
	final static String SendTAdds = "m=content&c=index&a=play_poster";

	// 玩一玩广告
	final static String SendSAdds = "m=content&c=index&a=campus_poster";

	// 校园广告

	final static String SendAlertUser = "m=member&c=index&a=detail_info";

	// 修改个人信息
	final static String SendMarketFeed = "m=content&c=index&a=get_flea";

	// 跳蚤市场

	final static String SendMarketDelete = "m=content&c=index&a=del_flea";

	// 删除发布的物品啊
	final static String SendMarketMsg = "m=member&c=index&a=goods_add";

	// 发布物品

	final static String SendSay = "m=member&c=index&a=p_shou";

	// 述说部分

	// 投诉--
	final static String SendTuck = "m=content&c=index&a=tucao";

	/**
	 * SendFeed is the target of SendFeed(FeedPara). SendShopFeed and SendTuck take the same
	 * FeedPara type, so one request class feeds three different endpoints.
	 */
	final static String SendFeed = "m=member&c=index&a=user_retroaction";

	// 投诉

	// 提交意见反馈
	final static String SendShopFeed = "m=member&c=index&a=usiness_regist";

	// 工作动态
	final static String SendInviteFeed = "m=content&c=index&a=get_jobs";
	// 发布工作
	final static String SendJobMsg = "m=content&c=index&a=fbqz";

	// 删除工作
	final static String SendJobDelete = "m=content&c=index&a=del_qz";

	/**
	 * SendTravelMsg backs SendTravel(TravelSendPara), while the listing call SendTravelFeed reads
	 * the separately spelled SendTavelFeed constant. Renaming either field means updating the
	 * method that names it.
	 */
	final static String SendTravelMsg = "m=content&c=index&a=exchange_travel";
	// 旅游者
	final static String SendTravelShare = "m=content&c=index&a=share_travel";
	// 旅游分享

	final static String SendTavelFeed = "m=content&c=index&a=get_travel";
	// 旅游列表

	final static String SendTravelDelete = "m=content&c=index&a=del_travel";

	// 活动分享删除
	final static String SendJoinact = "m=content&c=index&a=travel_join";
	// 活动分享中心参加此次活动

	// 公用
	final static String SendJoke = "m=content&c=index&a=jokes";

	// 笑话大全

	// //////////////////////////////////////////////////////

	public static InvokeResult SendLoadImg(
			HashMap<String, String> params) {

		// Unlike the other calls, the upload takes a plain string map and goes through
		// requestWithParams, so the caller sets the keys directly instead of relying on a request
		// class.
		return ApiClient.requestWithParams(
				SendHeadImg, params, InvokeResult.class);
	}

	/**
	 * sendJobFeed, sendPartFeed and sendInviteFeed all send a LoginInfo to the same SendInviteFeed
	 * endpoint and differ only in the Class they pass. The same kind of reply is parsed as
	 * JobResult, PartResult or InviteResult depending on which method the caller picks.
	 */
	public static JobResult sendJobFeed(LoginInfo request) {
		return ApiClient.postData(SendInviteFeed, request,
				JobResult.class);
	}

	public static PartResult sendPartFeed(LoginInfo request) {
		return ApiClient.postData(SendInviteFeed, request,
				PartResult.class);
	}

	/**
	 * Reads the list from SendMarketFeed; its counterparts are SendMarketMsg, which posts an
	 * MsgSendPara, and SendMarketeDelete, which posts a ComBean.
	 */
	public static MarketResult sendMarketFeed(LoginInfo request) {
		return ApiClient.postData(SendMarketFeed, request,
				MarketResult.class);
	}

	public static InviteResult sendInviteFeed(LoginInfo request) {
		return ApiClient.postData(SendInviteFeed, request,
				InviteResult.class);
	}

	public static InvokeResult SendShopFeed(
			FeedPara request) {
		return ApiClient.postData(SendShopFeed, request,
				InvokeResult.class);
	}

	public static InvokeResult SendJobMsg(
			JobSendPara request) {
		return ApiClient.postData(SendJobMsg, request,
				InvokeResult.class);
	}

	/**
	 * ComBean is the request type for the job, travel, activity and market deletes, the travel and
	 * activity shares, ending an activity, SendLocal and the three poster calls. One ComBean type
	 * therefore carries many unrelated requests.
	 */
	public static InvokeResult SendJobDelete(
			ComBean request) {
		return ApiClient.postData(SendJobDelete, request,
				InvokeResult.class);
	}
	public static TravelResult SendTravelFeed(
			LoginInfo request) {
		return ApiClient.postData(SendTavelFeed, request,
				TravelResult.class);
	}
	public static InvokeResult SendTravelDelete(
			ComBean request) {
		return ApiClient.postData(SendTravelDelete, request,
				InvokeResult.class);
	}
	public static InvokeResult SendTravel(
			TravelSendPara request) {
		return ApiClient.postData(SendTravelMsg, request,
				InvokeResult.class);
	}
	public static InvokeResult SendTravelShare(
			ComBean request) {
		return ApiClient.postData(SendTravelShare, request,
				InvokeResult.class);
	}
	/**
	 * SendJoinAct posts a JoinBean to the SendJoinact field, and the two names differ only in
	 * letter case.
	 */
	public static InvokeResult SendJoinAct(
			JoinBean request) {
		return ApiClient.postData(SendJoinact, request,
				InvokeResult.class);
	}

	/**
	 * The password reset goes through requestWithObject rather than postData, with a RequestPara
	 * whose type argument is String. SendAlertPass below uses the same route for its AlertPara.
	 */
	public static InvokeResult SendUpPass(
			RequestPara<String> request) {
		return ApiClient.requestWithObject(
				SendUpPassWord, request, InvokeResult.class);
	}

	/**
	 * SendPrizeChange and SendChangePrize both return PrizeChangeResult. They read different
	 * endpoints, named by the SendPrizeChange and SendChangePrize constants respectively, and take
	 * different request types, ChangePrizeBean and PrizePara.
	 */
	public static PrizeChangeResult SendPrizeChange(
			ChangePrizeBean request) {
		return ApiClient.postData(SendPrizeChange, request,
				PrizeChangeResult.class);
	}

	/**
	 * SendRule, SendHelp and SendJokes take a raw String instead of a request object, and that
	 * string is handed to postData as is.
	 */
	public static RuleResult SendRule(
			String request) {
		return ApiClient.postData(SendRule, request,
				RuleResult.class);
	}

	/**
	 * SendSign(LoginInfo) reads the SendSignData endpoint, while the method that uses the SendSign
	 * constant is SendUserSign(DrawBean). Method names and field names here do not pair up one to
	 * one.
	 */
	public static SignResult SendSign(LoginInfo request) {
		return ApiClient.postData(SendSignData, request,
				SignResult.class);
	}

	public static RegistResult SendRegist(LoginInfo request) {
		return ApiClient.postData(SendRegist, request,
				RegistResult.class);
	}

	public static HelpResult SendHelp(String request) {
		return ApiClient.postData(SendHelp, request, HelpResult.class);
	}

	public static InvokeResult SendAlertPass(
			AlertPara request) {
		return ApiClient.requestWithObject(
				SendAlert, request, InvokeResult.class);
	}

	/**
	 * SendUserSign, SendTimes and SendDraw all take a DrawBean, so one object of that type serves
	 * the SendSign, SendTimes and SendDraw endpoints. Only SendTimes parses a DrawNumberResult.
	 */
	public static InvokeResult SendUserSign(DrawBean request) {
		return ApiClient.postData(SendSign, request,
				InvokeResult.class);
	}

	public static DrawNumberResult SendTimes(DrawBean request) {
		return ApiClient.postData(SendTimes, request,
				DrawNumberResult.class);
	}

	public static InvokeResult SendDraw(DrawBean request) {
		return ApiClient.postData(SendDraw, request,
				InvokeResult.class);
	}

	/**
	 * SendPrizeRecode and SendChangePrize share PrizePara as input. The first parses the reply as
	 * a PrizeResult and the second as a PrizeChangeResult.
	 */
	public static PrizeResult SendPrizeRecode(PrizePara request) {
		return ApiClient.postData(SendPrizeRecode, request,
				PrizeResult.class);
	}

	public static PrizeChangeResult SendChangePrize(
			PrizePara request) {
		return ApiClient.postData(SendChangePrize, request,
				PrizeChangeResult.class);
	}

	public static InvokeResult SendChange(PrizeBean request) {
		return ApiClient.postData(SendChange, request,
				InvokeResult.class);
	}

	public static InvokeResult SendFeed(FeedPara request) {
		return ApiClient.postData(SendFeed, request, InvokeResult.class);
	}

	public static InvokeResult SendTuck(FeedPara request) {
		return ApiClient.postData(SendTuck, request, InvokeResult.class);
	}

	/**
	 * SendLandAlert posts a LoginInfo to SendAlertUser. LoginInfo is also the request for
	 * registration, the sign record and most list reads, while login itself takes a LandBean.
	 */
	public static InvokeResult SendLandAlert(LoginInfo request) {
		return ApiClient.postData(SendAlertUser, request,
				InvokeResult.class);
	}

	public static InvokeResult SendEmail(PassBean request) {
		return ApiClient.postData(SendEmail, request, InvokeResult.class);
	}

	/**
	 * Login is the only call that parses a LoginResult, and no other method here uses its LandBean
	 * request type.
	 */
	public static LoginResult SendLandLogin(LandBean request) {
		return ApiClient.postData(SendLogin, request, LoginResult.class);
	}

	public static InvokeResult SendActShare(ComBean request) {
		return ApiClient.postData(SendActShare, request,
				InvokeResult.class);
	}

	public static InvokeResult SendActOver(ComBean request) {
		return ApiClient.postData(SendActOver, request, InvokeResult.class);
	}

	public static InvokeResult SendActDelete(ComBean request) {
		return ApiClient.postData(SendActDelete, request,
				InvokeResult.class);
	}

	public static ActResult SendActFeed(LoginInfo request) {
		return ApiClient.postData(SendActFeed, request, ActResult.class);
	}

	/**
	 * SendLocal posts a ComBean to the SendLocal field and has no request type of its own.
	 */
	public static InvokeResult SendLocal(ComBean request) {
		return ApiClient.postData(SendLocal, request, InvokeResult.class);
	}

	/**
	 * SendNoreadFriend, SendSearchFriend, SendNearFriend and SendFriend all post a LoginInfo.
	 * Search and nearby both parse FriendNearResult from different endpoints, so code that reads
	 * one result type serves both.
	 */
	public static FriendNoreadResult SendNoreadFriend(LoginInfo request) {
		return ApiClient.postData(SendNoreadFriend, request,
				FriendNoreadResult.class);
	}

	public static FriendNearResult SendSearchFriend(LoginInfo request) {
		return ApiClient.postData(SendSearchFriend, request,
				FriendNearResult.class);
	}

	public static FriendNearResult SendNearFriend(LoginInfo request) {
		return ApiClient.postData(SendNearFriend, request,
				FriendNearResult.class);
	}

	public static JokeResult SendJokes(String request) {
		return ApiClient.postData(SendJoke, request, JokeResult.class);
	}

	public static FriendResult SendFriend(LoginInfo request) {
		return ApiClient.postData(SendFriend, request, FriendResult.class);
	}

	/**
	 * SendChat and SendChatMsg both send a ChatBean. SendChat parses a ChatResult from the
	 * SendChat field, and SendChatMsg parses a ChatMsgResult from the SendChatMsg field.
	 */
	public static ChatResult SendChat(ChatBean request) {
		return ApiClient.postData(SendChat, request, ChatResult.class);
	}

	public static ChatMsgResult SendChatMsg(ChatBean request) {
		return ApiClient.postData(SendChatMsg, request, ChatMsgResult.class);
	}

	/**
	 * SendActivity, SendMarketMsg and SendSaySay each take their own parameter type
	 * (ActivitySendPara, MsgSendPara, SaySayPara) and all return a plain InvokeResult.
	 */
	public static InvokeResult SendActivity(
			ActivitySendPara request) {
		return ApiClient.postData(SendActivityMsg, request,
				InvokeResult.class);
	}

	public static InvokeResult SendMarketMsg(MsgSendPara request) {
		return ApiClient.postData(SendMarketMsg, request,
				InvokeResult.class);
	}

	/**
	 * The method name SendMarketeDelete differs by one letter from its constant SendMarketDelete,
	 * so callers must use the method's spelling.
	 */
	public static InvokeResult SendMarketeDelete(
			ComBean request) {
		return ApiClient.postData(SendMarketDelete, request,
				InvokeResult.class);
	}

	/**
	 * SendAdds, SendTAdds and SendSAdds differ only in endpoint. Each posts a ComBean and parses
	 * an AddResult, so a caller switches among the three poster lists by choosing the method
	 * alone.
	 */
	public static AddResult SendAdds(ComBean request) {
		return ApiClient.postData(SendAdds, request, AddResult.class);
	}

	public static AddResult SendTAdds(ComBean request) {
		return ApiClient.postData(SendTAdds, request, AddResult.class);
	}

	public static AddResult SendSAdds(ComBean request) {
		return ApiClient.postData(SendSAdds, request,
				AddResult.class);
	}

	public static InvokeResult SendSaySay(
			SaySayPara request) {
		return ApiClient.postData(SendSay, request, InvokeResult.class);
	}

	public static InvokeResult SendAddFriend(AddFriendBean request) {
		return ApiClient.postData(SendAddFriend, request,
				InvokeResult.class);
	}

	/**
	 * AddFriendBean serves both adding and deleting a friend. Only the endpoint, SendAddFriend or
	 * SendFriendDelete, decides which action the request reaches.
	 */
	public static InvokeResult SendDeleteFriend(
			AddFriendBean request) {
		return ApiClient.postData(SendFriendDelete, request,
				InvokeResult.class);
	}

	/**
	 * SendSchool and ToolsUpdata both take a SchoolPara. The first parses a CityResult from
	 * GetUniversity, and the second parses an UpdataResult from the ToolsUpdata field.
	 */
	public static CityResult SendSchool(SchoolPara request) {
		return ApiClient
				.postData(GetUniversity, request, CityResult.class);
	}

	public static UpdataResult ToolsUpdata(
			SchoolPara request) {
		return ApiClient.postData(ToolsUpdata, request,
				UpdataResult.class);
	}

}
