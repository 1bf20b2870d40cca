package com.lanrovan.android.bbs.nano.reward;

import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.presenter.RewardPresenter;
import com.lanrovan.android.bbs.nano.reward.views.RewardView;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import stubs.server.StubServer;

/** Reward an answer from the reward panel, against the forum server's limits. */
@RunWith(RobolectricTestRunner.class)
public class RewardViewTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private RewardView view;
    private final boolean[] rewarded = new boolean[1];

    @Before
    public void openPanel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RewardView(activity);
        activity.setContentView(view);
        view.setInfo(2, "5001", "u77", "9001");
        view.setOnCloseClickListener(new RewardView.OnCloseListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onRewarded() {
                rewarded[0] = true;
            }
        });
        new RewardPresenter(view).start();
    }

    private String limitText() {
        return ((TextView) view.findViewById(R.id.limit_text)).getText().toString();
    }

    @Test
    public void presetAmountIsRewardedAndTakenFromTheBalance() throws Exception {
        waitFor(() -> limitText().startsWith("铜钱余额"));
        int before = Integer.parseInt(limitText().replaceAll("铜钱余额 (\\d+)，.*", "$1"));
        FlexboxLayout amounts = (FlexboxLayout) view.findViewById(R.id.amount_container);
        CheckBox eight = (CheckBox) amounts.getChildAt(1);
        assertEquals("8 铜钱", eight.getText().toString());
        eight.performClick();
        view.findViewById(R.id.submit_view).performClick();
        waitFor(() -> rewarded[0]);
        assertEquals("赞赏成功，谢谢鼓励！", ShadowToast.getTextOfLatestToast());
        assertTrue(limitText().startsWith("铜钱余额 " + (before - 8) + "，"));
    }

    @Test
    public void amountAboveTheSingleLimitShowsTheErrorAndKeepsSubmitOff() throws Exception {
        waitFor(() -> limitText().startsWith("铜钱余额"));
        EditText input = (EditText) view.findViewById(R.id.amount_input);
        input.setText("120");
        TextView error = (TextView) view.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("超出单次赞赏上限", error.getText().toString());
        assertFalse(view.findViewById(R.id.submit_button).isEnabled());
        view.findViewById(R.id.submit_view).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(rewarded[0]);
    }
}
