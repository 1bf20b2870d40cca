package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.teldatro.wax.FundWaxActivity;
import com.teldatro.wax.FundWaxFragment;

/** Routes of the fund page (nt://sdk-fund-wax/*); the param is the route's query (hideback, index). */
public class FundWaxNeutronService {

    /** Opens FundWaxActivity, which shows the fund page through get-fund. */
    @Target("sdk-fund-wax_open-fund_1517564447909_1")
    public Intent openFundWax(Activity activity, String param, INeutronCallBack callback) {
        Uri query = Uri.parse("?" + (param == null ? "" : param));
        Intent intent = new Intent(activity, FundWaxActivity.class);
        intent.putExtra("param1", parseInt(query.getQueryParameter("index")));
        intent.putExtra("param2", Boolean.parseBoolean(query.getQueryParameter("hideback")));
        return intent;
    }

    /** The fund page as a fragment: hideback goes to param1, index to param2. */
    @Target("sdk-fund-wax_get-fund_1517564498220_1")
    public FundWaxFragment getFundWax(Activity activity, String param, INeutronCallBack callback) {
        Uri query = Uri.parse("?" + (param == null ? "" : param));
        Bundle args = new Bundle();
        args.putBoolean("param1", Boolean.parseBoolean(query.getQueryParameter("hideback")));
        args.putInt("param2", parseInt(query.getQueryParameter("index")));
        FundWaxFragment fragment = new FundWaxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The fund SDK's account authorisation is not part of this app: the caller gets an error. */
    @Target("sdk-fund-wax_auth_1566557291507_1")
    public void authWax(Activity activity, String param, INeutronCallBack callback) {
        if (callback != null) {
            callback.onError(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()));
        }
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
