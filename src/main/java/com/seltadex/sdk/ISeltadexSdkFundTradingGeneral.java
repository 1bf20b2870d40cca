/*
 * Declares the fund-trading actions a host provides: buying, order lookup and cancellation, normal
 * and quick redemption, dividend changes, bank card binding, and trade password and identity
 * checks.
 */
package com.seltadex.sdk;

public interface ISeltadexSdkFundTradingGeneral {
    // 购买基金
    public void doBuyFund();

    // 查询挂单、撤单
    public void doCancelOrder();

    // 一般赎回
    public void doNormalRedeem();

    // 快速赎回
    public void doQuickRedeem();

    // 修改分红方式
    public void doModifyDevidend();

    // 更改绑定银行卡
    public void doManagerBankCard();

    // 新增绑定银行卡
    public void doAddBankCard();

    // 修改交易密码
    public void doModifyTradePassword();

    // 忘记交易密码
    public void doForgetTradePassword();

    // 身份认证
    public void doAuthentication();
}
