/*
 * Holds one shared client per remote service, each obtained from ServiceFactory.get with its
 * service interface. All fields are public static and are filled in declaration order when the
 * class is first initialized, so the first read of any one of them creates all of them. They are
 * not final, so reassigning one changes it for every later reader.
 */
package com.jalvotra.financessdk.service;

import com.lanrovan.finance.advert.client.WacbaoAdvertIService;
import com.lanrovan.finance.advertproduct.client.AdvertProductIService;
import com.lanrovan.finance.checkcode.client.CheckCodeIService;
import com.lanrovan.finance.doorsetting.client.DoorSettingIService;
import com.lanrovan.finance.popupwin.client.PopupWinIService;
import com.lanrovan.finance.position.client.UserPositionIService;
import com.lanrovan.finance.product.client.ProductListIService;
import com.lanrovan.finance.reddot.client.RedDotIService;
import com.lanrovan.finance.shareup.client.ShareUpIService;
import com.lanrovan.finance.startpage.client.StartPageIService;
import com.lanrovan.finance.toprecomm.client.WacbaoTopProIService;
import com.lanrovan.finance.user.client.TokenRefreshIService;
import com.lanrovan.finance.user.client.UserIService;
import com.lanrovan.finance.user.client.UserLoginIService;
import com.lanrovan.finance.useraccount.client.UserAccountIService;
import com.lanrovan.finance.usersourcesystem.client.UserSourceTokenIService;
import com.lanrovan.finance.wcbswitch.client.WcbSwitchIService;
import com.lanrovan.idl.client.ServiceFactory;
import com.lanrovan.payment.account.client.AccountIService;
import com.lanrovan.payment.bank.client.BindCardIService;

/**
 * 服务器接口工厂管理
 *
 */
public class ServiceLoader {

	/**
	 * If ServiceFactory.get throws for any service here, class initialization fails and every
	 * later use of the class fails too, as Java rules for static initializers require.
	 */
	public static CheckCodeIService checkCodeService = ServiceFactory
			.get(CheckCodeIService.class);
	public static WacbaoAdvertIService wacbaoAdvertService = ServiceFactory
			.get(WacbaoAdvertIService.class);
	public static ProductListIService productListService = ServiceFactory
			.get(ProductListIService.class);
	public static WacbaoTopProIService wacbaoTopProService = ServiceFactory
			.get(WacbaoTopProIService.class);
	/**
	 * The user and login clients come from two separate interfaces and are separate instances.
	 */
	public static UserIService userService = ServiceFactory
			.get(UserIService.class);
	public static UserLoginIService userLoginService = ServiceFactory
			.get(UserLoginIService.class);
	public static UserAccountIService userAccountService = ServiceFactory
			.get(UserAccountIService.class);
	public static UserSourceTokenIService userSourceTokenService = ServiceFactory
			.get(UserSourceTokenIService.class);
	public static DoorSettingIService doorSettingService = ServiceFactory
			.get(DoorSettingIService.class);
	public static UserPositionIService userPositionService = ServiceFactory
			.get(UserPositionIService.class);
	public static RedDotIService redDotService = ServiceFactory
			.get(RedDotIService.class); // 获取红点服务的信息
	public static TokenRefreshIService tokenRefreshService = ServiceFactory
			.get(TokenRefreshIService.class); // 请求token信息
	public static ShareUpIService shareUpService = ServiceFactory
			.get(ShareUpIService.class); // 分享

	/**
	 * These two come from the payment packages rather than the finance ones, but are created the
	 * same way.
	 */
	public static BindCardIService bindCardService = ServiceFactory
			.get(BindCardIService.class);
	public static AccountIService accountService = ServiceFactory
			.get(AccountIService.class);
	public static AdvertProductIService advertProductService = ServiceFactory
			.get(AdvertProductIService.class);
	public static PopupWinIService popupWinService = ServiceFactory
			.get(PopupWinIService.class);// 向后端拉去请求广告条的信息
	public static StartPageIService startPageService = ServiceFactory
			.get(StartPageIService.class);// 向后端拉去请求启动页的信息
	/**
	 * Last field; any service added below is created with the rest at class initialization.
	 */
	public static WcbSwitchIService wcbSwitchService = ServiceFactory
			.get(WcbSwitchIService.class);// 向后端拉取开关信息

}
