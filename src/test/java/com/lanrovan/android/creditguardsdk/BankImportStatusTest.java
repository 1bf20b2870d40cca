package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.activity.CgMoreBankActivity;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindacc.BAATestHost;
import com.lanrovan.sdk.bindacc.loader.BAABindLoader;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.BankSdkStatusActivity;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A net-bank entry bound for the card guard; the app shows the import status, then returns. */
@RunWith(RobolectricTestRunner.class)
public class BankImportStatusTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void setUp() {
        CgTestEnv.start();
    }

    @Test
    public void boundEntryOpensTheImportStatusAndReturnsToTheGuard() {
        CgMoreBankActivity more = Robolectric.buildActivity(CgMoreBankActivity.class).setup().get();
        // The net-bank login page answers with the entry it bound.
        more.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("ekNbkEntryId", "7"));
        Intent status = shadowOf(more).getNextStartedActivity();
        assertEquals(BankSdkStatusActivity.class.getName(), status.getComponent().getClassName());

        BankSdkStatusActivity page = Robolectric.buildActivity(BankSdkStatusActivity.class, status).setup().get();
        assertEquals("网银账单导入", ((android.widget.TextView) page.findViewById(com.quarevan.financial.R.id.title))
                .getText().toString());
        // Coming from the bank list (page 3), returning opens the guard on that page.
        page.findViewById(com.quarevan.financial.R.id.return_button).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(CreditGuardActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("extra_to_page_code", 0));
    }

    @Test
    public void successfulImportShowsTheActionPanel() throws Exception {
        CgMoreBankActivity more = Robolectric.buildActivity(CgMoreBankActivity.class).setup().get();
        more.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("ekNbkEntryId", "7"));
        BankSdkStatusActivity page = Robolectric.buildActivity(BankSdkStatusActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();

        // A user of the bind-account stand-in imports an account through the loader the page watches;
        // user 10002, so the logon it adds stays out of user 10001's logon trace.
        BAATestHost.start(10002L, null, "tk-10002");
        LoadManager.getInstance().getLoader(BAABindLoader.class)
                .startLoginDefault(1, "zhangsan01", "Pass1234", false, 1L, "ICBC", "bind-status").subscribe();
        TextView status = (TextView) page.findViewById(R.id.complete_hint_text);
        BAATestHost.await(() -> "账单导入完成".contentEquals(status.getText()));
        BAATestHost.stop();

        assertEquals(View.VISIBLE, page.findViewById(R.id.action_panel).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.import_failure_panel).getVisibility());
    }
}
