/*
 * Holds one runnable step of a task together with its owner, the owner's result, a done flag and a
 * running flag that TaskManager sets when it hands the step to a pool.
 */
package com.quavovia.task;

public abstract class TaskState implements Runnable {
	private boolean mIsDone;
	private boolean mIsRunning;
	private Task mOwner;
	private Response mResult;
	private StateDelegate mDelegate;

	public TaskState(Task owner, StateDelegate delegate) {
		setOwner(owner);
		mDelegate = delegate;
	}

	public void setOwner(Task owner) {
		mOwner = owner;
		mResult = owner.getResult();
	}

	public Task getOwner() {
		return mOwner;
	}

	public boolean isDone() {
		return mIsDone;
	}

	public void setIsDone(boolean isDone) {
		this.mIsDone = isDone;
	}

	public Response getResult() {
		return mResult;
	}

	public StateDelegate getDelegate() {
		return mDelegate;
	}

	public String getTaskDescription() {
		return mOwner.getTaskDescription();
	}

	public boolean isFocusRun() {
		// Steps whose owners are at or above PRIORITY_RUN_IMMEDIATELY bypass the pool's slot cap.
		return mOwner.getPriority() >= Task.PRIORITY_RUN_IMMEDIATELY;
	}

	public void notifyDone() {
		mIsDone = true;
		if (mDelegate != null) {
			mDelegate.notifyDone(this);
		}
	}

	/**
	 * Marks the step done without calling the delegate, so an aborted step reports nothing through
	 * notifyDone.
	 */
	public void abort() {
		mOwner.finish();
		mOwner.abort();
		mIsDone = true;
	}

	public boolean isRunning() {
		return mIsRunning;
	}

	public void setRunning(boolean mIsRunning) {
		this.mIsRunning = mIsRunning;
	}

	public static interface StateDelegate {
		public void notifyDone(TaskState state);
	}
}
