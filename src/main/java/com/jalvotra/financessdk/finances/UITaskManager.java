/*
 * Runs a queue of tasks one after another, on the calling thread or a new thread, with pause,
 * resume and abort. Tasks added through addTask share one Response object. start sets RUNNING and
 * enters runNextTask, which takes tasks from moveToNextTask until it returns null. moveToNextTask
 * blocks in wait() while the state is not RUNNING; resume or abort wakes it through notifyAll.
 * cleanUp clears the queue, the current task and the shared response and returns the state to
 * IDLE; it runs when the queue empties, on abort, or when start finds nothing queued.
 */
package com.jalvotra.financessdk.finances;

import android.util.Log;

import com.quavovia.task.Response;
import com.quavovia.task.Task;

import java.util.LinkedList;

public class UITaskManager {
    private static final String LOG_TAG = "UITaskManager";

    /**
     * Thread that owns the run loop; runNextTask loops only while this equals the current thread,
     * so a later start from another thread makes the old loop stop after its current task.
     */
    private Thread mCurThread;

    public static final int IDLE = 0;
    public static final int RUNNING = 1;
    public static final int ABORTED = 2;
    public static final int PAUSE = 3;

    private Task mCurTask = null;

    private LinkedList<Task> mTasks = new LinkedList<Task>();

    /**
     * One Response handed to every added task; cleanUp resets it when a run ends.
     */
    private Response mResult = new Response();
    int mState;

    public UITaskManager() {
        mState = IDLE;
    }

    public synchronized boolean isRunning() {
        // PAUSE still counts as running, because the loop is alive and only blocked.
        return mState == RUNNING || mState == PAUSE;
    }

    private synchronized void setState(int nState) {
        mState = nState;
    }

    public boolean start() {
        return start(false);
    }

    public boolean start(boolean isAsnyc) {
        boolean bRet = true;
        // The state is set before the empty check, so an empty queue briefly reports running until
        // cleanUp sets IDLE.
        setState(RUNNING);
        if (mTasks.size() > 0) {
            if (isAsnyc) {
                new Thread() {
                    @Override
                    public void run() {
                        mCurThread = Thread.currentThread();
                        runNextTask();
                    }
                }.start();
            } else {
                mCurThread = Thread.currentThread();
                runNextTask();
            }
        } else {
            Log.i(LOG_TAG, "No task to run, finished!");
            cleanUp();
            bRet = false;
        }
        return bRet;
    }

    public synchronized void abort() {
        if ((mState != ABORTED) && (mState != IDLE)) {
            mState = ABORTED;
            if (mCurTask != null) {
                // Aborts the current task and clears the queue, then notifyAll wakes a loop
                // waiting in moveToNextTask; that loop finds the empty queue and returns null.
                mCurTask.abort();
            }
            cleanUp();
            notifyAll();
        }
    }

    public void pause() {
        // Takes effect only between tasks: a running task completes, and the next moveToNextTask
        // call waits.
        setState(PAUSE);
    }

    public synchronized void resume() {
        if (mState == PAUSE) {
            mState = RUNNING;
            notifyAll();
        }
    }

    public void addTask(Task task) {
        // The shared response is attached outside the lock; only the queue insert is synchronized.
        task.setResponseResult(mResult);
        synchronized (this) {
            mTasks.add(task);
        }
    }

    private synchronized Task moveToNextTask() {
        Task task = null;
        boolean bRunOver = false;

        if (mTasks.size() <= 0) {
            bRunOver = true;
        }

        // When not RUNNING, this waits for the notifyAll of resume or abort. After waking, the state is not
        // checked again, and a non-empty queue yields the next task.
        if (mState != RUNNING || bRunOver) {
            if (bRunOver) {
                cleanUp();
                return task;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Log.i(LOG_TAG, "Wait for resume interrupted!");
            }

            if (mTasks.size() <= 0) {
                cleanUp();
                return task;
            }
        }

        task = mTasks.remove(0);
        mCurTask = task;
        return task;
    }

    private void runNextTask() {
        while (mCurThread == Thread.currentThread()) {
            Task t = moveToNextTask();
            if (t == null) {
                break;
            }
            Log.i(LOG_TAG, "Run next task: " + t.getClass().getName());
            // action() runs outside the lock, so pause, resume and abort can be called while a
            // task runs.
            t.action();
        }
    }

    private synchronized void cleanUp() {
        mTasks.clear();
        mCurTask = null;
        mResult.reset();
        setState(IDLE);
    }

}
