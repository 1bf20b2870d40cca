package com.lanvilio.chinapay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Base64;

import com.lanvilio.chinapay.other.PayConfig;
import com.lanvilio.chinapay.other.PayRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPairGenerator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StubServer;

/**
 * The UnionPay plugin's helpers, driven as its pay screen drives them (nothing in the app
 * opens that screen): the order is sealed into the pay request (session key under the server's
 * public key, data under the session key, digest), the payment gateway (a stand-in that never pays)
 * refuses it, and the refusal is shown and confirmed, which closes the screen with the unpaid result.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    @Test
    public void refusedPaymentClosesThePayScreenWithTheUnpaidResult() throws Exception {
        Activity payScreen = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setPackageName(payScreen.getPackageName());
        // the merchant header and the server's public key, as the plugin's config hands them over
        CPGlobaInfo.headerInfo = "<merchantId>M8001</merchantId>";
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        CPGlobaInfo.encryptKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);

        PayRequest request = Utils.buildRequest("U100", "<orderId>O2026</orderId><amount>1000</amount>");
        String params = Utils.buildPayParams(request.data);
        Request post = new Request.Builder().url(StubServer.start().baseUrl() + "/chinapay/pay")
                .post(RequestBody.create(MediaType.parse("text/plain"), params)).build();
        String answer;
        try (Response response = new OkHttpClient().newCall(post).execute()) {
            answer = response.body().string();
        }

        assertFalse(Utils.parseResponse(answer));
        assertEquals("0003", PayConfig.code);
        Utils.showConfirmDialog(payScreen, PayConfig.code, PayConfig.message, "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该交易暂不支持，未扣款", shadowMessage(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(payScreen.isFinishing());
        assertEquals("<respCode>0003</respCode><respDesc>该交易暂不支持，未扣款</respDesc>", Utils.getPayResult());
    }

    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
