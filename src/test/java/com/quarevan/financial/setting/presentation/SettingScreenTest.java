package com.quarevan.financial.setting.presentation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.quarevan.financial.setting.presentation.view.activity.SettingActivity;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The settings screen, opened by its intent: signed out, it offers to log in and has no log-out row. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /** Other tests may leave a user signed in: sign out the way the app's log-out does. */
    @Before
    public void signOut() {
        UserCenterHelper.logout();
        SDKManager.getInstance().notifyLoginChanged();
    }

    @Test
    public void signedOutTheScreenOffersToLogIn() {
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = act.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        assertTrue(texts.toString(), texts.contains("Log in now"));
        assertFalse(texts.toString(), texts.contains("Log out"));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
