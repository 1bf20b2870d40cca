package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanrovan.android.financelib.widget.FinanceDialog;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.R;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.server.AccountRoutes;
import stubs.server.StubServer;
import unnamed.LoginState;
import unnamed.LoginType;
import unnamed.ToastUtils2;

/** A user signed in by a third party binds a phone: code sent, typed, agreement ticked, bound. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static AccBindPhoneActivity openBindPage() {
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10003;
        resp.account = "wx_user";
        resp.token = "tk-bind";
        UserCenterHelper.onLoginSuccess(resp, LoginType.WEIXIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccBindPhoneActivity_.class);
        intent.putExtra("login_type", LoginType.WEIXIN);
        return Robolectric.buildActivity(AccBindPhoneActivity_.class, intent).setup().get();
    }

    @Test
    public void sendCodeThenBindStoresThePhone() throws Exception {
        AccBindPhoneActivity page = openBindPage();

        String phone = "13900000019";
        page.phoneInput.setText(phone);
        page.sendCodeButton.performClick();
        await(() -> !page.sendCodeButton.isEnabled());
        assertFalse(page.sendCodeButton.isEnabled());

        page.codeInput.setText(AccountRoutes.INBOX.get(phone));
        page.agreementCheckBox.setChecked(true);
        page.okButton.performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(phone, ToastUtils2.getStoredString(10));
        assertEquals(phone, LoginState.instance.userInfo.mobNum);
    }

    /** The voice code: the page first asks whether the user takes the call; only the confirm has the code read out. */
    @Test
    public void voiceCodeIsSentOnlyAfterConfirming() throws Exception {
        AccBindPhoneActivity page = openBindPage();
        String phone = "13900000029";
        page.phoneInput.setText(phone);
        page.secondaryButton.performClick();
        ShadowLooper.idleMainLooper();
        FinanceDialog dialog = (FinanceDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(page.getString(R.string.txtGetVoiceVerifyWarn),
                ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString());
        assertNull(AccountRoutes.INBOX.get(phone));

        dialog.getView().findViewById(R.id.btnOk).performClick();
        await(() -> AccountRoutes.INBOX.containsKey(phone));
        assertTrue(AccountRoutes.INBOX.containsKey(phone));
    }
}
