package com.jalvotra.financessdk.mode.task;

/**
 * Told when a SimpleChainTaskManage has run all its tasks, or stopped early.
 */
public interface SimpleChainTaskManage$LaunchFinishListener {

    void onAllFinished();

    void onStopped();
}
