package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarevan.financial.R;
import com.quarevan.financial.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J8, the older flow: the old login screen (opened by intent, as the "me" page opens it for a
 * signed-out user) closes with OK once its account-login page signed the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginFlowTest {

    @Test
    public void accountLoginClosesTheOldLoginScreenWithOk() {
        UserInfo.clearProfile();
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class);
        LoginActivity_ page = Robolectric.buildActivity(LoginActivity_.class, login).setup().get();
        page.findViewById(R.id.acc_login_lanrovan).performClick();
        Intent accountLogin = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LanrovanLoginActivity_.class.getName(), accountLogin.getComponent().getClassName());

        shadowOf(page).receiveResult(accountLogin, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
