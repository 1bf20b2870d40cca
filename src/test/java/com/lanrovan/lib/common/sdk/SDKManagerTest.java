package com.lanrovan.lib.common.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginState;
import unnamed.WacUserInfo;

/** SDKManager as the in-house SDKs read it, after the app's start (FinanceApp → SdkInitHelperNew.init). */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    @Test
    public void answersTheHostAppAndItsSignedInUser() {
        SDKManager sdk = SDKManager.getInstance();
        assertEquals(41, sdk.getAppId());

        WacUserInfo user = new WacUserInfo();
        user.uid = 10001L;
        user.token = "tk-10001-sdk";
        LoginState.INSTANCE.userInfo = user;

        assertTrue(sdk.getHostInfoExtractor().isLogin());
        assertEquals(10001L, sdk.getUserInfo().getUid());
        assertEquals("tk-10001-sdk", sdk.getUserInfo().getToken());
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo = new WacUserInfo();
    }
}
