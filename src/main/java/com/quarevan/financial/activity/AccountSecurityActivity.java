/*
 * Account-security screen with two AndroidAnnotations click handlers: one opens
 * PersonCenterActivity_, the other opens a web password page through FinanceLink.
 */
package com.quarevan.financial.activity;

import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.Helper;
import com.lanrovan.android.financelib.tools.FinanceLink;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class AccountSecurityActivity extends BaseActivity {

    @Click
    void openPersonCenter() {
        startActivity(Helper.createIntentForClass(this, PersonCenterActivity_.class));
    }

    @Click
    void openPasswordPage() {
        // The address joins the SDK base URL, an encoded back_url parameter, fixed flags and the
        // shared common parameters.
        FinanceLink.open(this,
                FinanceSDK.getBaseUrl()+"/m/wacpay/pwd/index.htm?" + GlobalHelper.toQueryParam("back_url", "exampleapp://close") + "&app&lanrovanClientNav=0&" + GlobalHelper.buildCommonParams());
    }

}
