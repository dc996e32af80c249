/*
 * Static, non-final settings shared by the whole process, so any code may reassign them; ApiClient
 * builds every request URL from baseApiUrl.
 */
package com.example.xlwisschool.config;

/**
 * 应用配置：服务器地址、本地表名和各选择器的选项
 */
public class AppConfig {

	/** 服务器根地址（接口、欢迎图、上传文件） */
	public static String baseApiUrl = "http://localhost:8080";
	/** 静态资源地址（分享的logo） */
	public static String serverUrl = "http://localhost:8080";

	/** 当前聊天界面（录音按钮据此取路径） */
	public static String extraName = "";

	/**
	 * Local table names. iconAddDbName holds the same value as consultSelectDbName, so both refer
	 * to one table.
	 */
	public static String chatDbName = "chat";
	public static String chatGroupDbName = "chatgroup";
	public static String feedDbName = "feed";
	public static String consultDbName = "consult";
	public static String consultSelectDbName = "consultselect";
	public static String iconAddDbName = "consultselect";

	/**
	 * Option lists for the pickers. The arrays are public and mutable, so an element changed
	 * anywhere is seen everywhere.
	 */
	public static String[] genderNames = { "男", "女" };
	public static String[] topicNames = { "旅游", "美食", "摄影", "运动", "音乐", "交友" };
	public static String[] goodsCategories = { "数码", "书籍", "服饰", "生活用品", "运动器材", "其他" };
	public static String[] activityStatusNames = { "发启中", "已结束" };
	public static String[] skillCategories = { "编程", "设计", "外语", "音乐", "体育", "摄影" };
	public static String[] jobTypeNames = { "求职", "招聘", "招聘兼职" };
	public static String[] jobCategories = { "销售", "行政", "技术", "教育", "餐饮", "其他" };
	public static String[] jobPositions = { "实习生", "专员", "主管", "经理" };
	public static String[] salaryRanges = { "面议", "2000以下", "2000-4000", "4000-6000", "6000以上" };
	public static String[] companyTypes = { "公司", "个人" };
}
