package com.jalvotra.financessdk.service;

import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.finance.toprecomm.models.WacbaoTopPro;
import com.lanrovan.finance.user.models.UserToken;
import com.lanrovan.finance.user.models.RegisterUser;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

import java.util.Date;
import java.util.List;

/**
 * 网络请求接口
 *
 */
public interface RemoteService {

	/**
	 * 获取理财首页广告服务
	 *
	 * @param handler
	 */
	public void getAdverts(CacheResponseHandle<List<WacbaoAdvert>> handler);

	/**
	 * 获取用户理财账户信息
	 *
	 * @param handler
	 */
	public void getUserAccount(ResponseHandle<UserAccountModel> handler);

	/**
	 * 注册理财用户信息
	 *
	 * @param registerUser
	 * @param handler
	 */
	public void registerUser(RegisterUser registerUser, ResponseHandle<Boolean> handler);

	/**
	 * 更新用户理财账户信息
	 *
	 * @param userAccountModel
	 * @param requestParams
	 * @param handler
	 */
	public void updateUserAccount(UserAccountModel userAccountModel, DeviceInfo requestParams, ResponseHandle<Boolean> handler);

	/**
	 * 带验证码的账户绑定
	 * @param phone
	 * @param identifyCode
	 * @param sourceSystem
	 * @param handler
	 */
	void bindAccountWithCode(String phone, String identifyCode,String sourceSystem,ResponseHandle<Boolean> handler);
	/**
	 * 普通账户绑定
	 * @param phone
	 * @param sourceSystem
	 * @param handler
	 */
	public void bindAccount(String phone,String sourceSystem, ResponseHandle<Boolean> handler);
	/**
	 * 忘记密码修改密码
	 * 
	 * @param passwordRequest
	 * @param handler
	 */
	public void changePassword(PasswordRequest passwordRequest, ResponseHandle<IMobileResponse> handler);

	/**
	 * 修改登录密码 (both passwords as their MD5)
	 */
	public void changeLoginPassword(String newPassword, String oldPassword, ResponseHandle<Boolean> handler);


	/**
	 * 请求用户账户信息<br>
	 * <br>
	 * 用于进行绑定、切换操作
	 *
	 * @param alias
	 * @param handler
	 */
	public void getSourceToken(Integer alias, ResponseHandle<UserSourceTokenModel> handler);

	/**
	 * 保存用户账户信息<br>
	 * <br>
	 * 用于绑定账户、切换账户等操作
	 *
	 * @param userSourceTokenModel
	 * @param handler
	 */
	public void saveSourceToken(UserSourceTokenModel userSourceTokenModel, ResponseHandle<Boolean> handler);

	/**
	 * 获取理财首页可购买产品列表
	 * 
	 * @param handler
	 */
	public void getTopProducts(CacheResponseHandle<List<WacbaoTopPro>> handler);


	/**
	 * 查询用户持仓
	 * 
	 * @param handler
	 */

	public void getUserPositions(ResponseHandle<UserPositions> handler);
	/**
	 * 确认返回手机的身份情况
	 * @param phone
	 * @param handler
	 */
	public void verifyPhone(String phone, ResponseHandle<Boolean> handler);

	/**
	 * 获取理财首页交易信息列表
	 * 
	 * @param userId
	 *            用户id可为null
	 * @param handler
	 */
	public void getTradesList(Integer userId, CacheResponseHandle<TradesListInfo> handler);
	/**
	 * 获取用户持仓页面Tab状态
	 * @param userid
	 * @param handler
	 */
	void getTypeTab(Integer userid, ResponseHandle<WcbTypeTab> handler);

	/**
	 * 更新返回用户当前持仓信息<br>
	 * <br>
	 * 用于获取更新的持仓信息
	 *
	 * @param handler
	 */
	public void fetchUserPositions(CacheResponseHandle<UserPositions> handler);

	/**
	 * 上传设备信息
	 * @param stateTime
	 * @param requestParams
	 * @param handler
	 */
	public void reportDevice(Date stateTime, DeviceInfo requestParams, ResponseHandle<Boolean> handler);

	/**
	 * 从后台下载开关控制
	 * @param handler
	 */
	public void getSwitchState(CacheResponseHandle<WcbSwitchModel> handler);

	/** 红点查询，结果存入缓存 */
	void queryRedDot(ResponseHandle<RedDotResult> handler);

	/** 刷新登录令牌 */
	void refreshToken(ResponseHandle<UserToken> handler);
}
