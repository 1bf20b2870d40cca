package com.android.wacai.webview;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks waiting for a host lifecycle point; each runs once, when that point is next reached.
 */
public class PendingTaskManager {

    public interface PendingTask {
        void run();
    }

    private static final PendingTaskManager instance = new PendingTaskManager();

    private final Map<WebViewHostLifeCycle, List<PendingTask>> mTasks = new EnumMap<>(WebViewHostLifeCycle.class);

    public static PendingTaskManager getInstance() {
        return instance;
    }

    public synchronized void addTask(WebViewHostLifeCycle lifeCycle, PendingTask task) {
        List<PendingTask> tasks = mTasks.get(lifeCycle);
        if (tasks == null) {
            tasks = new ArrayList<>();
            mTasks.put(lifeCycle, tasks);
        }
        tasks.add(task);
    }

    /**
     * Runs and forgets the tasks waiting for lifeCycle, in the order they were added.
     */
    public void runTasks(WebViewHostLifeCycle lifeCycle) {
        List<PendingTask> tasks;
        synchronized (this) {
            tasks = mTasks.remove(lifeCycle);
        }
        if (tasks != null) {
            for (PendingTask task : tasks) {
                task.run();
            }
        }
    }
}
