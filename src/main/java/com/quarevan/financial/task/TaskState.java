/*
 * Base for one runnable step of a Task. It shares that task's Response object and reports
 * completion to a StateDelegate through finish.
 */
package com.quarevan.financial.task;

public abstract class TaskState implements Runnable {
	private boolean done;
	private Task task;
	private Response response;
	private boolean cancelled;
	private StateDelegate delegate;

	public TaskState(Task task, StateDelegate delegate) {
		super();
		this.setTask(task);
		this.delegate = delegate;
	}

	public void setTask(Task task) {
		this.task = task;
		// The response is read again for each task set, so it always belongs to the current task.
		response = task.getResponse();
	}

	public Task getTask() {
		return task;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public Response getResponse() {
		return response;
	}

	public String getTaskName() {
		return task.getTaskName();
	}

	public boolean isRetryLimitReached() {
		return task.getGroup() >= Task.defaultTimeout;
	}

	public void finish() {
		done = true;
		if (delegate != null) {
			delegate.onStateFinished(this);
		}
	}

	/**
	 * Unlike finish, abort fails and cancels the task but never calls the delegate.
	 */
	public void abort() {
		task.failTask();
		task.cancel();
		done = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public static interface StateDelegate {
		void onStateFinished(TaskState state);
	}

}
