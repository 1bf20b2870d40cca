package com.jalvotra.financessdk.mode.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The auth chain's rule (JalvotraFundEnv.runAuthChain): tasks run in order and the first failure
 * ends the chain, telling the caller whether the real-name page must open; launch checks
 * (SimpleChainTaskManage) go on past a failed check.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainTaskManageTest {

    private final List<String> ran = new ArrayList<>();

    private BaseTask task(final String name, final boolean ok, final boolean needAuth) {
        return new BaseTask() {
            @Override
            public void run(ITaskFinishListener listener) {
                ran.add(name);
                listener.onTaskFinished(ok, needAuth, ok ? null : name + " failed");
            }
        };
    }

    @Test
    public void firstFailureEndsTheChainAndAsksForTheAuthPage() {
        ChainTaskManage chain = new ChainTaskManage();
        chain.addTask(task("bind", false, true));
        chain.addTask(task("token", true, false));
        final boolean[] outcome = new boolean[3];
        chain.start(new BaseTask.ITaskFinishListener() {
            @Override
            public void onTaskFinished(boolean successful, boolean launchAuthActivity, String errorMsg) {
                outcome[0] = true;
                outcome[1] = successful;
                outcome[2] = launchAuthActivity;
                assertEquals("bind failed", errorMsg);
            }
        });
        assertEquals(1, ran.size());
        assertTrue(outcome[0]);
        assertFalse(outcome[1]);
        assertTrue(outcome[2]);
    }

    @Test
    public void launchChecksRunPastAFailedCheck() {
        SimpleChainTaskManage chain = new SimpleChainTaskManage();
        chain.addTask(task("bind", false, false));
        chain.addTask(task("seltadex", true, false));
        final int[] finished = new int[1];
        chain.start(new SimpleChainTaskManage.LaunchFinishListener() {
            @Override
            public void onAllFinished() {
                finished[0]++;
            }

            @Override
            public void onStopped() {
                finished[0] += 100;
            }
        });
        assertEquals(2, ran.size());
        assertEquals(1, finished[0]);
    }
}
