/*
 * Runs task steps on a thread pool, capping ordinary concurrent steps at MAX_COMMON_THREAD slots
 * and handing each freed slot to the highest-priority waiting step. execute records every step in
 * mTaskStates and either submits it now or leaves it waiting. afterExecute either reports a failed
 * result to the master at once or pulls the next waiting step. When the last slot drains with
 * nothing waiting, it clears all state and reports the final result. mTaskStates also serves as
 * the lock for mRunTaskCount and mResult, and abort drops every step at once.
 */
package com.quavovia.task;

import com.quavovia.Frame;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager extends ThreadPoolExecutor {
	public static final int MAX_COMMON_THREAD = 3;

	private ITaskManagerMaster mTaskMaster;

	/**
	 * Counts the slots in use; focus-run steps take one even above the cap.
	 */
	private int mRunTaskCount;
	private Response mResult = new Response();

	// 0 = idle, 1 = running
	private AtomicInteger mStates = new AtomicInteger(0);
	private final LinkedList<TaskState> mTaskStates = new LinkedList<TaskState>();

	public TaskManager() {
		// With an unbounded queue the pool never grows past its single core thread, so submitted
		// steps run one after another.
		super(1, 5, 100, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public void execute(TaskState command) {
		synchronized (mTaskStates) {
			mTaskStates.add(command);
			if (command.isFocusRun()) {
				mRunTaskCount++;
				mStates.set(1);
				command.setRunning(true);
				super.execute(command);
				return;
			}

			// Over the cap, the step stays in mTaskStates without being submitted, and
			// afterExecute picks it up later; with three slots taken, a fourth ordinary step waits
			// here.
			if (mRunTaskCount >= MAX_COMMON_THREAD) {
				return;
			}

			mRunTaskCount++;
			mStates.set(1);
		}

		command.setRunning(true);
		super.execute(command);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		super.beforeExecute(t, r);

		if (mTaskMaster != null && (r instanceof TaskState)) {
			mTaskMaster.notifyDoing(((TaskState) r).getTaskDescription());
		}
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);

		synchronized (mTaskStates) {
			if (r instanceof TaskState) {
				mResult = ((TaskState) r).getResult();
			}

			// A failed step reports a copy of its result straight away, without freeing its slot
			// or clearing state.
			if (!mResult.isSucceed()) {
				notifyFinish(mResult.copy());
			} else if (!(r instanceof TaskState) || mTaskStates.contains(r)) {
				// A step dropped by abort() no longer holds a slot and is not counted here.
				// The next step takes over this slot, so mRunTaskCount is left unchanged.
				Runnable nextTask = TaskManager.getNextTask(mTaskStates);
				if (nextTask != null) {
					super.execute(nextTask);
				} else {
					if (--mRunTaskCount <= 0) {
						finish(mResult.copy());
					}
				}
			}
		}
	}

	private static Runnable getNextTask(LinkedList<TaskState> taskStates) {
		Runnable nextTask = null;
		if (taskStates != null && taskStates.size() > 0) {
			final Iterator<TaskState> itr = taskStates.iterator();
			TaskState tmpState;

			while (itr.hasNext()) {
				tmpState = itr.next();
				if (tmpState.isRunning()) {
					continue;
				}

				// The strict comparison keeps the earliest of equal priorities: owners with
				// priorities 2, 5, 5 yield the first 5.
				if (nextTask == null) {
					nextTask = tmpState;
				} else if (tmpState.getOwner().getPriority() > ((TaskState) nextTask).getOwner()
						.getPriority()) {
					nextTask = tmpState;
				}
			}

			if (nextTask != null) {
				((TaskState) nextTask).setRunning(true);
			}
		}

		return nextTask;
	}

	private void finish(Response res) {
		cleanUp();

		notifyFinish(res);
	}

	private void notifyFinish(Response res) {
		if (mTaskMaster != null) {
			Frame.log("TaskManager", "task manager cleanUp !!! isSucceed = " + res.isSucceed());

			mTaskMaster.finish(res);
		}
	}

	public boolean isRunning() {
		return mStates.get() == 1;
	}

	private void cleanUp() {
		mTaskStates.clear();
		mRunTaskCount = 0;
		mResult = new Response();
		mStates.set(0);
	}

	public void setTaskMaster(ITaskManagerMaster taskMaster) {
		mTaskMaster = taskMaster;
	}

	public void abort() {
		if (isRunning()) {
			synchronized (mTaskStates) {
				final Iterator<TaskState> itr = mTaskStates.iterator();
				while (itr.hasNext()) {
					itr.next().abort();
				}
				cleanUp();
			}

			getQueue().clear();
		}
	}
}
