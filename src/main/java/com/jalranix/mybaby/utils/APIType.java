/*
 * Lists the server endpoints the app calls, each constant pairing an address with a flag saying
 * whether the call requires a logged-in user. Most addresses are paths relative to a server base,
 * read through getApiUrl(), and needLogin() exposes the flag for callers to act on. The two static
 * helpers let one screen tell another which endpoint to use: the constant is stored in an Intent
 * extra under a fixed key and later read back, with a caller-chosen fallback.
 */
package com.jalranix.mybaby.utils;

import android.content.Intent;

public enum APIType
{
	BannerList("appAppearance/banner_list",false),//首页大幅广告图
	LoginByTEL("user/userLogin", false),
	GetUserInfo("user/queryUserById", true),
	GetSMSCode("user/smsCode", false),		//获取验证码
	Register("user/userRegister", false),		//注册
	ForgotPassowrd("user/userResetPassword", false),	//重置密码（忘记密码）
	BBSList("posts/postsList",false),		//论坛获取列表
	MyBBSList("posts/myPostsList",false),		//我的帖子
	BBSCreate("posts/addPosts",true),		//论坛创建帖子
	UploadPic("upload/uploadImage",true),		//文件上传
	UploadUserHeader("user/headImageUpLoad",true),		//上传头像
	BBSDetail("posts/postsDetailInfo",false),		//论坛详情文
	BBSReply("postsReply/addPostsReply",true),		//论坛问答回答
	BBSReplyList("posts/postsReplyList",false),		//论坛问答回答列表
	CreateInquiry("inquiry/addInquiry",true),		//创建询问单
	InquiryList("inquiry/inquiryList",false),		//询问单列表
	MineInquiryList("inquiry/perInquiryLists",false),		//我的提问
	InquiryDetails("inquiry/inquiryDetailInfo",false),		//问诊详情
	InquiryReplyList("inquiry/inquiryAnswerList",false),		//问诊回复帖子
	InquiryReply("inquiry/inquiryAnswer",true),		//问诊回复帖子
	
	/**
	 * Unlike the other constants, this one holds a complete absolute address rather than a path
	 * relative to a server base.
	 */
	TreatGuide("https://files.example/hospital/guide",false),		//就诊指南
	UpdateCheck("version/versionUpdate", false),		//检测APP情况
	UpdateUserInfo("user/userInfoUpload", true),	//更新用户信息（密码）
	
	InfoMenu("info/getInfoMenu", false),			//资讯分类
	InfoList("info/getInfoList", false),			//资讯列表
	InfoDetails("info/getInfoDetails", false),		//资讯详情
	InfoMainInfo("info/getMainInfo", false),		//权威发布资讯更多
	
	DptList("WJHistory/getDepartmemt", false),		//科室列表
	AppointSchedule("WJHistory/getSchedule", false),		//医生排班信息
	AppointConfirm("WJHistory/addSubscription", true),		//预约挂号确认
	AppointQuery("WJHistory/getSubscription", true),		//查询预约记录
	AppointCancel("WJHistory/unaddSubscription", true),		//取消预约
	WaitingQueue("WJHistory/getQueue2", false),		//流失门诊-实时候诊
	WaitingQueDptList("WJHistory/getQueueInfo", false),		//流失门诊-科室等诊信息列表
	WaitingQueDetail("WJHistory/getQueueDetail", false),		//流失门诊-实时候诊详细列表
	ReportList("WJHistory/getReportList", true),		//门诊病历记录
	ReportDetailJY("WJHistory/getReportResultItem", true),		//病历详细检验信息
	ReportDetailJC("WJHistory/getReportResult", true),		//病历详细检查信息
	
	YYJKGetStreets("WJHisData/selAreaInfo", true),			//医院建卡地区获取
	YYJKBaseInfo("WJHisData/selBaseInfo", true),		//获取用户基本信息和就诊卡信息
	YYJKApply("WJHisData/toAddRegistrationCards", true),	//提交就诊卡申请报告
	YYJKQuery("WJHisData/selRegistrationCards", true),	//建卡进度查询
	YYJKDropOrder("WJHisData/updateRegistrationCards", true),	//取消建卡进度查询
	
	GetInquirySort("appAppearance/getDictionaryList", true),	//问诊分类字典
	BindPushId("appPush/addDeviceId", true),	//绑定推送设备ID
	
	/**
	 * None is an ordinary constant with the path "none" and no login requirement;
	 * readAPITypeFromIntent never substitutes it by itself, since callers pass their own default.
	 */
	None("none",false);
	
	private String apiUrl;
	/**
	 * Set once per constant by the constructor; this enum only exposes it, and what a true value
	 * triggers is decided by callers.
	 */
	private boolean needLogin;
	
	private APIType(String apiUrl,boolean login){
		this.apiUrl=apiUrl;
		this.needLogin=login;
	}
	
	
	public String getApiUrl() {
		return apiUrl;
	}

	public boolean needLogin(){
		return needLogin;
	}
	
	
	/**
	 * Extra key shared by both helpers; a value put under another key is never found by
	 * readAPITypeFromIntent.
	 */
	private static final String TAG_APITYPE="APIType";
	
	//////////////////////////////////////
	///将apitype放入传递中
	/////////////////////////////////////
	public static void addAPITypeToIntent(APIType type,Intent intent)
	{
		// Enum constants are Serializable, so this resolves to putExtra(String, Serializable), and
		// Java enum deserialization hands back the same constant instance.
		intent.putExtra(TAG_APITYPE, type);
	}
	
	/**
	 * Returns defType when the intent is null or lacks the extra, e.g. readAPITypeFromIntent(null,
	 * None) gives None.
	 */
	public static APIType readAPITypeFromIntent(Intent intent,APIType defType)
	{
		if(intent==null)
			return defType;
		
		if(intent.hasExtra(TAG_APITYPE))
		{
			return (APIType)intent.getSerializableExtra(TAG_APITYPE);
		}
		else
		{
			return defType;
		}
	}
}
