package com.jalvotra.financessdk.mode.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs independent launch checks one after another: a failed check does not keep the next one from
 * running. onAllFinished follows the last check; a check that throws stops the chain (onStopped).
 */
public class SimpleChainTaskManage {

    private final List<BaseTask> tasks = new ArrayList<>();

    public void addTask(BaseTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public void start(LaunchFinishListener listener) {
        runFrom(0, listener);
    }

    private void runFrom(final int index, final LaunchFinishListener listener) {
        if (index >= tasks.size()) {
            if (listener != null) {
                listener.onAllFinished();
            }
            return;
        }
        try {
            tasks.get(index).run(new BaseTask.ITaskFinishListener() {
                @Override
                public void onTaskFinished(boolean successful, boolean launchAuthActivity, String errorMsg) {
                    runFrom(index + 1, listener);
                }
            });
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onStopped();
            }
        }
    }

    /**
     * Told when a SimpleChainTaskManage has run all its tasks, or stopped early.
     */
    public interface LaunchFinishListener {

        void onAllFinished();

        void onStopped();
    }
}
