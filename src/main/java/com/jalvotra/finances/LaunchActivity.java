/*
 * Splash screen that starts analytics and activation and records an optional launch code. It then
 * either dispatches a push URL or prepares the web content before opening the SDK's recommend
 * page. The non-push path is a chain of tasks: copy the HTML, ask the server for the web bundle
 * version, then download and unzip, prompt, or go straight on. Each branch of that chain ends in
 * goToFinanceList, which starts the SDK activity and finishes this one. A handler and a timer
 * thread animate a percentage bar while a download runs.
 */
package com.jalvotra.finances;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.iframe.BaseActivity;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.financessdk.util.Util;
import com.jalvotra.widget.CustomDialog;
import com.jalvotra.push.PushManager;
import com.jalvotra.util.UITaskManager;
import com.quavovia.FlurryStatistic;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.MainTaskProcessor;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.util.DownloadManager;
import com.quavovia.util.FileUtil;
import com.quavovia.util.Helper;
import com.quavovia.util.ZipWrapper;
import com.quarevan.financial.R;

import java.io.File;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    public static final String EXTRA_PUSH = "extra.push";
    private FlurryStatistic mFlurry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // mProgressBar must be assigned before any download message reaches setProgressValue,
        // which writes to it without a null check.
        mProgressBar = (ProgressBar) findViewById(R.id.pbProgressBar);
        UserActionLog.getInstance().onSave(5084);

        mFlurry = new FlurryStatistic(this);
        mFlurry.onStartSession();

        // Launch returns null only for a null activity, so utm is non-null here, and the activate
        // flag queues the one-time activation.
        UITaskManager utm = FinancesLauncher.Launch(this, FinancesLauncher.LAUNCH_ACTIVATE);
        utm.start();

        //读取启动链接中的 code 参数
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String code = uri.getQueryParameter("code");
            // An absent or empty code leaves Global.code unchanged, so a link ending in ?code=
            // keeps whatever value was already there.
            if (code != null && !"".equals(code)) {
                Global.code = code;
            }
        }
        // isDispatch stays false when the intent is not a push, when dispatch returns false, or
        // when it throws, and in each of those cases normal startup runs below.
        boolean isPush = getIntent().getBooleanExtra(EXTRA_PUSH, false);
        boolean isDispatch = false;
        if (isPush) {
            String url = getIntent().getStringExtra("extra.url");
            UrlDispatchEvent dispatch = new UrlDispatchEvent(LaunchActivity.this, url, false, 0);
            try {
                isDispatch = dispatch.dispatch();
            } catch (Exception e) {
                Frame.logFile(e);
            }
        }
        // This runs only when no push URL was handled: it starts push work, copies profile value 8
        // into the SDK's gesture flag (1 means open), and begins the web-content chain.
        if (!isDispatch) {
            PushManager.startWork(this);
            int gestureVerifyOpen = UserProfile.get(8, 0);
            FinanceSDK.setGesturesOpen(gestureVerifyOpen == 1);// 将是否打开手势密码保存在全局变量中，以便取用
            copyHtml();
        }
    }

    @Override
    public int getFragmentContainer() {
        return R.id.content;
    }

    public void copyHtml() {
        // The version check is started from this task's onFinish, so it runs only after
        // Util.moveHtmlToSd has returned.
        Task t = new Task() {
            @Override
            protected boolean doAction() {
                Util.moveHtmlToSd();
                return true;
            }
        };
        t.setCallback(new ITaskCallback() {
            @Override
            public void onStart(Task task) {
            }

            @Override
            public boolean onFinish(Task task, Response response) {
                Frame.log("copyHtml", "copy");
                checkWebVersion();
                return true;
            }
        });
        MainTaskProcessor.getInstance().addTask(t);
    }


    /**
     * A failed response or a parse error goes straight to the finance list. If the local version
     * is below reForceVersion, or equals it with a different reForceMd5, the download is forced.
     * If the local version is above reVersion, or equals it with a matching reMd5, it goes
     * straight on. Any other case asks the user, so local version 3 with forced version 2 and
     * suggested version 5 shows the dialog.
     */
    private void checkWebVersion() {
        MainTaskProcessor.getInstance().createCheckWebVersion(new ITaskCallback() {
            @Override
            public void onStart(Task task) {
            }

            @Override
            public boolean onFinish(Task task, Response response) {
                boolean success = false;
                if (response != null && response.isSucceed()) {
                    try {
                        JSONObject json = new JSONObject(response.getJsonContent());
                        final String forceUrl = json.optString("reForcePath");   //强制更新地址
                        final int forceVersion = json.optInt("reForceVersion");  //强制更新版本
                        final String forceMd5 = json.optString("reForceMd5");      //强制更新版本md5
                        DownloadManager.Version currentVersion = DownloadManager.getWebVersion();
                        // For example, with local 4 and forced 4 and the same MD5, neither test
                        // holds, so the code falls through to the suggested-version check.
                        if (currentVersion.version < forceVersion || (currentVersion.version == forceVersion && !forceMd5.equals(currentVersion.mMD5))) {
                            downloadWeb(forceUrl);
                            return success;
                        }
                        final String url = json.optString("rePath");             //建议更新地址
                        final int version = json.optInt("reVersion");            //建议更新版本
                        final String md5 = json.optString("reMd5");
                        // A local version equal to reVersion with a different MD5 fails this test,
                        // so the user is still asked to update.
                        if (currentVersion.version > version || (currentVersion.version == version && md5.equals(currentVersion.mMD5))) {
                            goToFinanceList();
                            return success;
                        }
                        //询问是否更新建议更新版本
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDownLoadWebDialog(url);
                            }
                        });
                    } catch (Exception e) {
                        Frame.logFile(e);
                        goToFinanceList();
                    }
                    // This is reached after the dialog is queued and also after a caught parse
                    // error, so success is true in both cases.
                    success = true;
                } else {
                    goToFinanceList();
                }
                return success;
            }
        });
    }

    /**
     * Each button dismisses the dialog. Later goes to the finance list, and Now downloads the
     * suggested bundle, and downloadWeb goes to the list itself once it finishes.
     */
    private void showDownLoadWebDialog(final String url) {
        final CustomDialog dialog = new CustomDialog(LaunchActivity.this);
        dialog.setCustomTitle(getString(R.string.noticeUpdate));
        dialog.setCustomContent(getString(R.string.noticeWebUpdate));
        dialog.setCustomCancel(getString(R.string.downLoadLater), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFinanceList();
                dialog.dismiss();
            }
        });
        dialog.setCustomSure(getString(R.string.downLoadNow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWeb(url);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The zip is saved under a fixed name in the web source directory. A null file hides the bar
     * and goes on. Otherwise the old unpacked folder is kept as a .bak while the new zip is
     * unpacked. A failure deletes the partial folder and restores the backup. In every outcome the
     * bar jumps to 100% and the finance list opens.
     */
    private void downloadWeb(String url) {
        // mHandler was created on the main thread along with the activity, so this message is
        // handled there even when downloadWeb is called from a task callback.
        mHandler.sendEmptyMessage(SHOW_PROGRESS_BAR);
        DownloadManager.downloadURLFile(this, url, Helper.getWebSrc() + "/lanrovanFinancial.bundle.zip", new DownloadManager.OnDownloadMgrListener() {
            @Override
            public void onFinish(File downloadedFile) {
                if (downloadedFile == null) {
                    mHandler.sendEmptyMessage(DISMISS_PROGRESS_BAR);
                    goToFinanceList();
                } else {
                    // 备份解压目录
                    File file = new File(Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR);
                    // Any earlier .bak is deleted first so that the rename into that name has a
                    // free target.
                    File backup = new File(file.getPath() + ".bak");
                    FileUtil.deleteFileDir(backup);
                    file.renameTo(backup);
                    // 解压更新包
                    try {
                        ZipWrapper.upZipFile(downloadedFile, Helper.getWebSrc());
                        // The backup is removed only after the unzip succeeds.
                        FileUtil.deleteFileDir(backup);
                    } catch (Exception e) {
                        Frame.logFile(e);
                        Frame.log("h5", "unZipFile Failed");
                        FileUtil.deleteFileDir(file);
                        // The backup is renamed back only after the partly unpacked folder has
                        // been deleted.
                        backup.renameTo(file);
                    }
                    mHandler.sendEmptyMessage(DISMISS_PROGRESS_BAR);
                    goToFinanceList();
                }
            }
        });
    }


    /**
     * Calling finish removes the splash, so going back from the finance screens does not return
     * here.
     */
    public void goToFinanceList() {
        FinanceSDK.goToRecommend(LaunchActivity.this, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        finish();
    }

    private static final int SHOW_PROGRESS_BAR = 0;
    private static final int DISMISS_PROGRESS_BAR = 1;
    private ProgressBar mProgressBar;
    /**
     * This is the step added on each one-second tick, so the bar reaches 90 after about nine
     * ticks.
     */
    private int PER_TIME = 10;
    /**
     * The field is volatile because the timer thread reads it while the main thread writes it.
     */
    private volatile int mProgressValue = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Any message code other than these two is ignored.
            switch (msg.what) {
                case SHOW_PROGRESS_BAR:
                    showHorizontalProgress();
                    break;
                case DISMISS_PROGRESS_BAR:
                    dismissHorizontalProgress();
                    break;
            }
        }
    };

    /**
     * Each second the timer thread posts a step of PER_TIME to the main thread, giving 0, 10, 20
     * and so on up to 90, where it holds until the bar is dismissed. The check inside the posted
     * runnable stops queued posts from pushing the value past 90.
     */
    private void showHorizontalProgress() {
        findViewById(R.id.llProgress).setVisibility(View.VISIBLE);
        mProgressValue = 0;
        setProgressValue(mProgressValue);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mProgressValue < 90) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressValue < 90) {
                                mProgressValue += PER_TIME;
                                setProgressValue(mProgressValue);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void dismissHorizontalProgress() {
        // Setting the value to 100 also ends the timer thread's loop, because its loop condition
        // requires a value below 90.
        mProgressValue = 100;
        setProgressValue(mProgressValue);
    }

    private void setProgressValue(int progress) {
        // Values above 100 are ignored; otherwise the bar and its label are updated together, for
        // example to 40 and "40%".
        if (progress <= 100) {
            mProgressBar.setProgress(progress);
            TextView tvProgressValue = (TextView) findViewById(R.id.tvProgressValue);
            tvProgressValue.setText(progress + "%");
        }
    }
}
