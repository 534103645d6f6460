package com.ui.titbar;

/** TitBar 定制菜单内容标识 */
public enum TitBarAction {
	// left
	l_none, l_menu, l_back, 
	// right
	r_menu, r_none, 
	// right drops
	
	rshare, 
	/** 1.首页 */rmenu_home, 
	/** 2.刷新 */rmenu_refresh, 
	/** 3.搜索 */rmenu_search, 
	/** 4.转发到 */rmenu_send,
	/** 游戏商城 */rmenu_gamemall, 
	/** 卡券商城 */rmenu_cardmall,
	/** 充值 */rmenu_payment,
	/** 5.设置 */rmenu_setting,
	/** 6.联系我们 */rmenu_tels, 
	/** 7.帮助 */rmenu_help, 
	/** 8.关于 */rmenu_about, 
	/** 9.服务条款 */rmenu_terms, 
	/** 9.隐私条款 */rmenu_ucprivate, 
	
	homedialog_ok, homedialog_update, homedialog_cancel, 
	
	
	/** 添加 */rmenu_add, 
	/** 保存 */rmenu_save, 
	/** EN成绩填报提醒 */rmenu_en,
	
	/** 工资查询 */rmenu_salary_queries,
	
	/** 劳动法 */rmenu_labor_law,
	/** 面试技巧 */rmenu_interview_skills,
	/** 职业规划*/ rmenu_career_planning,
	/** 简历指导*/rmenu_resume_guidance,
	
	/** 语音搜索 */homecontit_voice,
	/** 最新 */homecontit_newst,
	/** 最热 */homecontit_hotest,
	/** 文本搜索 */homecontit_search,
	
	/** 我的密语 */rmenu_my_secrect,
	/** 我的回复*/rmenu_my_reply,
	/** 我的收藏*/rmenu_my_favor,
	/** 密见子 */rmenu_secretid,
	
	rmenu_sequence,
	rmenu_jump,
	rmenu_report,
	
	/** 图片提取 拍照 */getpic_photo,
	/** 图片提取 从SD卡 */getpic_SD,
}
