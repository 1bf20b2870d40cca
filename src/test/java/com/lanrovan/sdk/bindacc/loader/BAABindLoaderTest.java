package com.lanrovan.sdk.bindacc.loader;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindacc.BAATestHost;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.bindacc.vo.BAAImportExecutorResult;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerificationText;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BAABindLoaderTest {

    private BAABindLoader loader;
    private final List<BAANbkLoginActuator> updates = new ArrayList<>();

    @BeforeClass
    public static void pointHosts() {
        BAATestHost.pointHosts();
    }

    /** Seeded user 10002 signs in, so the logons these logins add stay out of user 10001's trace. */
    @Before
    public void setUp() {
        BAATestHost.start(10002L, null, "tk-10002");
    }

    @After
    public void tearDown() {
        BAATestHost.stop();
    }

    private BAANbkLoginActuator last() {
        return updates.isEmpty() ? null : updates.get(updates.size() - 1);
    }

    private boolean lastIs(BAANbkStatus status) {
        BAANbkLoginActuator a = last();
        return a != null && a.getLastExecutorStatus() != null && a.getLastExecutorStatus().status == status;
    }

    /**
     * A net-bank login with the RSA-encrypted password, a captcha answered in the
     * SDK's verify dialog, then the import until it is done.
     */
    @Test
    public void loginWithCaptchaThenImportsTheAccount() throws Exception {
        loader = LoadManager.getInstance().getLoader(BAABindLoader.class);
        loader.startLoginDefault(1, "6225880012345678", "Cmb8888", false, 3L, "CMB", "bind-1")
                .subscribe(a -> updates.add(a));
        BAATestHost.await(() -> lastIs(BAANbkStatus.WaitInteractions));

        final BAANbkLoginActuator waiting = last();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BAANbkLoginVerifyDialog dialog = new BAANbkLoginVerifyDialog(host);
        dialog.setListener(new BAANbkLoginVerifyDialog.NbkLoginVerifyListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onSubmit(String code) {
                loader.submitCaptcha(waiting, code);
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
        dialog.showVerification(waiting.getLastLoginVerification(), null);
        String captcha = ((TextView) dialog.findViewById(R.id.tvCaptcha)).getText().toString();
        assertEquals(((BAALoginVerificationText) waiting.getLastLoginVerification()).getCaptcha(), captcha);
        ((EditText) dialog.findViewById(R.id.etVerify)).setText(captcha);
        dialog.findViewById(R.id.rlSubmit).performClick();

        BAATestHost.await(() -> lastIs(BAANbkStatus.ImportSuccessful));
        assertNotNull(last().getEntryId());
        boolean loggedIn = false;
        for (BAANbkLoginActuator a : updates) {
            loggedIn |= a.getLastExecutorStatus().status == BAANbkStatus.LoginSuccessful;
        }
        assertTrue(loggedIn);
    }

    /** A wrong net-bank password ends the login as a failure with the server's reason. */
    @Test
    public void wrongPasswordFailsTheLogin() throws Exception {
        // A loader of its own: the shared one keeps its polling loops, which must not carry
        // state from this test into another.
        loader = new BAABindLoader();
        loader.startLoginDefault(1, "zhangsan01", "wrong-password", false, 1L, "ICBC", "bind-2")
                .subscribe(a -> updates.add(a));
        BAATestHost.await(() -> lastIs(BAANbkStatus.LoginFailure));
        assertEquals("网银账号或密码错误", last().getLastExecutorStatus().result.getPrompt());
    }

    /**
     * While the account imports, its watcher sees the progress move toward the server's 50 %
     * between the server's answers, not only the start and the end.
     */
    @Test
    public void watcherSeesTheImportProgressGrowUntilDone() throws Exception {
        loader = new BAABindLoader();
        final List<Double> progress = new ArrayList<>();
        loader.startLoginDefault(1, "zhangsan01", "Pass1234", false, 1L, "ICBC", "bind-3")
                .subscribe(a -> {
                    updates.add(a);
                    if (a != null && a.getLastExecutorStatus().status == BAANbkStatus.ImportProgress
                            && a.getLastExecutorStatus().result instanceof BAAImportExecutorResult) {
                        progress.add(((BAAImportExecutorResult) a.getLastExecutorStatus().result).getProgress());
                    }
                });
        BAATestHost.await(() -> lastIs(BAANbkStatus.ImportSuccessful));
        boolean grew = false;
        for (double p : progress) {
            grew |= p > 1 && p < 100;
        }
        assertTrue("progress seen: " + progress, grew);
    }
}
