package com.quarevan.financial.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.jalvotra.financessdk.app.fragment.RecommendFragment;
import com.lanrovan.sdk.bindacc.app.dialog.BAAProblemDialog;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;
import com.quarevan.financial.R;
import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.activity.ChangeLoginPwdActivity_;
import com.quarevan.financial.activity.LanrovanAccountActivity_;
import com.quarevan.financial.activity.LoginActivity_;
import com.quarevan.financial.activity.MainTabsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import unnamed.ConfirmDialog2;
import unnamed.ConfirmListener;

/**
 * Screens, dialogs and handlers nothing in the app opens, opened as their hosts would: the "me" menu
 * and the recommend tab in a screen, the account pages by their intents, the dialogs on a screen,
 * and the pull-to-refresh middleware through a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The "me" menu opens the account page, which asks a logged-out user to log in first. */
    @Test
    public void meMenuOpensTheAccountPage() {
        ReturningUser.start();
        MoreFragment more = new MoreFragment();
        FragmentActivity activity = host(more);
        more.getView().findViewById(R.id.ll_lanrovan_account).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanrovanAccountActivity_.class.getName(), started.getComponent().getClassName());

        LanrovanAccountActivity_ account = Robolectric.buildActivity(LanrovanAccountActivity_.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity_.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** The login password page refuses a confirmation that differs from the new password. */
    @Test
    public void changeLoginPasswordChecksTheConfirmation() {
        ChangeLoginPwdActivity_ page = Robolectric.buildActivity(ChangeLoginPwdActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeLoginPwdActivity_.class)).setup().get();
        ((EditText) page.findViewById(R.id.old_password)).setText("old-pass1");
        ((EditText) page.findViewById(R.id.new_password)).setText("new-pass1");
        ((EditText) page.findViewById(R.id.confirm_password)).setText("new-pass2");
        page.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.differencePwd), ShadowToast.getTextOfLatestToast());
    }

    /** The recommend tab holds the fund SDK's list and opens the treasure chest. */
    @Test
    public void recommendTabOpensTheTreasureChest() {
        ProductRecommendFragment recommend = new ProductRecommendFragment();
        FragmentActivity activity = host(recommend);
        ShadowLooper.idleMainLooper();
        assertTrue(recommend.getChildFragmentManager().findFragmentById(R.id.ll_container) instanceof RecommendFragment);
        recommend.getView().findViewById(R.id.tab_treasure_layout).performClick();
        assertEquals(TreasureChestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bind-accounts problem dialog lists the net-bank questions and keeps one of them open. */
    @Test
    public void problemDialogKeepsOneQuestionOpen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BAAProblemDialog dialog = new BAAProblemDialog(activity, activity, true);
        dialog.show();
        ExpandableListView list = (ExpandableListView) dialog.findViewById(R.id.elvProblem);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    /** The confirm dialog tells its listener and closes. */
    @Test
    public void confirmDialogTellsItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmDialog2 dialog = new ConfirmDialog2(activity, null, "允许读取通讯录？");
        final String[] told = {null};
        dialog.listener = new ConfirmListener() {
            @Override public void onConfirm() { told[0] = "confirm"; }
            @Override public void onCancel() { told[0] = "cancel"; }
        };
        dialog.show();
        dialog.confirmButton.performClick();
        assertEquals("confirm", told[0]);
        assertFalse(dialog.isShowing());
    }

    /** A page the web view goes to with "pullRefresh=1" can be pulled down to reload; other pages can't. */
    @Test
    public void pageAskingForPullRefreshCanBePulled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://h5.app.example/home");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WacWebViewFragment page = (WacWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("webview");
        WebView web = MainTabsTest.webView(page.getView());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app.example/list?pullRefresh=1");
        assertTrue(WacWebViewFragment.getSwipeRefreshLayout(page).isEnabled());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app.example/list");
        assertFalse(WacWebViewFragment.getSwipeRefreshLayout(page).isEnabled());
    }
}
