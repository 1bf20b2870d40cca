/*
 * Adds no members of its own and inherits every ISeltadexSdkFundTradingGeneral action unchanged.
 */
package com.seltadex.sdk;

public interface ISeltadexSdkFundTradingShumibao extends
		ISeltadexSdkFundTradingGeneral {
	// 购买基金,查询挂单/撤单，一般赎回，快速赎回，修改分红，更改绑定，修改交易密码，忘记交易密码，新增绑定银行卡，身份认证
}
