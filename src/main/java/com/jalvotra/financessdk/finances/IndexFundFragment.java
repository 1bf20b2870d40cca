/*
 * Home fund page. On each view creation it inflates the layout, loads a local html page picked by
 * Global.sGoFromWhere, checks whether the stored password still holds, and starts every launcher
 * task. The first creation of an instance also logs the home-page open event and runs a smaller
 * launcher set. A password mismatch resets the frame and asks the user to log in again.
 */
package com.jalvotra.financessdk.finances;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.login.FillPhone;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.widget.CustomDialog;
import com.quavovia.Frame;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.flurry.android.FlurryAgent;

import org.json.JSONObject;

public class IndexFundFragment extends FundFragment {

    /**
     * This flag is per instance, so each new fragment repeats the first-open logging and launch.
     */
    private boolean mIsFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.index_fund_fragment, null);
        initUI();

        //初始化页面
        initWebView();
        loadUrl();

        //初始化环境
        if (mIsFirst) {
            FlurryAgent.logEvent("open_home_page");
            UserActionLog.getInstance().onSave(5085);


            // 50 is 0x32, the bits for uploading user actions, sending the error log and checking
            // for updates.
            UITaskManager utm = FinancesSDKLauncher.Launch(getActivity(), 50);
            utm.start();
            mIsFirst = false;
        }

        checkPasswordValid();

        UITaskManager utm = FinancesSDKLauncher.Launch(getActivity(), FinancesSDKLauncher.LAUNCH_ALL);
        utm.start();
        return mBaseView;
    }


    @Override
    protected String prepareUrl() {
        return getUrl();
    }

    /**
     * Values 0 to 3 pick the other index, assets, product list and index pages; any other value
     * throws.
     */
    private String getUrl(){
        String url = "";
        switch (Global.sGoFromWhere){
            case 0:
                url = generateUrl("otherindex.html");
                break;

            case 1:
                url = generateUrl("my-assets.html");
                break;

            case 2:
                url = generateUrl("productlist.html");
                break;

            case 3:
                url = generateUrl("index.html");
                break;

            default:
                throw new IllegalArgumentException("illegal extra_go_to value");
        }
        return url;
    }

    private String generateUrl(String htmlName){
        // Global.code is consumed: it is cleared after reading, so only this url carries it. For
        // example, code abc gives ...index.html?code=abc& followed by generateParam's output.
        String code = TextUtils.isEmpty(Global.code) ? "" : "code=" + Global.code + "&";
        Global.code = "";
        return "file:///" + Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR + "/" + htmlName + "?" + code + generateParam();
    }

    private void checkPasswordValid() {
        TaskProcessor.getInstance().createCheckPasswordTask(new ITaskCallback() {
            @Override
            public void onStart(Task task) {

            }

            @Override
            public boolean onFinish(Task task, Response res) {
                boolean result = false;
                if (res != null && res.isSucceed()) {
                    String content = res.getJsonContent();
                    try {
                        JSONObject json = new JSONObject(content);
                        boolean samep = json.optBoolean("samep");
                        // A false or missing samep resets the frame and prompts a new login; a
                        // json parse error is ignored and the task still counts as done.
                        if (!samep) {
                            Frame.getInstance().reset(false);
                            showInvalidPasswordDialog(getBaseActivity());
                        }
                    }catch (Exception e){
                    }
                    result = true;
                }
                return result;
            }
        });
    }

    private void showInvalidPasswordDialog(final Activity activity) {
        // Posted to the UI thread because it is called from the task callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CustomDialog dialog = new CustomDialog(activity, R.layout.custom_dialog);
                dialog.setCustomTitle(activity.getString(R.string.titleLoginException));
                dialog.setCustomContent(activity.getString(R.string.txtLoginExceptionDes));
                dialog.setCustomSure(activity.getString(R.string.txtLoginAgain), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's only button opens FillPhone over this page.
                        add(new FillPhone());
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
