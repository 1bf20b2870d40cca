package com.jalvotra.financessdk.mode.controller;

import com.jalvotra.financessdk.mode.task.SimpleChainTaskManage$LaunchFinishListener;

import java.util.ArrayList;

 class CheckSDKLaunchController$1 implements SimpleChainTaskManage$LaunchFinishListener {

     final  CheckSDKLaunchController controller;

     CheckSDKLaunchController$1(CheckSDKLaunchController controller){
         this.controller = controller;
     }

        @Override
        public void onAllFinished() {
            // Cleared before notifying so a listener can start a new run.
            controller.running.set(false);
            ArrayList<CheckListener> listenerlist;
            synchronized (controller.listeners) {
                // Copy and clear under the lock, then call outside it, so listeners may register
                // again during the callback.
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
            controller.running.set(false);
        }
    }
