/*
 * Acts as the single app-wide entry point that turns requests into tasks and reports when all work
 * has ended. Each create method builds one task, attaches the caller's callback and hands it to
 * the dispatch thread; steps go to one of two TaskManager pools, one for network steps and one for
 * parsing. All three components report back to this object as their master. finish then forwards
 * the outcome once, first to the current master and then to the registered delegates. It does so
 * only when none of the components is still running or a step failed, and on failure everything is
 * aborted first.
 */
package com.quavovia.task;

import com.quavovia.Frame;
import com.quavovia.task.protocol.AccBindPhoneTask;
import com.quavovia.task.protocol.ActivationJsonTask;
import com.quavovia.task.protocol.BindAuthInfoTask;
import com.quavovia.task.protocol.ChangePwdTask;
import com.quavovia.task.protocol.CheckAccountPhone;
import com.quavovia.task.protocol.CheckBindAuthInfoTask;
import com.quavovia.task.protocol.CheckHasPwdTask;
import com.quavovia.task.protocol.CheckNewVersionTask;
import com.quavovia.task.protocol.CheckPassword;
import com.quavovia.task.protocol.CheckPhoneTask;
import com.quavovia.task.protocol.CheckVersionJsonTask;
import com.quavovia.task.protocol.CheckWebVersion;
import com.quavovia.task.protocol.DownLoadNewsJsonTask;
import com.quavovia.task.protocol.FindPasswordTask;
import com.quavovia.task.protocol.PhoneRegisTask;
import com.quavovia.task.protocol.SendFeedBackJsonTask;
import com.quavovia.task.protocol.SendVerifyTask;
import com.quavovia.task.protocol.ShareTask;
import com.quavovia.task.protocol.UploadUserActionTask;
import com.quavovia.task.protocol.LanrovanLoginHttpTask;
import com.quavovia.util.ErrorHandler;

import java.io.File;
import java.util.ArrayList;

public final class TaskProcessor implements ITaskManagerMaster {

	/**
	 * Receives the final Response of a run; notifyFinish decides which registered instances are
	 * kept.
	 */
	public static interface TaskFactoryDelegate {
		public void onFinish(Response res);
	}

	/**
	 * Created eagerly when the class loads, so the pools and the dispatch thread exist before the
	 * first request.
	 */
	private static TaskProcessor mTaskFactory = new TaskProcessor();

	private DispatchTaskThread mDispatchTask;
	private TaskManager mHttpTaskPool;
	private TaskManager mParseTaskPool;
	private ITaskManagerMaster mTaskMgrMaster;
	/**
	 * One-shot delegates: each is called on the next finish and then dropped.
	 */
	private ArrayList<TaskFactoryDelegate> mDelegates = new ArrayList<TaskFactoryDelegate>();
	/**
	 * Delegates called on every finish and never removed.
	 */
	private ArrayList<TaskFactoryDelegate> mGlobalDelegate = new ArrayList<TaskFactoryDelegate>();

	public static TaskProcessor getInstance() {
		return mTaskFactory;
	}

	private TaskProcessor() {
		mHttpTaskPool = new TaskManager();
		mParseTaskPool = new TaskManager();
		mDispatchTask = new DispatchTaskThread();

		mHttpTaskPool.setTaskMaster(this);
		mParseTaskPool.setTaskMaster(this);
		// Registering this object on all three components routes their progress and finish reports
		// back through notifyDoing and finish.
		mDispatchTask.setTaskMaster(this);
	}

	public void onTaskFinish(Task task) {
		// Only a successful result wakes the dispatcher; a failed result reaches finish through
		// the pool, which aborts everything.
		if (task.getResult() != null && task.getResult().isSucceed()) {
			mDispatchTask.notifyDispatch();
		}
	}

	public void addTask(Task task) {
		mDispatchTask.execute(task);
	}

	protected void arrangeInNetQueue(TaskState next) {
		mHttpTaskPool.execute(next);
	}

	protected void arrangeInParseQueue(TaskState next) {
		mParseTaskPool.execute(next);
	}

	@Override
	public void notifyDoing(String strNotify) {
		if (mTaskMgrMaster != null) {
			mTaskMgrMaster.notifyDoing(strNotify);
		}
	}

	@Override
	public void finish(Response res) {
		// Each pool and the dispatch thread call this as they end; a successful report is ignored
		// while another component still runs, so the outcome is published after the last one ends,
		// or at once on failure.
		if (!isRunning() || !res.isSucceed()) {
			Frame.log("TaskProcessor finish", "res.isSucceed()=" + res.isSucceed());
			if (!res.isSucceed()) {
				abort();
			}

			// The master is read and cleared under the lock, so a run's master hears the outcome
			// at most once even when two components report at the same time; setTaskMgrMaster must
			// be called again for the next run.
			ITaskManagerMaster master;
			synchronized (this) {
				master = mTaskMgrMaster;
				mTaskMgrMaster = null;
			}
			if (master != null) {
				master.finish(res);
			}

			notifyFinish(res);
			cleanUp();
		}
	}

	private void cleanUp() {

	}

	public boolean isRunning() {
		// True while any of the three components is marked running.
		return mHttpTaskPool.isRunning() || mParseTaskPool.isRunning() || mDispatchTask.isRunning();
	}

	public void abort() {
		cleanUp();
		// Stops the dispatcher and both pools; each pool aborts its steps and empties its executor
		// queue.
		mDispatchTask.abort();
		mHttpTaskPool.abort();
		mParseTaskPool.abort();
	}

	public void setTaskMgrMaster(ITaskManagerMaster master) {
		mTaskMgrMaster = master;
	}

	/**
	 * Null callbacks are ignored; adding shares the lock with notifyFinish, so another thread
	 * cannot add a delegate in the middle of a batch.
	 */
	public void addDelegate(TaskFactoryDelegate callback, boolean isGlobal) {
		if (callback != null) {
			synchronized (this) {
				(isGlobal ? mGlobalDelegate : mDelegates).add(callback);
			}
		}
	}

	public void addDelegate(TaskFactoryDelegate callback) {
		if (callback != null) {
			addDelegate(callback, false);
		}
	}

	/**
	 * Each callback runs in its own try block, so an exception is logged and the remaining
	 * callbacks still run.
	 */
	private static void notifyDelegates(final ArrayList<TaskFactoryDelegate> delegates, Response res) {
		for (final TaskFactoryDelegate cb : delegates) {
			try {
				cb.onFinish(res);
			} catch (Exception e) {
				ErrorHandler.printLog("TaskFactory callback failed!", e);
			}
		}
	}

	private void notifyFinish(Response result) {
		synchronized (this) {
			// Copies are iterated, so a callback that registers a new delegate on this same
			// thread, which the reentrant lock allows, does not disturb the loop; a one-shot
			// delegate added that way waits for the next finish.
			final ArrayList<TaskFactoryDelegate> batch = new ArrayList<TaskFactoryDelegate>(mDelegates);
			mDelegates.clear();
			notifyDelegates(batch, result);
			notifyDelegates(new ArrayList<TaskFactoryDelegate>(mGlobalDelegate), result);
		}
	}

	/**
	 * Each create method below follows the same pattern: build the task, attach the callback, then
	 * queue it with addTask.
	 */
	public void createUploadFeedbackTask(String feedback, int fType, String contact, int cType, ITaskCallback callback) {
		Task sendTask = new SendFeedBackJsonTask(feedback, fType, contact, cType);
		sendTask.setCallback(callback);
		addTask(sendTask);
	}

	public void createLanrovanLoginTask(LanrovanLoginHttpTask.LanrovanReqData account, ITaskCallback callback) {
		Task t = new LanrovanLoginHttpTask(account);
		t.setCallback(callback);
		addTask(t);
	}

	public void createThirdLoginTask(LanrovanLoginHttpTask.ThirdReqData account, ITaskCallback callback) {
		Task t = new LanrovanLoginHttpTask(account);
		t.setCallback(callback);
		addTask(t);
	}

	public void createCheckUpdateTask(final ArrayList<CheckNewVersionTask.VersionItem> itemList,
			final ITaskCallback callback) {
		// The version list is wrapped in a VersionInfo because that is the form the task takes.
		CheckNewVersionTask.VersionInfo versionInfo = new CheckNewVersionTask.VersionInfo();
		versionInfo.setVersionList(itemList);

		Task t = new CheckNewVersionTask(versionInfo);
		t.setCallback(callback);
		addTask(t);
	}

	public void createActivateTask(ITaskCallback callback) {
		Task t = new ActivationJsonTask();
		t.setCallback(callback);
		addTask(t);
	}

	public void createDownloadNesTask(ITaskCallback callback) {
		Task t = new DownLoadNewsJsonTask();
		t.setCallback(callback);
		addTask(t);
	}

	/**
	 * Builds the same kind of task as createDownloadNesTask.
	 */
	public void createNewDownloadNewsTask(ITaskCallback mCallback) {
		Task t = new DownLoadNewsJsonTask();
		t.setCallback(mCallback);
		addTask(t);
	}

	public void createCheckVersionJsonTask(ITaskCallback callback) {
		Task t = new CheckVersionJsonTask();
		t.setCallback(callback);
		addTask(t);
	}

	public void createCheckPhone(String phone, ITaskCallback callback) {
		Task t = new CheckPhoneTask(phone);
		t.setCallback(callback);
		addTask(t);

	}

	public void createSendVerify(String phone, ITaskCallback callback) {
		Task t = new SendVerifyTask(phone);
		t.setCallback(callback);
		addTask(t);
	}

	public void createAuthPersonInfoTask(String name, String code, String idNo, String email, int idState,
			ITaskCallback callback) {
		Task t = new BindAuthInfoTask(name, code, idNo, email, idState);
		t.setCallback(callback);
		addTask(t);
	}

	public void createPhoneRegistTask(String phone, String verifyCode, String newPwd, ITaskCallback callback) {
		Task t = new PhoneRegisTask(phone, verifyCode, newPwd);
		t.setCallback(callback);
		addTask(t);
	}

	public void createFindPasswordTask(String phone, String verifyCode, String newPwd, ITaskCallback callback) {
		Task t = new FindPasswordTask(phone, verifyCode, newPwd);
		t.setCallback(callback);
		addTask(t);
	}

	public void createCheckAccountPhoneTask(String phone, ITaskCallback callback) {
		Task t = new CheckAccountPhone(phone);
		t.setCallback(callback);
		addTask(t);
	}

	public void createAccBindPhoneTask(String phone, String vCode, ITaskCallback callback) {
		Task t = new AccBindPhoneTask(phone, vCode);
		t.setCallback(callback);
		addTask(t);
	}

	public void createAccBindPhoneTask(String phone, String vCode, String pwd, ITaskCallback callback) {
		Task t = new AccBindPhoneTask(phone, vCode, pwd);
		t.setCallback(callback);
		addTask(t);
	}

	public void createResetTask(ITaskCallback callback) {
		// An inline task whose only action resets the frame and always reports success.
		Task t = new Task() {
			@Override
			protected boolean doAction() {
				Frame.getInstance().reset(true);

				return true;
			}
		};
		t.setCallback(callback);
		addTask(t);
	}

	public void createChangePwdTask(String oldPwd, String newPwd, ITaskCallback callback) {
		Task t = new ChangePwdTask(oldPwd, newPwd);
		t.setCallback(callback);
		addTask(t);
	}

	public void createCheckBindAuthInfoTask(ITaskCallback callback) {
		Task t = new CheckBindAuthInfoTask();
		t.setCallback(callback);
		addTask(t);
	}

	public void createCheckHasPwdTask(ITaskCallback callback) {
		Task t = new CheckHasPwdTask();
		t.setCallback(callback);
		addTask(t);
	}

	public void createCheckWebVersion(ITaskCallback callback) {
		Task t = new CheckWebVersion();
		t.setCallback(callback);
		addTask(t);
	}

	/**
	 * No callback is set; the task is queued without one.
	 */
	public void createUploadErrorLog(File file) {
		Task t = new UploadErrorLogTask(file);
		addTask(t);
	}

	public void createUploadUserActionTask() {
		Task t = new UploadUserActionTask();
		addTask(t);
	}

	public void createCheckPasswordTask(ITaskCallback callback) {
		Task t = new CheckPassword();
		t.setCallback(callback);
		addTask(t);
	}

	public void createShareTask(ITaskCallback callback) {
		Task t = new ShareTask();
		t.setCallback(callback);
		addTask(t);
	}
}
