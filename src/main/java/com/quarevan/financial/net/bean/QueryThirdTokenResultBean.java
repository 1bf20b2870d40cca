/*
 * Carries a queried third-party token result as public fields: tokens, account, nickname, an int
 * source-system code and a long refresh expiry time.
 */
package com.quarevan.financial.net.bean;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class QueryThirdTokenResultBean extends BaseBean {

    public String nickname;
    public String sourceAccount;
    public String token;
    public String refreshToken;
    public int sourceSystem;
    public long refreshExpiredTime;
}
