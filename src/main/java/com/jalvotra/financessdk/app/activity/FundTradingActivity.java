/*
 * Shows a fund purchase or redemption form by hosting an SDK trading fragment. onCreate reads the
 * int "type" extra through checkParams; a missing or non-positive value shows a toast and
 * finishes. Otherwise showTradeFragment turns the "extra_fund" parcelable into an SDK argument
 * Bundle, wraps it in a FundTradingFragment wired to FundTradeCallback, and swaps it into
 * R.id.content. Any exception while building shows a toast and finishes. When a started activity
 * returns, the fragment is rebuilt for a logged-in user.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.AnimationUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.fund.FundTradeCallback;
import com.jalvotra.fund.FundTradingActivity.FundTradingFragment;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkRedeemParam;
import com.seltadex.sdk.fragment.SeltadexSdkFundTradingFragment;

public class FundTradingActivity extends FragmentActivity {

    /**
     * Trade kind from the intent; -1 means unread or invalid, 1 selects purchase and 2 selects
     * redeem.
     */
    private int mTradeType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_fund_trade);

        checkParams();

        // finish() inside checkParams does not stop onCreate, so this check keeps a rejected
        // screen from building a fragment.
        if (mTradeType > 0) {
            showTradeFragment();
        }
    }

    private void checkParams() {
        mTradeType = getIntent().getIntExtra("type", -1);
        if (mTradeType <= 0) {
            JalvotraFundEnv.getUserToast().show(getString(R.string.fin_sdk_txtParamError));
            finish();
        }
    }

    private void showTradeFragment() {
        try {
            // 1: purchase, 2: redeem
            switch (mTradeType) {
                case 1:
                    SeltadexSdkFundTradingFragment fragment = createFragment(buildPurchaseBundle());
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
                    break;
                case 2:
                    SeltadexSdkFundTradingFragment fragment1 = createFragment(buildRedeemBundle());
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment1).commit();
                    break;
            }

            // Reached only when building did not throw; a positive type other than 1 or 2 skips
            // the switch but still gets here. It clears the flag that PersonInfoAuthActivity sets
            // to true after a successful submit, and commit() writes it synchronously.
            new ProfileUser(this).edit().putBoolean("user_person_temp_auth", false).commit();
        } catch (Exception e) {
            JalvotraFundEnv.getUserToast().show(getString(R.string.fin_sdk_seltadexError));
            finish();
        }
    }

    protected SeltadexSdkFundTradingFragment createFragment(Bundle bundle) {
        // The data bridge gets this activity, the two slide animations are set as the page
        // animation, and the Bundle from a build method becomes the fragment's arguments.
        SeltadexSdkFundTradingFragment fundTradingFragment = new FundTradingFragment();
        fundTradingFragment.setDataBridge(new FundTradeCallback(this));
        fundTradingFragment.setPageAnimation(AnimationUtils.loadAnimation(this,
                R.anim.fin_sdk_slide_right_in), AnimationUtils.loadAnimation(this,
                R.anim.fin_sdk_slide_right_out));
        fundTradingFragment.setArguments(bundle);
        return fundTradingFragment;
    }

    public Bundle buildPurchaseBundle() throws Exception {
        // Purchase expects a FundData under "extra_fund", while the redeem path reads a
        // FundTradeData under the same key, so the parcelable's type must match the "type" extra.
        FundData fundData = getIntent().getParcelableExtra("extra_fund");
        if (fundData == null) {
            throw new NullPointerException(getString(R.string.fin_sdk_txtParamError));
        }

        Bundle bundle = new Bundle();
        SeltadexSdkPurchaseFundParam param = new SeltadexSdkPurchaseFundParam();

        // Risk level is passed as a string; for example, 3 becomes "3".
        param.setParam(fundData.getFundCode(), fundData.getFundName(), fundData.getFundType(),
                String.valueOf(fundData.getRiskLevel()), fundData.getShareType(), fundData.getChargeType());

        SeltadexSdkFundTradingHelper.setupTradingBundle(bundle, SeltadexSdkFundTradingFunction.Purchase, param);

        return bundle;
    }

    public Bundle buildRedeemBundle() throws Exception {
        FundTradeData fundData = getIntent().getParcelableExtra("extra_fund");
        if (fundData == null) {
            throw new NullPointerException(getString(R.string.fin_sdk_txtParamError));
        }

        Bundle bundle = new Bundle();
        SeltadexSdkRedeemParam param = new SeltadexSdkRedeemParam();
        param.setParam(fundData.getFundCode(), fundData.getFundName(), fundData.getTradeAccount(),
                fundData.getShareType(), fundData.getUsableShare(),
                fundData.getBankName(), fundData.getBankCardNo());

        // The fund's quick-redeem flag picks between the quick and normal redeem functions; both
        // use the same param fields.
        SeltadexSdkFundTradingHelper.setupTradingBundle(bundle,
                fundData.isQuickRedeem() ? SeltadexSdkFundTradingFunction.QuickRedeem : SeltadexSdkFundTradingFunction.NormalRedeem,
                param);

        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Beyond the super call, requestCode and resultCode are ignored. After any returning activity, a logged-out user
        // cancels this screen, and a logged-in one gets the fragment rebuilt through replace().
        if (!JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            showTradeFragment();
        }
    }
}
