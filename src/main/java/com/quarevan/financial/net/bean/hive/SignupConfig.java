/*
 * Holds three sign-up settings as strings, needThirdLogin, thirdNeedBindPhone and headSubtitle,
 * each bound to the JSON key of the same name and exposed through plain accessors.
 */
package com.quarevan.financial.net.bean.hive;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class SignupConfig extends BaseBean {

    /**
     * The two flags are strings rather than booleans, so callers compare their text; each is null
     * when not set.
     */
    @SerializedName("needThirdLogin")
    private String needThirdLogin;
    @SerializedName("thirdNeedBindPhone")
    private String thirdNeedBindPhone;
    @SerializedName("headSubtitle")
    private String headSubtitle;

    public String getHeadSubtitle() {
        return headSubtitle;
    }

    public String getNeedThirdLogin() {
        return needThirdLogin;
    }

    public String getThirdNeedBindPhone() {
        return thirdNeedBindPhone;
    }

    public void setHeadSubtitle(String headSubtitle) {
        this.headSubtitle = headSubtitle;
    }

    public void setNeedThirdLogin(String needThirdLogin) {
        this.needThirdLogin = needThirdLogin;
    }

    public void setThirdNeedBindPhone(String thirdNeedBindPhone) {
        this.thirdNeedBindPhone = thirdNeedBindPhone;
    }
}
