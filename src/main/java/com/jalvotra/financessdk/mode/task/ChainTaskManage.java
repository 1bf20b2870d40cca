package com.jalvotra.financessdk.mode.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its tasks one after another; the first failure ends the chain and is what the listener gets.
 * The listener hears success only after the last task succeeded; it may be null.
 */
public class ChainTaskManage {

    private final List<BaseTask> tasks = new ArrayList<>();

    public void addTask(BaseTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public void start(BaseTask.ITaskFinishListener all) {
        runFrom(0, all);
    }

    private void runFrom(final int index, final BaseTask.ITaskFinishListener all) {
        if (index >= tasks.size()) {
            if (all != null) {
                all.onTaskFinished(true, false, null);
            }
            return;
        }
        tasks.get(index).run(new BaseTask.ITaskFinishListener() {
            @Override
            public void onTaskFinished(boolean successful, boolean launchAuthActivity, String errorMsg) {
                if (successful) {
                    runFrom(index + 1, all);
                } else if (all != null) {
                    all.onTaskFinished(false, launchAuthActivity, errorMsg);
                }
            }
        });
    }
}
