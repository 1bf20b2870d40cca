/*
 * Builds the launch-time work list for an activity from a bit mask of TASK_ flags. Every selected
 * flag except the password check also needs its WcbSwitch toggle. Activation, log upload,
 * push-token upload and the password check become Tasks on the returned UITaskManager, while the
 * auto update starts immediately instead of being queued. Results go to local state: the
 * activation time to preferences and the password status to UserProfile key 30.
 */
package com.quarevan.financial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.quarevan.financial.push.PushPlatformInfoManager;
import com.quarevan.financial.task.ITaskCallback;
import com.quarevan.financial.task.Response;
import com.quarevan.financial.task.Task;
import com.quarevan.financial.task.TaskProcessor;
import com.quarevan.financial.task.protocol.UploadPushTask;
import com.quarevan.financial.update.UpdateManager;
import com.quarevan.financial.util.UITaskManager;
import com.quarevan.financial.util.UtlPreferences;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

public class MyLauncherTask {
    /**
     * Each flag is a distinct bit so callers can OR them; for example, TASK_ACTIVATE | TASK_PUSH
     * is 17 and selects only those two.
     */
    public static final int TASK_ACTIVATE = 1;
    public static final int TASK_AUTO_UPDATE = 1 << 1;
    public static final int TASK_LOG = 1 << 3;
    public static final int TASK_PUSH = 1 << 4;
    public static final int TASK_CHECK_PWD = 1 << 5;

    public static UITaskManager buildLauncherTasks(final Activity activity, int flags) {
        UITaskManager launcher = new UITaskManager();
        // With no activity, an empty manager is returned and nothing is started, not even the
        // update check.
        if (activity == null) {
            return launcher;
        }
        if ((flags & TASK_ACTIVATE) != 0 && WcbSwitch.isActivateEnabled()) {// activate launch
            Task task = new Task(true) {
                @Override
                protected boolean process() {
                    activateIfNeeded(activity);
                    return true;
                }
            };
            launcher.addTask(task);
        }
        if ((flags & TASK_AUTO_UPDATE) != 0 && WcbSwitch.isAutoUpdateEnabled()) {// auto update
            // Runs now, while the list is being built, so it is not one of the returned manager's
            // tasks.
            UpdateManager.checkUpdate(activity,false,null);
        }
        if ((flags & TASK_LOG) != 0 && WcbSwitch.isUploadEnabled()) {// upload logs
            Task task = new Task(true) {
                @Override
                protected boolean process() {
                    TaskProcessor.getInstance().uploadUserLog();
                    return true;
                }
            };
            launcher.addTask(task);
        }
        if ((flags & TASK_PUSH) != 0 && WcbSwitch.isUploadEnabled()) {// upload push token
            Task task = new Task(true) {
                @Override
                protected boolean process() {
                    // Key 20 is read but not incremented here; the upload is posted only while it
                    // is below 2 and the push platform has a device id.
                    int times = UserProfile.getInt(20, 0);
                    if (times < 2 && !TextUtils.isEmpty(PushPlatformInfoManager.getDeviceId())) {
                        TaskProcessor.getInstance().postTask(new UploadPushTask());
                    }
                    return true;
                }
            };
            launcher.addTask(task);
        }
        // This is the only flag with no switch check, so it runs whenever it is requested.
        if ((flags & TASK_CHECK_PWD) != 0) {// check password
            Task requestPasswordStateTask = new Task() {
                @Override
                protected boolean process() {
                    requestPasswordState();
                    return true;
                }
            };
            launcher.addTask(requestPasswordStateTask);
        }
        return launcher;
    }

    public static void activateIfNeeded(final Context context) {
        long activateTime = UtlPreferences.getLongPreference(context, "activate_time", 0L);
        // Zero or negative means never activated; once a successful response stores the time,
        // later launches skip the request.
        if (activateTime <= 0) {
            TaskProcessor.getInstance().requestActivation(new ITaskCallback() {
                @Override
                public void onTaskStart(Task task) {
                }

                @Override
                public boolean onTaskComplete(Task task, Response response) {
                    // A null or failed response leaves activate_time at 0, so the next launch asks
                    // again.
                    boolean success = false;
                    if (response != null && response.isSucceed()) {
                        // Stored in whole seconds, so 5999 ms becomes 5.
                        UtlPreferences.putLongPreference(context, "activate_time", System.currentTimeMillis() / 1000);
                        success = true;
                    }
                    return success;
                }
            });
        }
    }

    /**
     * 请求密码状态，获取密码是否为空
     */
    public static void requestPasswordState() {
        // The request body is null; the server's answer code decides the value under key 30.
        SDKGlobalConfig.getRemoteService().queryPasswordStatus((PasswordRequest)null,new ResponseHandle() {
            public void handleResponse(IMobileResponse response) {
                // Code "0" in any letter case stores 0 under key 30; any other code stores 1.
                if("0".equalsIgnoreCase(response.code)) {
                    UserProfile.putInt(30,0);
                } else {
                    UserProfile.putInt(30,1);
                }
            }

            @Override
            public void onResult(Object result) {
                // Expects the service to hand an IMobileResponse to onResult; the cast routes it
                // to handleResponse.
                handleResponse((IMobileResponse) result);
            }

            @Override
            public void onError(ResultError errorMsg, Throwable throwable) {
                logException(errorMsg,throwable);
            }
        });
    }
}
