/*
 * Runs launch-time checks as one chain of tasks, choosing which tasks to queue from flags stored
 * in ProfileUser. The running flag makes calls that arrive while a chain is in flight return
 * without queuing anything. ChainFinishListener clears that flag when the chain ends. On a full
 * finish it also notifies each registered CheckListener once and empties the list.
 */
package com.jalvotra.financessdk.mode.controller;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.mode.task.CheckFund123BindAuthInfoTask;
import com.jalvotra.financessdk.mode.task.PostFund123MaybeChangNoticeTask;
import com.jalvotra.financessdk.mode.task.SimpleChainTaskManage;
import com.jalvotra.financessdk.mode.task.SyncSeltadexInfoTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/*启动时相关服务的检查控制器*/

public class CheckLaunchController {

    AtomicBoolean running = new AtomicBoolean(false);
    final ArrayList<CheckListener> listeners = new ArrayList<>(2);
    private long lastCheckTime = 0;

    public void runLaunchChecks(){

        // While a chain is in flight, a second call returns at once and queues nothing.
        if (running .get()){
            return;
        }
        running.set(true);

        ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());

        SimpleChainTaskManage chainTaskManage = new SimpleChainTaskManage();
        // The bind check is queued only when the user is not yet bound and more than 1,200,000 ms
        // (20 minutes) have passed since the last run. Because lastCheckTime starts at 0, the
        // first call always qualifies; a call 10 minutes after a run does not.
        if(!user.getBoolean("user_person_check_is_bind", false)) {
            //距上次检查超过20分钟才再次检查
            if (Math.abs(System.currentTimeMillis() - lastCheckTime) > (1000 * 60 * 20)) {
                chainTaskManage.addTask(new CheckFund123BindAuthInfoTask());
            }
        }
        if(user.getBoolean("user_maybe_chang_fund123_data",false)){
            chainTaskManage.addTask(new PostFund123MaybeChangNoticeTask());
        }
        if(!user.getBoolean("user_seltadex_auth_upload", false)) {
            chainTaskManage.addTask(new SyncSeltadexInfoTask());
        }
        // The timestamp is refreshed on every run that gets past the running check, even when the
        // bind task was skipped, so each run restarts the 20-minute window.
        lastCheckTime = System.currentTimeMillis();
        chainTaskManage.start(new ChainFinishListener(this));
    }

    static class ChainFinishListener implements SimpleChainTaskManage.LaunchFinishListener {

     final  CheckLaunchController controller;

     ChainFinishListener(CheckLaunchController controller){
         this.controller = controller;
     }

        @Override
        public void onAllFinished() {
            controller.running.set(false);
            ArrayList<CheckListener> listenerlist;
            synchronized (controller.listeners) {
                // The list is copied and cleared under the lock so callbacks run outside it and
                // each listener fires only once. Listeners added during the callbacks wait for the
                // next finished chain.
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
            // A stopped chain only releases the running flag; queued listeners stay for a later
            // chain that finishes.
            controller.running.set(false);
        }
    }
}
