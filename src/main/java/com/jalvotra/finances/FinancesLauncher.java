/*
 * Builds a UITaskManager whose tasks are chosen by bits in a tag, and performs one-time device
 * activation. Launch returns null for a null activity, and the caller must call start on the
 * manager it returns. Activation is skipped once activate_time holds a positive value, and that
 * value is written only after a successful response.
 */
package com.jalvotra.finances;

import android.app.Activity;

import com.jalvotra.util.UITaskManager;
import com.jalvotra.util.UtlPreferences;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;

public class FinancesLauncher {
	public static final int LAUNCH_ACTIVATE = 1;

	public static UITaskManager Launch(final Activity activity, int nTag) {
		UITaskManager launcher = null;

		if (activity == null) {
			return null;
		} else {
			launcher = new UITaskManager();
		}

		// This is a bitmask test, so a tag of 1 or any odd value adds the activation task, and a
		// tag of 0 returns an empty manager.
		if ((nTag & LAUNCH_ACTIVATE) != 0) {
			launcher.addTask(new Task(true) {
				@Override
				protected boolean doAction() {
					activate(activity);
					return true;
				}
			});
		}

		return launcher;
	}

	public static void activate(final Activity activity) {
		long activateTime = UtlPreferences.ReadPreference(activity, "activate_time", 0L);
		if (activateTime <= 0) {
			TaskProcessor tp = TaskProcessor.getInstance();
			tp.createActivateTask(new ITaskCallback() {
				@Override
				public void onStart(Task task) {
				}

				@Override
				public boolean onFinish(Task task, Response response) {
					boolean bsuccess = false;
					if (response != null && response.isSucceed()) {
						// The time is stored in seconds, so any success leaves a positive value
						// that blocks later activation requests.
						UtlPreferences.WritePreference(activity, "activate_time", System.currentTimeMillis() / 1000);
						bsuccess = true;
					}
					return bsuccess;
				}
			});
		}
	}
}
