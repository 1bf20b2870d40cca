package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckedTextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.lanrovan.android.creditguardsdk.activity.CgIntroduceActivity;
import com.lanrovan.android.creditguardsdk.activity.CgSettingActivity;
import com.lanrovan.android.creditguardsdk.activity.CgTradeDetailActivity;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.android.creditguardsdk.ui.widget.CreditGuardAdapter;
import com.lanrovan.creditguard.protocol.vo.CreditGuardDetail;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The card guard dashboard, closing a guarded repayment, the trade list and the setting. */
@RunWith(RobolectricTestRunner.class)
public class CreditGuardActivityTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void setUp() {
        CgTestEnv.start();
    }

    private static CreditGuardAdapter adapterOf(CreditGuardActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lvCreditGuard);
        return (CreditGuardAdapter) ((WrapperListAdapter) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter()).getWrappedAdapter();
    }

    private static CreditGuardDetail detail(CreditGuardAdapter adapter, String eventName) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof CreditGuardDetail && eventName.equals(((CreditGuardDetail) item).eventName)) {
                return (CreditGuardDetail) item;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsTheUsersFundAndGuardedRepayments() {
        CreditGuardActivity activity = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        CreditGuardAdapter adapter = adapterOf(activity);
        CgTestEnv.waitUntil("server data", () -> detail(adapter, "招行信用卡还款") != null
                && adapter.getToBeAddCount() == 2
                && "500.00".equals(((TextView) activity.findViewById(R.id.tvCGBalance)).getText().toString()));

        // 500.00 balance against a 1200.00 repayment due: 700.00 must be charged.
        CreditGuardDetail due = detail(adapter, "招行信用卡还款");
        assertEquals("余额不足，还需充值700.00元", due.statusMsg);
        assertEquals("余额不足，还需充值700.00元",
                ((TextView) activity.findViewById(R.id.tvHint)).getText().toString());
    }

    @Test
    public void closingARepaymentNeedsTheGuardPassword() {
        CreditGuardActivity activity = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        CreditGuardAdapter adapter = adapterOf(activity);
        CgTestEnv.waitUntil("details", () -> detail(adapter, "房贷") != null);
        long eventId = detail(adapter, "房贷").eventId;

        activity.onInputFinished("000000", eventId);
        CgTestEnv.waitUntil("refusal", () -> "保护密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail(adapter, "房贷") != null);

        activity.onInputFinished("123456", eventId);
        CgTestEnv.waitUntil("delete", () -> "已关闭保护".equals(ShadowToast.getTextOfLatestToast()));
        CgTestEnv.waitUntil("reloaded details", () -> detail(adapter, "房贷") == null);
    }

    @Test
    public void moreMenuOpensTheIntroduction() {
        CreditGuardActivity activity = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        activity.getWindow().getDecorView().findViewById(R.id.tvBarRight).performClick();
        // The menu is a popup window of its own.
        android.view.View introduceItem = null;
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            android.view.View found = windows.getRootView(name).findViewById(R.id.tvMenuIntroduce);
            introduceItem = found != null ? found : introduceItem;
        }
        introduceItem.performClick();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CgIntroduceActivity.class.getName(), intent.getComponent().getClassName());

        CgIntroduceActivity introduce = Robolectric.buildActivity(CgIntroduceActivity.class, intent).setup().get();
        android.widget.ExpandableListView questions =
                (android.widget.ExpandableListView) introduce.findViewById(R.id.elIntroduce);
        assertEquals(32, questions.getExpandableListAdapter().getGroupCount());
        android.view.View first = questions.getExpandableListAdapter().getGroupView(0, false, null, questions);
        assertEquals("什么是还款保护？",
                ((TextView) first.findViewById(R.id.tvGroupTitle)).getText().toString());

        // Its bar button goes through the app's callback (RouteUtil.openCreditGuard) to the dashboard.
        introduce.getWindow().getDecorView().findViewById(R.id.tvBarRight).performClick();
        assertEquals(CreditGuardActivity.class.getName(),
                shadowOf(introduce).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutUserIsSentToTheAppsLogin() {
        com.quarevan.financial.model.UserInfo.clearProfile();
        CreditGuardActivity activity = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        assertEquals(com.quarevan.financial.activity.LoginActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradeDetailListsMovementsNewestFirst() {
        CgTradeDetailActivity activity = Robolectric.buildActivity(CgTradeDetailActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.llTradeDetail);
        CgTestEnv.waitUntil("trades", () -> list.getAdapter().getCount() == 3);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tvDetailStatus);
        TextView firstSum = list.getAdapter().getView(0, null, list).findViewById(R.id.tvDetailSum);
        assertEquals("提现处理中", first.getText().toString());
        assertEquals("100.00", firstSum.getText().toString());
    }

    @Test
    public void settingTogglesMinimumRepaymentOnTheServer() {
        ActivityController<CgSettingActivity> controller = Robolectric.buildActivity(CgSettingActivity.class).setup();
        CheckedTextView box = (CheckedTextView) controller.get().findViewById(R.id.ckPayLowest);
        CgTestEnv.waitUntil("setting", () -> box.isShown());
        assertFalse(box.isChecked());

        box.performClick();
        CgTestEnv.waitUntil("saved", box::isChecked);
        assertTrue(CgUserProfile.isPushEnabled());

        // A new screen reads the stored value back from the server.
        CgSettingActivity again = Robolectric.buildActivity(CgSettingActivity.class).setup().get();
        CheckedTextView box2 = (CheckedTextView) again.findViewById(R.id.ckPayLowest);
        CgTestEnv.waitUntil("reloaded", box2::isShown);
        assertTrue(box2.isChecked());
        box.performClick();
        CgTestEnv.waitUntil("saved off", () -> !box.isChecked());
    }
}
