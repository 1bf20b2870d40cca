/*
 * Holds integer error codes as public constants on an abstract class with no other members, so the
 * class cannot be instantiated and only groups its static values.
 */
package com.quavovia;

public abstract class LanrovanError {
	/**
	 * The negative codes run from -1 to -13 with no repeats, and no two positive codes share a
	 * value either; a new code needs a value not already listed here.
	 */
	public static final int ERR_UUID_LACK = -7;		//当前记录uuid丢失
	public static final int ERR_XML_ILEGAL = -9;		//网络请求非法
	public static final int ERR_CONNECTION_UNACCESS = -8;	//网络连接不可用
	public static final int ERR_EMPTYREQUEST = -1;
	public static final int ERR_HTTP_EXCEPTION = -4;
	public static final int ERR_HTTP_INPUT = -5;
	public static final int ERR_INSERT_NAMEEXIST = 10001;					//新增没成功
	public static final int ERR_UPDATE_NAMEEXIST = 10000;	//更改没成功
	public static final int ERR_FILE_IO = -2;
	public static final int ERR_HTTP_TIMEOUT = -10;						//Http请求超时
	public static final int ERR_HTTP_OUTPUT = -3;
	public static final int ERR_NO_BILL = 102803;							// 流水不存在(需要解析后)
	public static final int ERR_PARSE_XML_EXCEPTION = -6;				//客户端解析XML异常
	public static final int ERR_TAOBAOAUTHOUTTIME = 162;		//淘宝授权时间过期
	public static final int ERR_ILLEGAL_USER = -11;	//对于登陆返回的错误信息没有在本地帐户数据库命中的，返回该错误吗
	public static final int ERR_UNREGISTER = 50;		//用户未登陆
	public static final int ERR_UNZIP = -12;
	public static final int ERR_WRONGPSW = 51;				//用户密码错误
	public static final int ERR_PARAMETERTAOBAOAUTH = 163;		//淘宝授权参数错误
	public static final int ERR_NOT_ORDER_SERVICE = 164;		//该用户没有订购晒单服务
	public static final int ERR_VERIFY = 108205;							// 用户登录名或者密码错误
	public static final int ERR_FILE_NOT_UPLOAD = 161;
	public static final int ERR_EXCEPTION = -13;
	public static final int ERR_FILE_DELETED = 159;
}
