package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.R;
import com.quarevan.financial.util.DiscoveryArticlesUtil;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** J20, the settings' help and "more" pages, opened by their routes as the settings rows open them. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndMoreTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private FragmentActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private Intent open(String url) {
        NeutronProviders.of(host).open(url, host, (INeutronCallBack) null);
        ShadowLooper.idleMainLooper();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The help page (nt://financeapp/help-feedback): a tapped question shows its answer, a second tap hides it. */
    @Test
    public void helpPageShowsTheAnswerOfATappedQuestion() {
        Intent started = open("nt://financeapp/help-feedback");
        assertEquals(FAQActivity_.class.getName(), started.getComponent().getClassName());
        FAQActivity page = Robolectric.buildActivity(FAQActivity_.class, started).setup().get();
        View question = page.findViewById(R.id.faq_bind);
        ViewGroup list = (ViewGroup) question.getParent();
        View answer = list.getChildAt(list.indexOfChild(question) + 1);
        assertEquals(View.GONE, answer.getVisibility());
        question.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        question.performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    /** The "more" page (nt://financeapp/more-settings): its reminder row flips the stored new-article reminder. */
    @Test
    public void morePageFlipsTheArticleReminder() {
        Intent started = open("nt://financeapp/more-settings");
        assertEquals(MoreActivity_.class.getName(), started.getComponent().getClassName());
        MoreActivity page = Robolectric.buildActivity(MoreActivity_.class, started).setup().get();
        boolean before = DiscoveryArticlesUtil.isNewArticleReminderOn();
        page.findViewById(R.id.more_contact).performClick();
        assertNotEquals(before, DiscoveryArticlesUtil.isNewArticleReminderOn());
    }
}
