package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.lanrovan.android.creditguardsdk.activity.CgConfirmBankActivity;
import com.lanrovan.android.creditguardsdk.activity.CgMoreBankActivity;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.android.creditguardsdk.dialog.CgProvinceCityDialog;
import com.lanrovan.android.creditguardsdk.ui.vo.ToBeAddUiData;
import com.lanrovan.android.creditguardsdk.ui.widget.CreditGuardAdapter;
import com.lanrovan.android.creditguardsdk.utils.CgMsgPackStorageUtils;
import com.lanrovan.creditguard.protocol.result.CreditGuardListToBeAddedResult;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/** Adding a card to the guard, from the dashboard and from the bank list. */
@RunWith(RobolectricTestRunner.class)
public class CgAddCardTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void setUp() {
        CgTestEnv.start();
    }

    @Test
    public void confirmingACardFromTheDashboardGuardsIt() {
        CreditGuardActivity dashboard = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        ListView list = (ListView) dashboard.findViewById(R.id.lvCreditGuard);
        CreditGuardAdapter adapter = (CreditGuardAdapter) ((WrapperListAdapter) ((HeaderViewListAdapter) list
                .getAdapter()).getWrappedAdapter()).getWrappedAdapter();
        CgTestEnv.waitUntil("cards to add", () -> adapter.getToBeAddCount() == 2);
        int position = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ToBeAddUiData && ((ToBeAddUiData) item).data.accId == 502L) {
                position = i;
            }
        }
        // "去开通" on the ICBC card opens the confirm screen with the card.
        adapter.getView(position, null, list).findViewById(R.id.tvCardOpen).performClick();
        Intent confirm = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CgConfirmBankActivity.class.getName(), confirm.getComponent().getClassName());

        CgConfirmBankActivity activity = Robolectric.buildActivity(CgConfirmBankActivity.class, confirm).setup().get();
        assertEquals("工商银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("6222020000001234");
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_lanrovan_code)).setText("123456");
        activity.findViewById(R.id.rl_choose_province).performClick();
        CgProvinceCityDialog chooser = (CgProvinceCityDialog) ShadowDialog.getLatestDialog();
        ListView cities = chooser.findViewById(R.id.lvCity);
        cities.performItemClick(null, 0, 0);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        TextView open = (TextView) activity.findViewById(R.id.tv_open);
        assertTrue(!open.isEnabled());
        ((CheckBox) activity.findViewById(R.id.cbIsAgree)).setChecked(true);
        assertTrue(open.isEnabled());

        open.performClick();
        CgTestEnv.waitUntil("added", () -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("开通成功，出账单后自动还款",
                ((TextView) done.findViewById(R.id.tvDlgContent)).getText().toString());

        // The card now reads as guarded on the server.
        AtomicReference<CreditGuardListToBeAddedResult> list2 = new AtomicReference<>();
        CgApplication.getRemoteClient().fetchListToBeAdded(new com.lanrovan.android.creditguardsdk.network.CgResponseListener<CreditGuardListToBeAddedResult>() {
            @Override
            public void onResult(boolean ok, CreditGuardListToBeAddedResult result, String error) {
                list2.set(result);
            }
        });
        CgTestEnv.waitUntil("list", () -> list2.get() != null);
        for (CreditGuardListToBeAdded card : list2.get().creditGuardListToBeAdded) {
            if (card.accId == 502L) {
                assertEquals(1, card.status);
            }
        }
    }

    @Test
    public void clearingARequiredFieldDisablesOpenAgain() {
        CreditGuardListToBeAdded card = new CreditGuardListToBeAdded();
        card.accId = 502L;
        card.cardName = "工商银行";
        card.checkMode = 1;
        Intent intent = new Intent();
        CgMsgPackStorageUtils.putIntoIntent(intent, card, "extra_key_bank_byte");
        CgConfirmBankActivity activity = Robolectric.buildActivity(CgConfirmBankActivity.class, intent).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.et_phone_number);
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("6222020000001234");
        phone.setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_lanrovan_code)).setText("123456");
        activity.findViewById(R.id.rl_choose_province).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvCity)).performItemClick(null, 0, 0);
        ((CheckBox) activity.findViewById(R.id.cbIsAgree)).setChecked(true);
        TextView open = (TextView) activity.findViewById(R.id.tv_open);
        assertTrue(open.isEnabled());

        phone.setText("");
        assertFalse(open.isEnabled());
    }

    @Test
    public void addButtonChecksThePayAccountBeforeTheBankList() {
        CreditGuardActivity dashboard = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        dashboard.findViewById(R.id.addBtnLayout).performClick();
        CgTestEnv.waitUntil("account check", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(CgMoreBankActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Remembered: the next tap opens the bank list without asking the server.
        assertTrue(CgUserProfile.isGuideShown());
    }

    @Test
    public void wrongCardNumberIsRefusedBeforeAskingForThePassword() {
        CgMoreBankActivity more = Robolectric.buildActivity(CgMoreBankActivity.class).setup().get();
        more.getWindow().getDecorView().findViewById(R.id.rbItemRight).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View manual = more.getSupportFragmentManager().findFragmentByTag("ManuallyAddBankFragment").getView();
        ((EditText) manual.findViewById(R.id.et_bank_number)).setText("6222020000001235");
        ((EditText) manual.findViewById(R.id.et_money_count)).setText("100");
        manual.findViewById(R.id.btn_commit).performClick();
        assertEquals("卡号有误，请检查", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankListOffersSupportedBanksInOrderAndAsksTheAppToBindTheBank() {
        CgMoreBankActivity more = Robolectric.buildActivity(CgMoreBankActivity.class).setup().get();
        RecyclerView banks = (RecyclerView) more.findViewById(R.id.recyclerView_bank);
        CgTestEnv.waitUntil("banks", () -> banks.getAdapter().getItemCount() == 3);

        RecyclerView.Adapter adapter = banks.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(banks, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("招商银行", ((TextView) first.itemView.findViewById(R.id.tv_bank_name)).getText().toString());

        // The app's callback asks its links for lanrovan://bind_nbkbank; the app registers no
        // processor for it, so it says it can't go there.
        first.itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("数据错误，无法跳转!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(more).getNextStartedActivity());
    }
}
