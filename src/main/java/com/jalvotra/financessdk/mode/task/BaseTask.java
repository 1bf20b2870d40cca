package com.jalvotra.financessdk.mode.task;

/**
 * One step of a task chain (a check or sync with the server). A task reports exactly once through
 * the listener it was run with.
 */
public abstract class BaseTask {

    /** Outcome of a task or of a whole chain. */
    public interface ITaskFinishListener {
        /**
         * @param successful         whether the step (or every step) succeeded
         * @param launchAuthActivity on failure: the user has to complete the real-name page
         * @param errorMsg           on failure: a message for the user, may be null
         */
        void onTaskFinished(boolean successful, boolean launchAuthActivity, String errorMsg);
    }

    public abstract void run(ITaskFinishListener listener);
}
