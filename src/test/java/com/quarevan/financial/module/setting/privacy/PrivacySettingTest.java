package com.quarevan.financial.module.setting.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.AccountInformationActivity_;
import com.quarevan.financial.user.UserCenterHelper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.LoginType;

/**
 * Privacy settings, joined to their host: the account page (opened by intent, as the
 * discovery tab opens it) shows the phone's bind status and its privacy row opens the privacy
 * settings, which show which permissions the app holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void accountPageOpensThePrivacySettingsShowingTheGrantedPermissions() throws Exception {
        // sign in at the account server through the login SDK, then hand the account to the app as its login does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        NeutronProviders.of(host).open("nt://sdk-user/loginWithUsernameAndPassword?username=demo_user&password=demo1234", host, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answers.add(result);
            }

            @Override
            public void onError(NeutronError error) {
                answers.add("{}");
            }
        });
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        JSONObject user = new JSONObject(answers.get(0)).getJSONArray("users").getJSONObject(0);
        LrAccountResp resp = new LrAccountResp();
        resp.uid = user.getLong("uid");
        resp.account = user.getString("account");
        resp.token = user.getString("token");
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);

        AccountInformationActivity_ page = Robolectric.buildActivity(AccountInformationActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountInformationActivity_.class)).setup().get();
        TextView phoneStatus = page.findViewById(R.id.tvBindPhoneNum);
        for (int i = 0; i < 400 && !"已绑定".contentEquals(phoneStatus.getText()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("已绑定", phoneStatus.getText().toString());

        page.findViewById(R.id.deviceInfoItem).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivacySettingAct.class.getName(), started.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR);
        PrivacySettingAct settings = Robolectric.buildActivity(PrivacySettingAct.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        PrivacySettingFrag frag = (PrivacySettingFrag) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(frag);
        assertEquals("已授权", frag.cameraItem.tipView.getText().toString());
        // the calendar row needs both read and write
        assertEquals("未授权", frag.calendarItem.tipView.getText().toString());
    }

    /** The account page's intent builder opens it for a result. */
    @Test
    public void builderOpensTheAccountPageForAResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AccountInformationActivity_.IntentBuilder_(host).startForResult(1);
        assertEquals(AccountInformationActivity_.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
