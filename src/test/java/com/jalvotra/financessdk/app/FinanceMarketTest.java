package com.jalvotra.financessdk.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.quarevan.financial.ReturningUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.server.StubServer;

/**
 * The product market the host gets from JalvotraFundEnv.createFinanceMarketFragment, after
 * the fund SDK was started against the stand-in server, shows the market's tabs from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceMarketTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void marketShowsTheServersTabs() throws Exception {
        ReturningUser.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment market = JalvotraFundEnv.createFinanceMarketFragment(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();

        RadioGroup tabs = (RadioGroup) market.getView().findViewById(R.id.rgTitleTab);
        long deadline = System.currentTimeMillis() + 30000;
        while (tabs.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, tabs.getChildCount());
        assertEquals("稳健理财", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("基金", ((RadioButton) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void previousSoldOutListShowsTheTabItIsGiven() {
        ReturningUser.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TypeProduct type = new TypeProduct();
        type.typeId = 1;
        type.typeName = "货币基金";
        type.appFundList = Collections.singletonList(new AppFund());
        WcbTypeTab tab = new WcbTypeTab();
        tab.tabId = 7;
        tab.typeProducts = Collections.singletonList(type);
        Bundle args = new Bundle();
        args.putByteArray("tab_data", MsgPackStorageUtils.serialize(tab));
        Fragment soldOut = JalvotraFundEnv.createPreviousSoldOutFragment();
        soldOut.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, soldOut).commitNow();

        ListView list = (ListView) soldOut.getView().findViewById(R.id.pull_refresh_listview);
        assertEquals(2, list.getAdapter().getCount());
    }
}
