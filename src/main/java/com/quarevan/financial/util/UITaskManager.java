/*
 * Runs queued Task objects one at a time on a single worker thread, either the caller's or a new
 * one. addTask appends under the lock, runTasks sets the running state and enters runLoop, and
 * takeNextTask hands out tasks until the queue is empty. At that point resetQueue clears it,
 * resets the shared Response and returns to idle. setState wakes any thread waiting for a state
 * change.
 */
package com.quarevan.financial.util;

import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.task.Response;
import com.quarevan.financial.task.Task;

import java.util.LinkedList;

public class UITaskManager {
    private Task currentTask = null;
    private LinkedList<Task> taskQueue = new LinkedList<>();
    private Response response = new Response();
    /**
     * 1 while running and 0 after a reset; takeNextTask waits when the state is anything but 1 and
     * tasks remain.
     */
    int state = 0;
    Thread workerThread;

    private synchronized void setState(int newState) {
        this.state = newState;
        this.notifyAll();
    }

    public boolean startTasks() {
        return this.runTasks(false);
    }

    public boolean runTasks(boolean forceCreateNewThread) {
        this.setState(1);
        // An empty queue still resets the shared Response and ends at state 0.
        if(this.taskQueue.size() <= 0) {
            SDKLog.i("UITaskManager", "No task to run, finished!");
            this.resetQueue();
            return false;
        } else {
            if(forceCreateNewThread) {
                (new Thread() {
                    public void run() {
                        workerThread = Thread.currentThread();
                        runLoop();
                    }
                }).start();
            } else {
                // Runs inline, so the call returns only after the queue drains.
                this.workerThread = Thread.currentThread();
                this.runLoop();
            }

            return true;
        }
    }

    public void addTask(Task task) {
        task.setResponse(this.response);
        synchronized(this) {
            this.taskQueue.add(task);
        }
    }

    private synchronized Task takeNextTask() {
        boolean noTaskLeft = this.taskQueue.size() <= 0;
        if(this.state != 1 || noTaskLeft) {
            if(noTaskLeft) {
                this.resetQueue();
                return null;
            }

            try {
                this.wait();
            } catch (InterruptedException e) {
                SDKLog.i("UITaskManager", "Wait for resume interrupted!");
            }

            if(this.taskQueue.size() <= 0) {
                this.resetQueue();
                return null;
            }
        }

        Task nextTask = this.taskQueue.remove(0);
        this.currentTask = nextTask;
        return nextTask;
    }

    final void runLoop() {
        // A later runTasks call that reassigns workerThread ends this loop after its current task,
        // since only the newest worker passes the check.
        while(this.workerThread == Thread.currentThread()) {
            Task task = this.takeNextTask();
            if(task == null) {
                break;
            }

            SDKLog.i("UITaskManager", "Run next task: " + task.getClass().getName());
            task.execute();
        }

    }

    private synchronized void resetQueue() {
        this.taskQueue.clear();
        this.currentTask = null;
        this.response.reset();
        this.setState(0);
    }
}
