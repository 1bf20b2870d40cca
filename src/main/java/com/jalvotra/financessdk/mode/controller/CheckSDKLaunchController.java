/*
 * Runs the SDK launch checks as one chain of tasks. It uses the same flag-driven bind,
 * change-notice and seltadex tasks as CheckLaunchController, plus a red-dot query and a token
 * check that are always appended, so the chain is never empty. The running flag blocks overlapping
 * runs until ChainFinishListener clears it. A full finish also drains the listeners list, calling
 * each entry once.
 */
package com.jalvotra.financessdk.mode.controller;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.mode.task.CheckFund123BindAuthInfoTask;
import com.jalvotra.financessdk.mode.task.CheckHasLanrovanToken;
import com.jalvotra.financessdk.mode.task.PostFund123MaybeChangNoticeTask;
import com.jalvotra.financessdk.mode.task.RedDotQueryTask;
import com.jalvotra.financessdk.mode.task.SimpleChainTaskManage;
import com.jalvotra.financessdk.mode.task.SyncSeltadexInfoTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CheckSDKLaunchController {

    AtomicBoolean running = new AtomicBoolean(false);
    final ArrayList<CheckListener> listeners = new ArrayList<>(2);
    private long lastCheckTime = 0;

    public void runSdkLaunchChecks() {

        // A call made while a chain is running is dropped, not queued.
        if (running.get()) {
            return;
        }
        running.set(true);

        ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());

        SimpleChainTaskManage chainTaskManage = new SimpleChainTaskManage();

        //绑卡检测
        if (!user.getBoolean("user_person_check_is_bind", false)) {
            //距上次检查超过20分钟才再次检查
            if (Math.abs(System.currentTimeMillis() - lastCheckTime) > (1000 * 60 * 20)) {
                chainTaskManage.addTask(new CheckFund123BindAuthInfoTask());
            }
        }

        if (user.getBoolean("user_maybe_chang_fund123_data", false)) {
            chainTaskManage.addTask(new PostFund123MaybeChangNoticeTask());
        }

        if (!user.getBoolean("user_seltadex_auth_upload", false)) {
            chainTaskManage.addTask(new SyncSeltadexInfoTask());
        }

        //红点检查
        chainTaskManage.addTask(new RedDotQueryTask());

        //检查token
        chainTaskManage.addTask(new CheckHasLanrovanToken());

        // Tasks are queued in a fixed order: bind, change notice, seltadex sync, red dot, token.
        // The timestamp is updated even when the bind task was skipped.
        lastCheckTime = System.currentTimeMillis();
        chainTaskManage.start(new ChainFinishListener(this));
    }

    static class ChainFinishListener implements SimpleChainTaskManage.LaunchFinishListener {

     final  CheckSDKLaunchController controller;

     ChainFinishListener(CheckSDKLaunchController controller){
         this.controller = controller;
     }

        @Override
        public void onAllFinished() {
            controller.running.set(false);
            ArrayList<CheckListener> listenerlist;
            synchronized (controller.listeners) {
                // Copying and clearing under the lock lets each listener fire exactly once and
                // outside the lock.
                listenerlist = (ArrayList<CheckListener>) controller.listeners.clone();
                controller.listeners.clear();
            }
            for (CheckListener l : listenerlist) {
                if (l != null) {
                    l.onCheckFinished();
                }
            }
        }

        @Override
        public void onStopped() {
            // A stopped chain leaves the listeners registered, so they wait for the next chain
            // that finishes.
            controller.running.set(false);
        }
    }
}
