package unnamed;

import com.google.gson.Gson;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.quarevan.financial.activity.BaseActivity;

/**
 * Loads the sign-up agreements of a page: the bundled copy is shown at once, then the router's
 * answer (handled by ResponseCallback5 kind 1) replaces it.
 */
public final class AgreementLoader {
    /** The AgreementCallback that shows the agreements. */
    public final Object holderB;
    /** The BaseActivity the request is made from. */
    public final Object holderA;

    public AgreementLoader(Object callback, Object activity) {
        holderB = callback;
        holderA = activity;
    }

    public void fetchAgreements() {
        String json = "{\"agreementList\":[{\"agreeName\":\"《用户注册协议》\",\"agreeUrl\":\"https://agreements.example/ikebana/contract/B8EDD33BA34272D6F6761DF3A6BFEC4C\",\"agreementType\":\"2\",\"offlinePath\":\"file:///android_asset/sdk-user-agreement/registry-agreement.html\"},{\"agreeName\":\"《个人信息保护政策》\",\"agreeUrl\":\"https://agreements.example/ikebana/contract/C3FD709A4DF550606158102586177E0A\",\"agreementType\":\"1\",\"offlinePath\":\"file:///android_asset/sdk-user-agreement/privacy-agreement.html\"}],\"focus\":false,\"loginMax\":999,\"registerMax\":999,\"businessCode\":-1,\"errorMsg\":\"\"}";
        LrAgreementsResp cacheAgreements = new Gson().fromJson(json, LrAgreementsResp.class);

        ((AgreementCallback) holderB).onAgreementsLoaded(cacheAgreements);

        BaseActivity activity = (BaseActivity) holderA;
        ToastUtils2.from(activity).open(activity, "nt://sdk-user/getAgreements", new ResponseCallback5(this, 1));
    }
}
