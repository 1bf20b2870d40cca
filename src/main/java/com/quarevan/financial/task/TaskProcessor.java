/*
 * Runs as a single shared instance that wraps SDK requests such as activation, feedback, log
 * uploads and loading-view toggles into Task objects and queues each on one dispatch thread. The
 * constructor makes this instance the master of two task managers and of that thread, and they
 * report back to it. Responses reach onTaskFinished, which passes them on only when nothing is
 * busy or when a response has failed. A failure also aborts the dispatch thread and cancels both
 * managers.
 */
package com.quarevan.financial.task;

import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.task.protocol.NewActivationJsonTask;
import com.quarevan.financial.task.protocol.SendFeedBackJsonTask;
import com.quarevan.financial.task.protocol.UploadUserActionTask;
import com.quarevan.financial.util.ErrorHandler;

import java.io.File;
import java.util.ArrayList;

public final class TaskProcessor implements ITaskManagerMaster {

	/**
	 * Created when the class loads, so getInstance needs no locking and never returns null.
	 */
	private static TaskProcessor instance = new TaskProcessor();

	private ArrayList<TaskFactoryDelegate> delegates = new ArrayList<TaskProcessor.TaskFactoryDelegate>();
	private ArrayList<TaskFactoryDelegate> extraDelegates = new ArrayList<TaskProcessor.TaskFactoryDelegate>();
	private ITaskManagerMaster master;

	private TaskManager userTaskManager = new TaskManager();
	private TaskManager systemTaskManager = new TaskManager();

	private DispatchTaskThread dispatchThread = new DispatchTaskThread();

	private TaskProcessor() {
		super();
		userTaskManager.setMaster(this);
		systemTaskManager.setMaster(this);
		dispatchThread.setMaster(this);
	}

	public static TaskProcessor getInstance() {
		return instance;
	}

	public void handleTaskCompletion(Task task) {
		// A null or failed response does nothing here; only a success wakes the dispatch thread.
		if (task.getResponse() == null || !task.getResponse().isSucceed()) {
			return;
		}
		dispatchThread.wakeUp();
	}

	
	public void postTask(Task task) {
		dispatchThread.addTask(task);
	}

	protected void addUserState(TaskState state) {
		userTaskManager.addTask(state);
	}

	protected void addSystemState(TaskState state) {
		systemTaskManager.addTask(state);
	}

	@Override
	public void onMessage(String message) {
		if (master != null) {
			this.master.onMessage(message);
		}
	}

	@Override
	public void onTaskFinished(Response response) {
		// A success that arrives while still busy is ignored. The master is told once and then
		// cleared, so later responses skip it.
		if (!isBusy() || !response.isSucceed()) {
			Frame.log("TaskProcessor finish", "res.isSucceed()="
					+ response.isSucceed());
			if (!response.isSucceed()) {
				reset();
			}
			if (master != null) {
				master.onTaskFinished(response);
				master = null;
			}
			dispatchResponseToDelegates(response);
			onCleared();
		}
	}

	private void onCleared() {

	}

	public boolean isBusy() {
		// The system task manager is not checked, so its states alone never make this busy.
		return userTaskManager.isRunning() || dispatchThread.isDispatching();
	}

	public void reset() {
		onCleared();
		dispatchThread.abort();
		userTaskManager.cancelAll();
		systemTaskManager.cancelAll();
		
	}

	private static void notifyDelegates(ArrayList<TaskFactoryDelegate> listeners, Response response) {
		for (TaskFactoryDelegate listener : listeners) {
			// A listener that throws is logged and skipped so the others still receive the
			// response.
			try {
				listener.onResponse(response);
			} catch (Exception e) {
				ErrorHandler.logError("TaskFactory callback failed!", e);
			}
		}
	}

	private void dispatchResponseToDelegates(Response response) {
		synchronized (this) {
			notifyDelegates(delegates, response);
			notifyDelegates(extraDelegates, response);
			// Only the first list is emptied after each response; extraDelegates stay registered
			// for later ones.
			delegates.clear();
		}
	}
	
	public void requestActivation(ITaskCallback callback) {
		NewActivationJsonTask task = new NewActivationJsonTask();
		task.setCallback(callback);
		postTask(task);
	}

	public void showLoading(ITaskCallback callback){
		// The anonymous task only flips the loading view and reports success by returning true.
		Task task = new Task() {
			@Override
			protected boolean process() {
				Frame.getLoadingView().setLoading(true);
				return true;
			}
		};
		task.setCallback(callback);

        postTask(task);
	}

	public void hideLoading(ITaskCallback callback){
		Task task = new Task() {
			@Override
			protected boolean process() {
				Frame.getLoadingView().setLoading(false);
				return true;
			}
		};
		task.setCallback(callback);
        postTask(task);
	}
	
	public void uploadErrorLog(File log) {
		UploadErrorLogTask task = new UploadErrorLogTask(log);
		postTask(task);
	}
	
	/**
	 * 意见反馈
	 */
	public void sendFeedback(String suggestion,
			int feedbackType,String contact,int platform,
			ITaskCallback callback) {
		Task task = new SendFeedBackJsonTask(suggestion,
				feedbackType, contact, platform);
		task.setCallback(callback);
		postTask(task);
	}
	
	public void uploadUserLog() {
		SDKLog.c("test","create upload user log task");
		UploadUserActionTask task = new UploadUserActionTask();
		postTask(task);
	}

	public static interface TaskFactoryDelegate {
		void onResponse(Response response);
	}
}
