/*
 * Shows the signed-in user's account details from JalvotraFundEnv.getAuthInfo() and UserInfo,
 * masking the phone, the id card and the bound name. When nobody is logged in it sends the user to
 * LoginActivity_ first. refreshAccountInfo and onActivityResult work together through request code
 * 100: a successful login refreshes the screen, and any other result closes it.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.R;
import com.quarevan.financial.fragment.MoreFragment;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.util.Helper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class LanrovanAccountActivity extends BaseActivity
{
    @AfterViews
    @UiThread
    protected void refreshAccountInfo()
    {
        // When not logged in, the login screen is launched with request code 100, which
        // onActivityResult matches to either refresh or finish.
        if (!GlobalInfo.getInstance().isLoggedIn())
            startActivityForResult(Helper.createIntentForClass(this, LoginActivity_.class), 100);
        else {
            findViewById(R.id.row_ekycstatus).setVisibility((JalvotraFundEnv.getAuthInfo().ekycStatus == 1) ? View.VISIBLE : View.GONE);
            ((TextView)findViewById(R.id.tv_mobile)).setText(getMaskedPhone());
            ((TextView)findViewById(R.id.tv_ekyc)).setText(PrimitiveTypeUtil.toStr(UserInfo.loadFromProfile().displayName));
            ((TextView)findViewById(R.id.tv_ekyc)).setCompoundDrawablesWithIntrinsicBounds(MoreFragment.getAuthIconRes(), 0, 0, 0);
            findViewById(R.id.row_ekyc).setVisibility(isVerified() ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(R.id.tv_identifier)).setText(getMaskedIdCard());
            ((TextView)findViewById(R.id.tv_accountbinding)).setText(getBindStatus());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode != RESULT_OK)
                finish();
            else {
                // This call dispatches to the subclass override, so the refresh is again posted to
                // the UI thread.
                refreshAccountInfo();
            }
        }
    }

    private String getBindStatus()
    {
        // Unbound accounts show a fixed prompt instead of a name. A bound name keeps all but its
        // first character, e.g. "abc" becomes "*bc", and a one-character name becomes "*".
        if (!JalvotraFundEnv.getAuthInfo().isBind) return "首次购买时绑定";
        String phone = JalvotraFundEnv.getAuthInfo().name;
        if (TextUtils.isEmpty(phone)) return "";
        if (phone.length() == 1) return "*";
        return "*" + phone.substring(1, phone.length());
    }

    private String getMaskedPhone()
    {
        String phone = JalvotraFundEnv.getAuthInfo().phone;
        if (TextUtils.isEmpty(phone)) return "";
        // Keeps the first three characters and everything from index 7 on, e.g. "12345678901"
        // becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7 , phone.length());
    }

    private String getMaskedIdCard()
    {
        String id = JalvotraFundEnv.getAuthInfo().idCard;
        if (TextUtils.isEmpty(id)) return "";
        // Keeps characters 0 to 7 and everything from index 14 on, e.g. "ABCDEFGHIJKLMNOPQR"
        // becomes "ABCDEFGH******OPQR".
        return id.substring(0, 8) + "******" + id.substring(14, id.length());
    }

    private boolean isVerified()
    {
        return JalvotraFundEnv.getAuthInfo().isVerify;
    }
}
