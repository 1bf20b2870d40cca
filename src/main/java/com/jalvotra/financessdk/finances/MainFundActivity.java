/*
 * Hosts the fund section. On creation it initialises the SDK and session logging. With
 * Global.sPlatform 0 it shows the home fragment at once. On any other platform it first copies
 * bundled HTML in a background task, then asks the server for the H5 package version, and may
 * download and unpack a new package before showing the UI. Every path through the version check
 * ends in launchUi, which moves to the UI thread and builds MainFundFragment. Global.mIsBack and
 * the static mIsFirst together decide whether onResume asks the host for the gesture password.
 */
package com.jalvotra.financessdk.finances;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.jalvotra.financessdk.iframe.BaseWebFragment;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.financessdk.util.ScreenObserver;
import com.jalvotra.financessdk.util.Util;
import com.jalvotra.widget.CustomDialog;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.quavovia.FlurryStatistic;
import com.quavovia.Frame;
import com.quavovia.PackageInfomation;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.MainTaskProcessor;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.DownloadManager;
import com.quavovia.util.FileUtil;
import com.quavovia.util.Helper;
import com.quavovia.util.ZipWrapper;
import com.seltadex.sdk.SeltadexSdkInitializer;

import java.io.File;

import org.json.JSONObject;

public class MainFundActivity extends BaseFundActivity {
	
	private FlurryStatistic mFlurry;
	private ScreenObserver mObserver;
	private LoadingDialog mProgressBarDialog;
	/**
	 * Time in whole seconds of the last back press that showed the exit prompt; it is 0 until
	 * then, so the first press always prompts.
	 */
	private long mClickExitTime;
	/**
	 * Static, so it is shared across instances; true means the next onResume is the first after
	 * creation and skips the gesture check, and onDestroy sets it back to true.
	 */
	public static boolean mIsFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SeltadexSdkInitializer.init(this);
		
		setContentView(R.layout.fund_activity_main); // the app's own activity_main shadows the SDK's layout of that name
		mDialog = new LoadingDialog(this);
		// A second dialog in progress-bar mode, shown only while an H5 package downloads; mDialog,
		// inherited, is the plain loading dialog.
		mProgressBarDialog = new LoadingDialog(this, LoadingDialog.PROGRESS_MODE.PROGRESS_BAR_MODE);

		// Flurry初始化
		UserActionLog.getInstance().onSave(5084);
		mFlurry = new FlurryStatistic(this);
		mFlurry.onStartSession();
		
		// 监听屏幕亮灭状态
		mObserver = new ScreenObserver(this);
		mObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
			
			@Override
			public void onScreenOn() {
				// Marks that the user may have been away, so the next onResume can ask for the
				// gesture password.
				Global.mIsBack = true;
			}
			
			@Override
			public void onScreenOff() {
			}
		});
		if(Global.sActionListener!=null){
        	Global.sActionListener.setBaseActivity(this);
        }
		// Platform 0 skips the HTML copy and the web version check entirely.
		if (Global.sPlatform == 0) {
			launchUi();
		} else {
			copyHtml();
		}
	}
	
	/**
	 * The version check is started only from the copy task's onFinish, so it always runs after
	 * Util.moveHtmlToSd has returned.
	 */
	public void copyHtml() {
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
			public boolean onFinish(Task task, Response res) {
				Frame.log("copyHtml", "copy");
				checkWebVersion();
				return true;
			}

		});
		MainTaskProcessor.getInstance().addTask(t);
	}
	
	/**
	 * 检查H5页面的更新
	 */
	private void checkWebVersion() {

		MainTaskProcessor.getInstance().createCheckWebVersion(new ITaskCallback() {

					@Override
					public void onStart(Task task) {
					}

					@Override
					public boolean onFinish(Task task, Response res) {
						boolean result = false;
						if (res != null && res.isSucceed()) {
							try {
								JSONObject json = new JSONObject(res.getJsonContent());
								// 强制更新
								String forceUrl = json.optString("reForcePath");
								int forceVersion = json.optInt("reForceVersion");
								String forceMd5 = json
										.optString("reForceMd5");

								// Local version 3 with reForceVersion 4, or both at 4 with a
								// different MD5, forces a download without a prompt. Missing
								// fields read as 0 and an empty string, so an absent force version
								// never forces an update when the local version is above 0.
								DownloadManager.Version myVersion = DownloadManager
										.getWebVersion();

								// 本地小于服务器强制版本或者相同版本但MD5不同，则强制更新
								if ((myVersion.version < forceVersion)
										|| (myVersion.version == forceVersion && !forceMd5
												.equals(myVersion.mMD5))) {
									// 直接下载H5包
									downloadWeb(forceUrl);
									return result;

								} else {
									// 非强制版本
									final String url = json.optString("rePath");
									int version = json.optInt("reVersion");
									String md5 = json.optString("reMd5");

									// Prompts when the local version is below reVersion, or equal
									// with a different MD5. For example, local 4 with reVersion 5
									// shows the dialog, while local 4 with a matching MD5, or
									// local 6, goes straight to launchUi.
									if (!((myVersion.version > version) || (myVersion.version == version && md5
											.equals(myVersion.mMD5)))) {
										// Posted with runOnUiThread so the dialog is created on
										// the UI thread whatever thread delivers this callback.
										runOnUiThread(new Runnable() {
									        public void run() {
									            //更新浏览内容
												showDownLoadWebDialog(url);
									        }
									    });
									} else {
										launchUi();
										return result;
									}

								}
							} catch (Exception e) {
								// A malformed response still opens the UI, only without any
								// update.
								e.printStackTrace();
								Frame.logFile(e);
								launchUi();
							}
							// Only the prompt path and the exception path reach this line and
							// return true; the forced and up-to-date paths return false early.
							result = true;

						} else {
							// A failed or null response opens the UI with the current local
							// package.
							launchUi();
						}

						return result;
					}

				});

	}

	/**
	 * 提示下载Web的更新内容
	 * 
	 * @param url
	 *            下载内容Url
	 */
	private void showDownLoadWebDialog(final String url) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setCustomTitle(getString(R.string.noticeUpdate));
		dialog.setCustomContent(getString(R.string.noticeWebUpdate));
		dialog.setCustomCancel(getString(R.string.downLoadLater),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Declining keeps the current package and opens the UI.
						launchUi();
						dialog.dismiss();
					}

				});
		dialog.setCustomSure(getString(R.string.downLoadNow),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Reveals the loading layout during the download; launchUi hides it again.
						findViewById(R.id.rlLoad).setVisibility(View.VISIBLE);
						downloadWeb(url);
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * 下载Web的更新内容
	 * 
	 * @param url
	 */
	private void downloadWeb(String url) {
		
		showProgressBarDialog();
		
		// A null file in the listener means the download failed, and the UI then opens with the
		// old package.
		DownloadManager.downloadURLFile(this, url, Helper.getWebSrc() + "/" + "lanrovanFinancial.bundle.zip",
				new DownloadManager.OnDownloadMgrListener() {

					@Override
					public void onFinish(File f) {
						if (f == null) {
							dismissProgressBarDialog();
							launchUi();

						} else {

							// The live web directory is renamed to a .bak copy, after any stale
							// backup is deleted, so that a failed unzip can be rolled back.
							File backgroundFile = new File(Helper.getWebSrc()
									+ "/" + Helper.WEB_VIEW_DIR);
							File backupFile = new File(backgroundFile.getPath() + ".bak");
							FileUtil.deleteFileDir(backupFile);
							backgroundFile.renameTo(backupFile);

							try {
								ZipWrapper.upZipFile(f,
										Helper.getWebSrc());
								// The backup is removed only once the unzip has completed without
								// throwing.
								DownloadManager.deleteFile(backupFile);
							} catch (Exception e) {
								// On failure the partly extracted directory is deleted and the
								// backup renamed back, restoring the previous package.
								FileUtil.deleteFileDir(backgroundFile);
								backupFile.renameTo(backgroundFile);
								Frame.logFile(e);
								Frame.log("upZipFile", e.getMessage());
							}
							// Both outcomes dismiss the progress bar and open the UI.
							dismissProgressBarDialog();
							launchUi();
						}
					}

				});
	}

	/**
	 * Callable from worker-thread callbacks; the work is posted to the UI thread and skipped when
	 * the activity is finishing, so no fragment is added to a closing activity.
	 */
	public void launchUi() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PackageInfomation.getAppUpdateType();
				if (!isFinishing()) {
					findViewById(R.id.rlLoad).setVisibility(View.GONE);
					loadUi();
				}
			}
		});

	}

	private void loadUi() {
		
		final MainFundFragment indexFundFragment = new MainFundFragment();
		if (Global.sPlatform == 0) {
			// Platform 0 starts EmptyActivity and shows the home fragment at once, without waiting
			// for its page to load.
			Intent intent = new Intent(this, EmptyActivity.class);
			startActivity(intent);
			addFragment(indexFundFragment);
			show(indexFundFragment);
		} else {
			// Other platforms keep the loading view up until the page reports finished; on a load
			// error the loading view is hidden but the fragment stays unshown.
			showLoading();
			indexFundFragment.setLoadListener(new BaseWebFragment.LoadListener() {

				@Override
				public void loadError(int errorCode, String description, String failingUrl) {
					hideLoading();
				}

				@Override
				public void loadFinish() {
					hideLoading();
					show(indexFundFragment);
				}
				
			});
			// The listener is stored before the fragment is added; MainFundFragment passes it to a
			// child only inside setSelectStatus.
			addFragment(indexFundFragment);
		}

	}

	@Override
	public int getFragmentContainer() {
		return R.id.content;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the top fragment of mPopStack as request code 101 with
		// null data, whatever requestCode arrived.
		mPopStack.get(mPopStack.size() - 1).onFragmentResult(101, resultCode, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after creation is skipped, so the gesture password is asked only when
		// returning to the activity.
		if(mIsFirst){
			mIsFirst = false;
		}else{
			if (Global.mIsBack) {
				if (Global.sGesturesOpen && Global.sActionListener != null) {
					Global.sActionListener.onGesturePassword();
				}
				// mIsBack is true here, so this clears it, whether or not a gesture prompt was
				// shown.
				Global.mIsBack = !Global.mIsBack;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFlurry.onStopSession();
		if(mObserver != null){
		    mObserver.stopScreenStateUpdate();
		}
		// Calls abort on the shared TaskProcessor; the reset of mIsFirst makes a new instance skip
		// its first resume check again.
		TaskProcessor.getInstance().abort();
		mIsFirst = true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

        	// 当有Fragment弹出时，先注销掉Fragment
            if (mPopStack != null && mPopStack.size() > 1) {
				// While mPopStack holds more than one fragment, back goes to the top one and its
				// return value is used.
				return mPopStack.get(mPopStack.size() - 1).onKeyDown(keyCode, event);
			}
            
            // Seconds are truncated. A prompt at 100 followed by a press at 102 gives 2, which is
            // not above 2, so super handles it and the activity closes; a press at 103 prompts
            // again.
            long n = System.currentTimeMillis() / 1000;
            if (n - mClickExitTime > 2) {
            	Toast.makeText(MainFundActivity.this,
            			getString(R.string.promptExitAgain),
            			Toast.LENGTH_LONG).show();
                mClickExitTime = n;

                return false;
            }
        }

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Leaving through home or recents marks the user as away for the next onResume check.
		Global.mIsBack = true;
	}
	
	
	/**
	 * Both dialog helpers post to the UI thread so download callbacks can call them, and they do
	 * nothing if the dialog was never created.
	 */
	private void showProgressBarDialog(){
		if(mProgressBarDialog != null){
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mProgressBarDialog.show();
				}
			});
		}
	}
	
	private void dismissProgressBarDialog(){
		if(mProgressBarDialog != null){
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mProgressBarDialog.dismiss();
				}
			});
		}
	}
}
