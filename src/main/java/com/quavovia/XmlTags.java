/*
 * Collects the string constants that name XML elements (mostly the E_ prefix), the child nodes
 * inside them (mostly T_) and attributes (ATTR_). The class is abstract and holds only static
 * fields, so callers read it by name and it cannot be instantiated directly. Most values are short
 * one- or two-letter codes, and some carry a wac- prefix; for most of them the trailing Chinese
 * comment is the only description of what the tag holds. Code matches these strings against tag
 * names from parsed documents. Changing a value therefore breaks matching with any document that
 * still uses the old name, and News keeps its own copies of several of these values.
 */
package com.quavovia;

///////////////////////////////////////////////////
//
//TAG DEFINE
//
///////////////////////////////////////////////////
public abstract class XmlTags {
	/**
	 * Element names come first. Parsing code compares the string value, not the constant's name,
	 * with incoming tag names, so the value is the part that must stay in step with the documents.
	 */
	public static final String E_WAC_GROUP			= "wac-group";	//群組
	
	/**
	 * Codes like this single letter keep tags short. Because the trailing comment is the only key
	 * to them, add a comment to any new code so the next reader can tell which record it names.
	 */
	public static final String E_IMT               	= "c";			//子项目账户
	
	public static final String E_OMT              	= "d";			//公共收支账户

	public static final String E_OST               	= "e";			//公共签帐账户

	public static final String E_SO            	    = "m";			//未来计划

	public static final String E_SI            	    = "n";			//未来计划项

	public static final String E_PRJ			    = "f";			//子项目
	
	public static final String E_TGT				= "g";			//借贷

	public static final String E_FL            	    = "l";			//古币
	
	public static final String E_MEM            	= "b";			//成员
	
	public static final String E_TRANS				= "q";			//转账

	public static final String E_MT            	    = "h";			//账户

	/**
	 * The user-related tags use the wac- prefix. T_USER_ACCOUNT further down is a separate
	 * child-node tag ("account"), so the element and the node are matched by different strings.
	 */
	public static final String E_USER_ACC      	    = "wac-account";//用户账户

	public static final String E_USER_ID            = "wac-uid";	//用户id
	
	public static final String E_USER_MOBILE        = "wac-mobile";	//用户手机
	
	public static final String E_ATTACHMENT         = "ca";			//附件
	
	/**
	 * The password appears under two names: this element (wac-pwd) and the child node T_PASSWORD
	 * ("ep"). Each is matched independently.
	 */
	public static final String E_USER_PSW      	    = "wac-pwd";	//用户密码
	public static final String E_USER_SOURCE      	= "ee";	//用户注册来源
	public static final String E_USER_ROLE          = "ey"; //用户角色
	public static final String E_ACC				= "a";			//账本

	/**
	 * E-mail has three distinct tags: this element (wac-email), T_USER_EMAIL ("em") and T_EMAIL
	 * ("email"). Pick the one the document actually carries, because none of them matches another.
	 */
	public static final String E_USER_EMAIL         = "wac-email";  //用户邮箱
	
	public static final String E_MARK         	    = "wac-mark";	//用户标记
	
	public static final String E_INITED	         	= "wac-inited";	//已初始化标记
	
	public static final String E_USER_INFO			= "user";		//用户信息

	public static final String E_USER_EXTRA_INFO			= "en";		//用户扩展信息

	public static final String E_RESPONSE        	= "wac-response";//答复
	
	public static final String E_PREFER				= "wac-prefer";	//偏好
	
	/**
	 * E_VALUE and E_VLAUE1 are two separate tags, wac-value and wac-value1, not aliases of each
	 * other.
	 */
	public static final String E_VALUE  		    = "wac-value";	//值
	public static final String E_VLAUE1  		    = "wac-value1";	//值2
	public static final String E_WAC                = "wac";		//wac
	public static final String E_WAC_VERSION                = "wac-version";		//wac版本信息
	public static final String E_INCOME 			= "p";			//收入
	
	public static final String E_OUTGO				= "o";			//支出
	
	public static final String E_TRAVELPLANS		= "cd";			//差旅
	
	public static final String E_BILL				= "fw";			//账单
	
	public static final String E_BUDGET				= "bp";			//预算
	
	public static final String E_CARDINFO       	= "cj";			//银行卡信息
	
	/**
	 * This element is a full word rather than a short code, unlike most of its neighbours.
	 */
	public static final String E_CREDIT				= "credit";		//信用账户

	public static final String E_CARDINFOS          = "cx";			//多银行卡信息
	
	public static final String E_LOAN				= "bc";			//贷款信息
	
	public static final String E_BANKINFO			= "ch";			//银行信息
	
	public static final String E_CREDITCARD_MODEL   = "ci";			//信用卡模板
	
	public static final String E_CREDIT_CARD_NAME   = "el";			//发卡银行
	
	public static final String E_SHORTCUT			= "bo";			//快捷方式
	
	public static final String E_NEWS				= "k";			//新闻
	
	public static final String E_NEWSTYPE			= "bb";			//新闻类型
	
	public static final String E_NOTE				= "bn";			//笔记
	
	public static final String E_BSJ				= "bs";			//笔事箱
	
	public static final String E_BSJS				= "br";			//笔事箱s
	
	/**
	 * Three letters, so tag lengths vary: do not assume every code is one or two characters.
	 */
	public static final String E_SMSINFO			= "sin";		//短信信息 
	
	public static final String E_SMSBANK			= "dd";			//短信银行
	
	public static final String E_SMSRX_BASIC		= "da";			//短信记账基础信息 
	
	/**
	 * The _NEW variants ("fs", "ft") and the older ones ("da", "db") share the same description
	 * but are distinct tags. Code matching one form will not see elements written under the other.
	 */
	public static final String E_SMSRX_BASIC_NEW	= "fs";			//短信记账基础信息 
	
	public static final String E_SMSRX_MODEL		= "db";			//短信记账信息 
	
	public static final String E_SMSRX_MODEL_NEW	= "ft";			//短信记账信息 
	
	public static final String E_SMSRX_USER			= "dc";			//用户短信
	
	public static final String E_RECORD				= "wac-record";	//记录

	public static final String E_ACCOUNT_COMPANY	= "gm";			//股票交易账户
	
	public static final String E_ACCOUNT_BIND_INFO	= "gg";			//股票账户银行绑定信息
	
	public static final String E_BALANCE_HISS		= "di";			//账户余额历史合计

	public static final String E_OPEN_PLATFORM      = "dj";
	
	public static final String E_WEIBO_TOPTIC		= "dm";         //topic数据
	
	public static final String E_WHITELIST			= "de";			//白名单
	
	public static final String E_PAYBACK	        = "bk";         //还款
	/*账户类型*/
	public static final String E_ACCOUNT            = "wac-atype";
	/**
	 * This element (wac-mtype) is separate from the attribute name ATTR_MONEY_TYPE ("moneyType"),
	 * even though both concern money type.
	 */
	public static final String E_MONEY_TYPE         = "wac-mtype";
	public static final String E_VERTFY_INFO        = "fk";         //手机比中后返回数据
	/**
	 * This one uses an ids- prefix rather than wac- or a short code.
	 */
	public static final String E_RECERTIFY			= "ids-rectify";
	public static final String E_CREDIT_PAYMENT		= "cl"; //信用卡还款
	public static final String E_TREASURE_CHEST = "dx";	//聚宝盆
    public static final String E_CREDIT_REPAYMENT = "dz";
	
	
	/**
	 * The ATTR_ group uses ordinary words. E_ACC_TYPE at the end of the group has an E_ prefix but
	 * is listed here with the attributes.
	 */
	public static final String ATTR_FLAG            = "flag";		//标记属性
	
	public static final String ATTR_NAME      	    = "name";		//名字属性

	public static final String ATTR_VALUE      	    = "value";		//值属性
	
	public static final String ATTR_MONEY_TYPE      = "moneyType";//货币类型属性
	public static final String E_ACC_TYPE           = "account-type";//机构类型
	///////////////////////////////////////////////////
	///////////////////////////////////////////////////
	///////////////////////////////////////////////////
	//////////////////以下是元素里的节点//////////////////
	//////////////////////////////////////////////////
	///////////////////////////////////////////////////
	///////////////////////////////////////////////////
	///////////////////////////////////////////////////
	
	public static final String T_UUID				= "r";			//唯一标识
	
	/**
	 * Child-node names follow. News matches its own copies of several of these values (au, aq, av,
	 * t, w, ap, aj, ea, eb), so an edit here has to be repeated there.
	 */
	public static final String T_NAME               = "s";			//名字

	public static final String T_DES         	    = "j";			//描述
	
	/**
	 * The user's name, login and e-mail each have their own node tag. T_USER_EMAIL ("em") and
	 * T_EMAIL ("email") below are different strings that carry the same description.
	 */
	public static final String T_USER_NAME         = "ef";			//用户名称
	
	public static final String T_USER_ACCOUNT      = "account";			//用户登录名
	
	public static final String T_USER_EMAIL        = "em";			//用户邮箱
	
	public static final String T_MOBILE		        = "mobile";		//用户手机号
	
	public static final String T_EMAIL		        = "email";		//用户邮箱
	
	public static final String T_CAPTCHA            = "ei";         //验证码
	
	public static final String T_COMPLETE_TIME      = "ek";         //计划完成时间
	
	public static final String T_FLAG_IS_CITY_FILLED      = "eh"; //信息是否已完善标志

	public static final String T_CITY               = "eq";         //城市

	public static final String T_IS_NEED_AUTH	= "eu";         //是否需要认证

	public static final String T_TYPEUUID  		    = "t";			//子节点类型
	
	public static final String T_ENABLE     	    = "u";			//是否启用

	public static final String T_DEFAULT     	    = "v";			//是否默认

	public static final String T_PASSWORD     	    = "ep";			//用户新密码

	public static final String T_ORDER     	    	= "w";			//子节点顺序

	public static final String T_INITMONEY     	    = "x";			//初期金额

	public static final String T_INITTIME 			= "y";			//初始时间

	public static final String T_MONEYTUUID   	    = "z";			//账户类型
	
	public static final String T_DATE				= "ap";			//日期

	public static final String T_DEVICE_ID	    = "fm";         //设备树标识

	public static final String T_BUDGET_O			= "ce";			//预算信息
	
	public static final String T_FLAG				= "ba";			//事件标记

	/**
	 * T_MEMS ("am") and T_MEM ("an") share the description "member" but are distinct tags.
	 */
	public static final String T_MEMS               = "am";			//成员

	public static final String T_MEM                = "an";			//成员

	public static final String T_MEMUUID            = "ao";			//成员标识
	
	public static final String T_PARENTUUID			= "aa";			//父节点类型

	public static final String T_ACCUUID 	        = "af";			//账户标识

	public static final String T_PRJUUID 	        = "ag";			//子项目标识

	public static final String T_TGTUUID            = "ah";			//借贷标识

	public static final String T_ENDDATE     	    = "aj";			//结束日期

	public static final String T_STARTDATE          = "ai";			//开始日期

	public static final String T_REIMBURSE          = "ak";			//是否报销

	public static final String T_DELETE             = "al";			//记录是否已删除

	public static final String T_STYPEUUID          = "ac";			//科目标识

	public static final String T_OCCURDAY           = "ae";			//记录时间

	public static final String T_CYCLE           	= "ad";			//周期

	public static final String T_CREDIT_CARD_ADDRESS = "eg";		//信用卡地址

	public static final String T_STATUS           	= "ed";			//状态

	public static final String T_ATTACHMENTS        = "bz";			//附件

	public static final String T_LASTMODIFY         = "ar";

	public static final String T_SRCACCUUID         = "as";			//源账户

	public static final String T_TARACCUUID         = "aw";			//目标账户
	
	public static final String T_TITLE         		= "au";			//标题

	public static final String T_SRCMONEY         	= "ax";			//源金额

	public static final String T_TARMONEY         	= "ay";			//目标金额

	public static final String T_SHORTNAME         	= "az";			//简称
	
	public static final String T_URL         		= "av";			//地址
	
	public static final String T_COMMENT         	= "aq";			//备注
	
	public static final String T_DEFAULT_TOPTIC		= "dn";			//默认topic
	
	public static final String T_OAUTH_TOKEN		= "dk";			//OAuth token
	
	public static final String T_REFRESH_TOKEN		= "dl";			//OAuth refresh token
	
	/**
	 * From here some constants are declared "public final static". Java treats this exactly like
	 * "public static final".
	 */
	public final static String T_TOPTIC_WEBSITE		= "do";			//topic 链接
	
	public final static String T_SOURCE_TYPE		= "du";			//源类型
	
	public final static String T_SOURCE_FROM		= "dv";			//源来源

	public final static String T_SOURCE		= "bx";			//源
	
	/**
	 * Its description says the node holds several strings, so it may carry more than a single text
	 * value.
	 */
	public final static String T_SOURCE_SYSTEM_ARRAY		= "fe";  //来源系统，是多个字符串
	
	public final static String T_SOURCE_ID			= "by";			//源id

	public static final String T_MANDATORY 			= "at";
	
	public static final String T_LNG				= "bv";			//经度
	
	public static final String T_LAT				= "bw";			//纬度
	
	//news
	public static final String T_NEWS_RELEASE_TIME  = "ea"; //新闻发布时间
	
	public static final String T_NEWS_IMAGE_URL	= "eb";		//新闻图片地址
	
	//保险条约
	public static final String T_INTBIZUUID			= "cg";		//互金业务ID
		
	public static final String T_INVOICE			= "cb";		//发票　
	
	//互金票据
	public static final String T_BANKID				= "co";		//银行ID
	public static final String T_REFCOUNT			= "cn";		//提单数量
	public static final String T_ACCID				= "cu";		//账户ID
	public static final String T_BIZ_TRIP_ID		= "cc";		//差旅ID	
	public static final String T_DIST				= "cf";		//行程	
	public static final String T_LIMITS				= "cp";		//金额限制	
	/**
	 * Repayment day has two tags, "cs" here and "gb" on the next line, with the same description.
	 * A reader handling one form will not see the other.
	 */
	public static final String T_REPAYDAY			= "cs";		//还款日	
	public static final String T_REPAY_DAY			= "gb";		//还款日
	/**
	 * Billing day likewise has two tags: "cr" here and T_BILL_DAY ("gc") further down.
	 */
	public static final String T_BILLDAY			= "cr";		//出账日
	/**
	 * T_CARDNUM ("cw") and T_TAIL_NUMBER ("cz") both describe the card's trailing digits but are
	 * separate tags.
	 */
	public static final String T_CARDNUM			= "cw";		//银行卡后四位
	public static final String T_CARD_REPAY_TYPE    = "cv";		//信用卡还款方式
	public static final String T_CARD_BILL_MODE     = "ge";		//信用卡出账方式
	public static final String T_CARD_STAT_TYPE     = "cy";		//还款方式
	public static final String T_CARD_GRADE         = "ez";		//信用卡等级
	public static final String T_TAIL_NUMBER		= "cz";		//信用卡尾号
	public static final String T_CREDIT_CARD_NO		= "ec";		//信用卡默认卡号
	public static final String T_REPAY_MONEY		= "gd";		//最低还款金额
	public static final String T_TAG				= "bq";		//数据源
	public static final String T_PAYBACKDATE		= "bl";		//下期还款日
	public static final String T_LOANACCOUNT		= "bj";		//对应账户
	public static final String T_PROFIT				= "bm";		//收益率
	public static final String T_EXPROFIT			= "be";		//预期收益
	public static final String T_EXPDATE			= "bf";		//预期到期时间
	public static final String T_ALERT				= "ct";		//提醒
	public static final String T_LOANDEBT			= "bi";		//贷款余额
	public static final String T_LOANDATE			= "bd";		//起贷日期
	public static final String T_ALERTTYPE			= "bg";		//提醒方式
	public static final String T_ALERTDAY			= "bh";		//提前几天提醒
	public static final String T_BSJTYPE_ID			= "bu";		/*笔事箱类型ID*/
	public static final String T_BSJTYPE			= "bt";		/*笔事箱类型*/
	public static final String T_DEPEND_ID			= "ej";

	public static final String T_FORMAT_SMS			= "gl";		/*成功同步后的格式化的短信*/

	public final static String T_TRANS_NO		    = "dw";
	public final static String T_HASH_ID		    = "gf";         //计划hash_id
	
	/**
	 * Five history-topic slots use the consecutive codes dp to dt, one tag per slot.
	 */
	public final static String T_HISTORY_TOPTIC1	= "dp";			//历史toptic
	public final static String T_HISTORY_TOPTIC2	= "dq";			//历史toptic
	public final static String T_HISTORY_TOPTIC3	= "dr";			//历史toptic
	public final static String T_HISTORY_TOPTIC4	= "ds";			//历史toptic
	public final static String T_HISTORY_TOPTIC5	= "dt";			//历史toptic
	
	public final static String T_BALANCE			= "dg";			//账户余额
	public final static String T_BALANCE_HIS		= "df";			//账户余额历史
	public final static String T_BALANCE_DATE		= "dh";			//账户余额日期
	public final static String T_BILL_DAY			= "gc";        //账单日
	
	public static final String T_MOBILE_STATE		= "fd";			//手机认证状态
	public static final String T_EMAIL_STATE		= "fc";			//邮件认证状态
	//添加 科目类型
	public  static final String E_ACT        ="i";                  //科目类型
	public  static final String T_ACCOUNT_TYPE        ="gn";        //机构号
	public  static final String T_ACCOUNT_ROLE        ="fa";        //账户角色
	
	//短信取消息
	public static final String T_SENDER              = "fp";		//发信人
	public static final String T_BODY                = "fl";		//短信内容
	public static final String T_GROUPNAME           = "fr";		//短信分组名称
	public static final String T_SMS_MODELID         = "fq";		//短信模板ID
	public static final String T_REGEX               = "fn";		//短信正则表达式
	public static final String T_REGEX_TYPE          = "fo";		//短信正则表达式类型
	
	/**
	 * These two tags are camelCase words rather than codes.
	 */
	public static final String T_ACTIVATE_MOBILE = "activateSMS"; //手机激活
	public static final String T_ACTIVATE_EMAIL  = "activateEmail"; //邮箱激活
	
	public static final String T_NICKNAME = "fv";		//用户名

	public static final String T_EDITED = "fu";		//是否已编辑

	/**
	 * T_START_DATE ("fy") and T_END_DATE ("fz") describe a validity period. They are distinct from
	 * T_STARTDATE ("ai") and T_ENDDATE ("aj") above.
	 */
	public static final String T_START_DATE			="fy";			//有效期开始日期
	public static final String T_END_DATE			="fz";			//有效截至日期
	
	public static final String T_DEPEND_FLAG		= "ev";			//记账界面用信用卡时需要用到
	
	public static final String T_USERID		= "eo";			//用户id
	
	public static final String T_MONEY      	= "ab";			//余额

	public static final String T_REQUIRE_VERSION="dy";        //根据发布版本  截取notificationMsg

    /**
     * The order tags join the wac- prefix with camelCase words. The name must match the document
     * character for character wherever the parsing code compares case-sensitively.
     */
    public static final String T_WAC_ORDER_NO      	= "wac-orderNo";	//订单编号
    public static final String T_WAC_ORDER_STATE  		= "wac-orderState";//订单状态
    public static final String T_WAC_REMARK   	    = "wac-remark";			//备注
    public static final String T_WAC_RESP_CODE	        = "wac-respCode";
}
