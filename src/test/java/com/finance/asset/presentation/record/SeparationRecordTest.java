package com.finance.asset.presentation.record;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The trade records, opened through nt://sdk-finance-asset/new-trade-record, show the
 * finance tab's first page of records from the server, fund trades left out.
 */
@RunWith(RobolectricTestRunner.class)
public class SeparationRecordTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void tradeRecordRouteShowsTheFinanceTradesWithoutFunds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://sdk-finance-asset/new-trade-record", host, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(NeutronError error) {
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        SeparationRecordActivity records = Robolectric.buildActivity(SeparationRecordActivity.class, started).setup().get();

        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (!shown.contains("安心30天") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            View root = records.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 3000);
            shown.clear();
            texts(root, shown);
        }
        assertTrue(shown.toString(), shown.contains("安心30天"));
        assertFalse(shown.toString(), shown.contains("优选成长混合"));
    }
}
