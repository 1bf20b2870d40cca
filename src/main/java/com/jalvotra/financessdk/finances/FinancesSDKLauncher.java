/*
 * Builds a UITaskManager holding startup jobs picked by a bit mask: sending the error log,
 * checking for a new version, downloading news, and uploading user actions, the user's auth info
 * and push registration. Each job is an anonymous Task whose doAction mostly starts further work
 * through the TaskProcessor singleton, and the caller must call start on the returned manager for
 * anything to run. The version check reads and writes a next-check time in preferences. From its
 * response callback it posts either the optional or the forced update dialog to the UI thread, and
 * both dialogs download the APK and hand the file to the installer.
 */
package com.jalvotra.financessdk.finances;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.util.UtlPreferences;
import com.jalvotra.widget.CustomDialog;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.ThirdData;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.task.protocol.UploadPushTask;
import com.quavovia.util.DownloadManager;
import com.quavovia.util.ErrorHandler;
import com.quavovia.util.Helper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinancesSDKLauncher {

    /**
     * Both update flags in the version json count as set only when they equal this string.
     */
    private static final String IS_MAJOR_UPDATE = "1";
    private static final String IS_FOCUS_UPDATE = "1";

    /**
     * Every bit is set, so each job below is added; callers may OR single flags instead, e.g. 0x10
     * | 0x02 adds only the error log and the update check.
     */
    public static final int LAUNCH_ALL = 0xFFFFFFFF;
    public static final int LAUNCH_SEND_ERROR_LOG = 0x00000010;
    public static final int LAUNCH_CHECK_UPDATE = 0x00000002;
    public static final int LAUNCH_DOWN_LOAD_NEWS = 0x00000004;
    public static final int LAUNCH_UPLOAD_USER_ACTION = 0x00000020;
    public static final int LAUNCH_UPLOAD_TOKEN = 0x00000040;
    public static final int LAUNCH_UPLOAD_PUSH = 0x00000080;


    /**
     * Returns null for a null activity; otherwise returns a new manager with one task per set
     * flag, added in the order of the checks below.
     */
    public static UITaskManager Launch(final Activity activity, final int nTag) {
        UITaskManager launcher = null;

        if (activity == null) {
            return null;
        }

        launcher = new UITaskManager();

        //error log
        if ((nTag & LAUNCH_SEND_ERROR_LOG) != 0) {
            launcher.addTask(new Task(true) {
                @Override
                protected boolean doAction() {
                    ErrorHandler.sendErrorLog();
                    return true;
                }
            });
        }

        //check update
        if ((nTag & LAUNCH_CHECK_UPDATE) != 0) {
            launcher.addTask(new Task(true) {
                @Override
                protected boolean doAction() {
                    // The stored value is a Unix time in seconds at which the next check is due;
                    // the default 0 makes the first launch always check.
                    final long lastTime = UtlPreferences.ReadPreference(activity, "check_update_time", 0L);
                    final long current = System.currentTimeMillis() / 1000;
                    if (current >= lastTime) {//超过一定天数进行检测更新
                        TaskProcessor.getInstance().createCheckVersionJsonTask(new ITaskCallback() {
                            @Override
                            public void onStart(Task task) {

                            }

                            @Override
                            public boolean onFinish(Task task, Response res) {
                                if (res != null && res.isSucceed()) {
                                    try {
                                        String sJsonContent = res.getJsonContent();
                                        if (TextUtils.isEmpty(sJsonContent)) {
                                            return true;
                                        }
                                        JSONObject json = new JSONObject(sJsonContent);
                                        JSONArray array = json.optJSONArray("vers");
                                        if (array == null || array.length() == 0) {
                                            return true;
                                        }
                                        // Pushes the next check seven days ahead (604800 seconds).
                                        // It is written only once a non-empty vers array arrives,
                                        // so an empty or failed reply lets the next launch check
                                        // again.
                                        UtlPreferences.WritePreference(activity, "check_update_time", current + 60 * 60 * 24 * 7);
                                        // Only the first entry of vers is read.
                                        json = array.getJSONObject(0);
                                        final String desc = json.optString("description");
                                        final String url = json.optString("url");
                                        final String version = json.optString("ver");
                                        final String majorUpdate = json.optString("majorUpdate");
                                        final String focusUpdate = json.optString("focusUpdate");
                                        // A forced update wins over an optional one; with neither
                                        // flag set, no dialog is shown.
                                        if (IS_FOCUS_UPDATE.equals(focusUpdate)) {//强制更新
                                            // Dialogs must be created on the UI thread, so the
                                            // work is posted there from the callback.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showMustUpdateDialog(desc, url, version, activity);
                                                }
                                            });
                                        } else {
                                            if (IS_MAJOR_UPDATE.equals(majorUpdate)) {//更新
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showUpdateDialog(desc, url, version, activity);
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Frame.log("Launch", e.getMessage());
                                        Frame.logFile(e);
                                    }

                                    // Any succeeded response reports true, even when parsing
                                    // threw; false is returned only for a missing or failed
                                    // response.
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                    // The task itself succeeds whether or not a check was due.
                    return true;
                }
            });
        }

        //Download news
        if ((nTag & LAUNCH_DOWN_LOAD_NEWS) != 0) {
            launcher.addTask(new Task(true) {
                @Override
                protected boolean doAction() {
                    downloadNews();
                    return true;
                }
            });
        }

        //upload user action
        if ((nTag & LAUNCH_UPLOAD_USER_ACTION) != 0) {
            launcher.addTask(new Task(true) {
                @Override
                protected boolean doAction() {
                    // This only starts the upload task; the job reports success whatever the
                    // upload's outcome.
                    TaskProcessor.getInstance().createUploadUserActionTask();
                    return true;
                }
            });
        }

        //upload  user token
        if ((nTag & LAUNCH_UPLOAD_TOKEN) != 0) {
            launcher.addTask(new Task(true) {
                @Override
                protected boolean doAction() {
                    boolean result = true;
                    ThirdData thirdData = ThirdData.initBySourceSystem(101);
                    // The task reports false, with no upload, when the stored third-party state
                    // for source 101 is 0 and profile field 17 equals 1. In every other case it
                    // sends the name, phone, card and email fields.
                    if (thirdData.getUpdateState() == 0 && UserProfile.get(17, 0) == 1) {
                        result = false;
                    } else {
                        String username = UserProfile.get(13);
                        String phone = UserProfile.get(15);
                        String card = UserProfile.get(14);
                        String email = UserProfile.get(16);
                        TaskProcessor.getInstance().createAuthPersonInfoTask(username, phone, card, email, 1 ,null);
                    }
                    return result;
                }
            });
        }

        //upload getui
        if ((nTag & LAUNCH_UPLOAD_PUSH) != 0) {
            launcher.addTask(new Task(true) {
                @Override
                protected boolean doAction() {
                    // The upload is queued while profile field 20 is below 2.
                    if (UserProfile.get(20, 0) < 2) {    //没有上传成功
                        TaskProcessor.getInstance().addTask(new UploadPushTask());
                    }
                    return true;
                }
            });
        }

        return launcher;
    }

    /**
     * show update dialog
     */
    public static void showUpdateDialog(String content, final String url, final String version, final Activity ctx) {
        // Once the download finishes, the file goes straight to the installer.
        final DownloadManager.OnDownloadMgrListener listener = new DownloadManager.OnDownloadMgrListener() {
            @Override
            public void onFinish(File f) {
                Helper.installAPKFile(f, ctx);
            }
        };
        final CustomDialog dialog = new CustomDialog(ctx);
        dialog.setCustomTitle(ctx.getString(R.string.txtUpdate));
        dialog.setCustomContent(content);
        dialog.setCustomCancel(ctx.getString(R.string.txtCancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCustomSure(ctx.getString(R.string.txtUpdateNow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionLog.getInstance().onSave(5087, UserProfile.get(4));
                // The target file is the web source dir plus /finances, the version and .apk, e.g.
                // version 3.2 gives <webSrc>/finances3.2.apk.
                DownloadManager.downloadURLFile(ctx, url, Helper.getWebSrc() + "/finances" + version + ".apk", listener);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Forced variant: it does the same download as showUpdateDialog but has no cancel button.
     */
    public static void showMustUpdateDialog(String content, final String url, final String version, final Activity ctx) {
        final DownloadManager.OnDownloadMgrListener listener = new DownloadManager.OnDownloadMgrListener() {
            @Override
            public void onFinish(File f) {
                Helper.installAPKFile(f, ctx);
            }
        };
        final CustomDialog dialog = new CustomDialog(ctx);
        dialog.setCustomTitle(ctx.getString(R.string.txtUpdate));
        dialog.setCustomContent(content);
        dialog.setCustomSure(ctx.getString(R.string.txtUpdateNow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionLog.getInstance().onSave(5087, UserProfile.get(4));
                DownloadManager.downloadURLFile(ctx, url, Helper.getWebSrc() + "/finances" + version + ".apk", listener);
                dialog.dismiss();
            }
        });
        // Back and outside touches cannot dismiss it, so the only way out is to start the
        // download.
        dialog.setCancelable(false);
        dialog.show();
    }

    //download news
    public static void downloadNews() {
        // The callback only reports whether the response succeeded; the result is not otherwise
        // used here.
        TaskProcessor.getInstance().createDownloadNesTask(new ITaskCallback() {
            @Override
            public void onStart(Task task) {

            }

            @Override
            public boolean onFinish(Task task, Response res) {
                return res != null && res.isSucceed();
            }
        });
    }

}
