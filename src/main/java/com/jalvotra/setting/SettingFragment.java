/*
 * Builds the settings screen: initUI sets this fragment as the click listener on the rows and the
 * exit button, and fills the name and account labels from UserProfile. onClick then either pushes
 * a child fragment with add or starts a flow in this class. The update check runs a check-version
 * task. Its callbacks use runOnUiThread to toggle mLoading and to show either a no-update dialog
 * or an update dialog that downloads and installs the package. Logging out goes through a confirm
 * dialog, then optionally a GestureFragment started for result with request code 100, and finally
 * reset, which runs a reset task and then resets the activity.
 */
package com.jalvotra.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.financessdk.iframe.BaseFundWebFragment;
import com.jalvotra.financessdk.iframe.BaseWebFragment;
import com.jalvotra.financessdk.share.ShareMgrFragment;
import com.jalvotra.widget.CustomDialog;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.DownloadManager;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingFragment extends BaseFinancesFragment implements OnClickListener {
    /**
     * Request code handled in onFragmentResult; a result of 1 under it calls refresh.
     */
    public static final int RC_AUTH_INFO = 2;

    @Override
    protected int getRootLayoutId() {
        return R.layout.setting;
    }

    protected void initUI() {
        super.initUI();
        UserActionLog.getInstance().onSave(5051);
        initTitle();
        findViewById(R.id.itemInvite).setOnClickListener(this);
        findViewById(R.id.itemAbout).setOnClickListener(this);
        findViewById(R.id.itemShare).setOnClickListener(this);
        findViewById(R.id.itemCheckUpdate).setOnClickListener(this);
        findViewById(R.id.itemFeedBack).setOnClickListener(this);
        findViewById(R.id.btnExit).setOnClickListener(this);
        findViewById(R.id.itemPassword).setOnClickListener(this);
        findViewById(R.id.itemWacaibao).setOnClickListener(this);
        findViewById(R.id.itemName).setOnClickListener(this);
        findViewById(R.id.itemPhone).setOnClickListener(this);
        
        TextView tvName = (TextView)findViewById(R.id.tvName);
        String name = UserProfile.get(13);
        // An invalid name shows a fixed hint text. Otherwise the first character is replaced by an
        // asterisk, so "abcd" becomes "*bcd".
        if (Helper.isInvalid(name)) {
        	tvName.setText("首次购买时绑定");
        } else {
            name = "*" + name.substring(1, name.length());
            tvName.setText(name);        	
        }
        
        TextView tvPhone = (TextView)findViewById(R.id.tvAccount);
        String phone = UserProfile.get(10);
        // An unset phone falls back to the textUnSet string resource instead of an empty label.
        if (Helper.isInvalid(phone)) {
            phone = getString(R.string.textUnSet);
        }
        tvPhone.setText(phone);        	
        
        refresh();
    }

    private void initTitle() {
        TextView vLeft = (TextView) findViewById(R.id.vLeft);
        vLeft.setText(R.string.txtBack);
        vLeft.setOnClickListener(this);

        // The title view id is taken from the com.soltabex.share R class, not this app's R, so the
        // layout must include that view.
        TextView vCaption = (TextView) findViewById(com.soltabex.share.R.id.vTitle);
        vCaption.setText(R.string.titleSetting);        
    }
    
    private void refresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExit://退出
                exits();
                break;
            case R.id.itemPassword://修改密码
            	add(new PersonCenterFragment());
                break;            
            case R.id.itemWacaibao://哇彩宝
            	goToLanrovanToken();
                break;
            case R.id.itemShare://分享理财
                add(new ShareMgrFragment());
                break;
            case R.id.itemCheckUpdate://版本更新
                UserActionLog.getInstance().onSave(5073);
                checkUpdate();
                break;
            case R.id.itemFeedBack://问题反馈
                UserActionLog.getInstance().onSave(5072);
                add(new FeedBackFragment());
                break;
            case R.id.itemAbout://关于我们
                UserActionLog.getInstance().onSave(5074);
                add(new AbountUsFragment());
                break;
            case R.id.vLeft:
                remove();
                break;
        }
    }
    
    private void goToLanrovanToken() {
    	// The page URL is SITE_URL plus the settings path, an app flag and the query string from
    	// BaseFundWebFragment.generateParam. It opens in a BaseWebFragment pushed onto the stack.
    	String redirect = Frame.SITE_URL + "/finance/direct/settings/setting.jsp?app&" + BaseFundWebFragment.generateParam();
		
		BaseWebFragment webFragment = new BaseWebFragment();
		webFragment.setRedirect(redirect);
		add(webFragment);
    }

    /**
     * Every view change in the callbacks is posted with runOnUiThread so it runs on the main
     * thread whatever thread calls back. Each one is guarded by isVisible, so a fragment that is
     * no longer shown gets no spinner or dialog.
     */
    private void checkUpdate() {
        TaskProcessor tf = TaskProcessor.getInstance();
        tf.createCheckVersionJsonTask(new ITaskCallback() {
            @Override
            public void onStart(Task task) {
            	if (isVisible()) {
	                getBaseActivity().runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        mLoading.show();
	                    }
	                });
            	}
            }

            @Override
            public boolean onFinish(Task task, Response res) {
                try {
                	if (isVisible()) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoading.dismiss();
                            }
                        });
                		
                        // A null or failed response returns false after the spinner is dismissed,
                        // and no dialog appears.
                        if (res == null || !res.isSucceed()) {
                            return false;
                        }
                        JSONObject json = new JSONObject(res.getJsonContent());
                        JSONArray jsonArr = json.optJSONArray("vers");
                        // A missing or empty vers array means no newer version; when the array has
                        // entries, only the first one is used.
                        if (jsonArr == null || jsonArr.length() == 0) {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNoUpdateDialog();
                                }
                            });
                            return true;
                        } else {
                            // Fields absent from the item come back as empty strings from
                            // optString rather than failing.
                            JSONObject jsonItem = jsonArr.getJSONObject(0);
                            final String desc = jsonItem.optString("description");
                            final String url = jsonItem.optString("url");
                            final String ver = jsonItem.optString("ver");
                            getBaseActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showUpdateDialog(desc,url,ver);
                                }
                            });
                        }

                	}
                } catch (Exception e) {
                    // Parse errors are logged and fall through to return false, as the
                    // update-dialog path also does; only the no-update path returns true.
                    Frame.logFile(e);
                }
                return false;
            }
        });
    }

    /**
     * Appends the running app version from GlobalInfo to the newest-version prompt; the single OK
     * button only dismisses.
     */
    public void showNoUpdateDialog() {
        final CustomDialog dialog = new CustomDialog(getBaseActivity(), R.layout.custom_dialog);
        dialog.setCustomTitle(getString(R.string.txtUpdate));
        dialog.setCustomContent(getBaseActivity().getResources().getString(com.jalvotra.financessdk.R.string.promptIsNewestVersion) + GlobalInfo.getInstance().getAppVersion());
        dialog.setCustomSure(getString(R.string.txtOk), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirming logs the event, shows mLoading and downloads url into a file named after version.
     * The listener's onFinish then hides the spinner and hands the file to Helper.installAPKFile.
     * Cancel only dismisses.
     */
    public void showUpdateDialog(String content, final String url, final String version) {
        final DownloadManager.OnDownloadMgrListener listener = new DownloadManager.OnDownloadMgrListener() {

            @Override
            public void onFinish(File f) {
                mLoading.dismiss();
                Helper.installAPKFile(f, getBaseActivity());
            }
        };
    	final CustomDialog dialog = new CustomDialog(getBaseActivity());
        dialog.setCustomTitle(getString(R.string.txtUpdate));
        dialog.setCustomContent(content);
        dialog.setCustomCancel(getString(com.jalvotra.fund.R.string.txtCancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCustomSure(getString(R.string.txtUpdateNow), new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionLog.getInstance().onSave(5087, UserProfile.get(4));
                mLoading.show();
                // For version "2.1" this gives Helper.getWebSrc() + "/finances2.1.apk"; an empty
                // version yields "/finances.apk".
                String fileName = Helper.getWebSrc() + "/finances" + version + ".apk"; 
                DownloadManager.downloadURLFile(getBaseActivity(), url, fileName, listener);
            	// The dialog closes right after the download starts; progress is reported only
            	// through the listener and mLoading.
            	dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Code 100 is the request exits uses for the GestureFragment check, so a result of 1 there
     * completes the logout through reset. Any other result leaves the user logged in.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle intent) {
        super.onFragmentResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case RC_AUTH_INFO:
                if (resultCode == 1) {
                    refresh();
                }
                break;
            case 100:
                if (resultCode == 1) {
                    reset();
                }
                break;
        }
    }

    private void exits() {
    	final CustomDialog dialog = new CustomDialog(getBaseActivity());
        dialog.setCustomTitle(getString(com.jalvotra.financessdk.R.string.txtLoginOutSafe));
        dialog.setCustomContent(getString(com.jalvotra.financessdk.R.string.promptExit));
        dialog.setCustomCancel(getString(com.jalvotra.fund.R.string.txtCancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCustomSure(getString(R.string.txtOk), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // gesture password is on: verify it before logging out
                if (UserProfile.get(8, 0) == 1) {
                    GestureFragment checkReset = new GestureFragment();
                    Bundle bCheckReset = new Bundle();
                    bCheckReset.putInt("extra.type", 5);
                    checkReset.setRequestData(bCheckReset);
                    // The gesture result comes back through onFragmentResult under code 100, not
                    // here.
                    addFragmentForResult(checkReset, 100);
                } else {
                    reset();
                }
            	
            	// The dialog is dismissed in both branches, before the gesture check or the reset
            	// task has finished.
            	dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * onFinish resets the activity whatever the response, including a null or failed one.
     */
    private void reset() {
        TaskProcessor tf = TaskProcessor.getInstance();
        tf.createResetTask(new ITaskCallback() {
            @Override
            public void onStart(Task task) {
            }

            @Override
            public boolean onFinish(Task task, Response res) {
                getBaseActivity().reset();
                return false;
            }
        });
    }
}
