package com.jalvotra.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.fund.data.FundData;
import com.jalvotra.fund.data.FundTradeData;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older fund trade screen, started the way its web pages start it (BaseFundWebFragment.purchaseFund):
 * the trading SDK's screen opens with the fund to buy; the stand-in SDK places no order.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFundTradingTest {

    private ActivityController<FundTradingActivity> start(Intent intent) {
        ActivityController<FundTradingActivity> c = Robolectric.buildActivity(FundTradingActivity.class, intent);
        c.setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    @Test
    public void purchaseOpensTheTradingScreenWithTheFund() {
        FundData fund = new FundData();
        fund.setName("Demo Bond Fund");
        fund.setCode("000123");
        fund.setBuyAction("P");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundTradingActivity.class);
        intent.putExtra(FundTradingActivity.EXTRA_FUND, fund);
        intent.putExtra(FundTradingActivity.EXTRA_TYPE, FundTradingActivity.TYPE_PURCHASE);

        FundTradingActivity activity = start(intent).get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof FundTradingActivity.FundTradingFragment);
        Bundle args = shown.getArguments();
        assertEquals("Purchase", args.getString(SeltadexSdkFundTradingHelper.KEY_FUNCTION));
        assertTrue(args.getSerializable(SeltadexSdkFundTradingHelper.KEY_PARAM) instanceof SeltadexSdkPurchaseFundParam);
        assertNotNull(shown.getView());
        assertTrue(!activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void redeemChoosesQuickRedeemFromTheHolding() {
        FundTradeData holding = new FundTradeData();
        holding.setName("Demo Money Fund");
        holding.setCode("000456");
        holding.setUsableRemainShare(100f);
        holding.setIsCanQuickRedeem(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundTradingActivity.class);
        intent.putExtra(FundTradingActivity.EXTRA_FUND, holding);
        intent.putExtra(FundTradingActivity.EXTRA_TYPE, FundTradingActivity.TYPE_REDEEM);

        FundTradingActivity activity = start(intent).get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("QuickRedeem", shown.getArguments().getString(SeltadexSdkFundTradingHelper.KEY_FUNCTION));
    }

    @Test
    public void missingTypeClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundTradingActivity.class);

        FundTradingActivity activity = start(intent).get();

        assertTrue(activity.isFinishing());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }
}
