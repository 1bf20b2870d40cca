/*
 * Shows the progress and outcome of an online-banking bill import by watching the bind loader's
 * actuator stream and redrawing the shared parse layout from BaseParseActivity. onResume
 * subscribes and onPause unsubscribes, so status updates are handled only while the page is in the
 * foreground. Each emission goes through handleActuator, which picks the progress, success,
 * failure or suspended view. The parseFinished flag gates that dispatch, so once a final state is
 * shown later emissions are ignored until a retry resets it. A background Timer counts unpaused
 * seconds for a two-minute timeout, and the exit buttons route back to CreditGuardActivity
 * according to the static pageType.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.ViewUtils;
import com.jalvotra.point.PointSDK;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.sdk.bindacc.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.bindacc.loader.BAABindLoader;
import com.lanrovan.sdk.bindacc.vo.BAAImportExecutorResult;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

public class BankSdkStatusActivity extends BaseParseActivity implements View.OnClickListener {
    /**
     * Static, so the value is shared by every instance and outlives a single page. Only 1 and 3
     * lead anywhere on success and any positive value on failure, so the default -1 makes both
     * exit paths do nothing.
     */
    public static int pageType = -1;
    private BAABindLoader bindLoader;
    private Subscription subscription;
    private BAANbkLoginVerifyDialog verifyDialog;
    private boolean cameFromCredit;


    private int importStatus = 0;
    /**
     * True once a final state is reached: success, failure, suspension, or an empty actuator list.
     * While it is true, handleActuator ignores every update and onBackPressed is allowed to leave.
     */
    boolean parseFinished = false;

    private Timer timer;
    /**
     * Incremented once per second on the Timer's own thread while paused is false, and compared
     * against 120 in handleActuator.
     */
    int waitSeconds;
    private TimerTask timerTask;
    private boolean importSucceeded = false;

    /**
     * Holds the bank id of the most recent actuator received from the stream.
     */
    long entryId = -1;
    /**
     * Stops the wait counter; set by onPause and by the suspended state, and cleared by onResume
     * and resetState.
     */
    boolean paused = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or a missing extra leaves the flag false.
        cameFromCredit = intent != null && intent.getBooleanExtra("comeFromCredit", false);
        setupViews();
        timer = new Timer();
        // counts the seconds spent waiting while the page is not paused
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(!paused)
                {
                    waitSeconds ++;
                }
            }
        };
        // Runs the counter immediately and then every 1000 ms, until cancelTimers runs on timeout
        // or in onDestroy.
        timer.schedule(timerTask,0,1000);
    }

    private void setupViews(){
        initViews();

        ViewUtils.gone(findViewById(R.id.failure_buttons));
        ViewUtils.visible(findViewById(R.id.failure_progress));
        findViewById(R.id.repeat_import).setOnClickListener(this);
        findViewById(R.id.retry_import).setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // parseFinished is still false here, so a null actuator only resets importStatus and
        // leaves the initial progress layout as BaseParseActivity set it.
        handleActuator(null);


        loginLabel.setText("登录网银");
        importLabel.setText("导入网银");
        ((ImageView) findViewById(R.id.gray_flag)).setImageResource(R.drawable.bill_bank_notification_icon);
        hintText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
    }


    protected void initViews() {
        ((TextView)findViewById(R.id.title)).setText("网银账单导入");
        findViewById(R.id.return_button).setOnClickListener(this);
        findViewById(R.id.next_button).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The action button goes through the success route, while return and repeat-import both
        // leave through the failure route, so pressing return during an import behaves like a
        // failed import.
        switch (v.getId()){
            case R.id.action:
                navigateToCreditGuardSuccess();
                break;

            case R.id.return_button:
                returnToCreditGuardOnFail();
                break;

            case R.id.retry_import:
                retryImport();
                break;

            case R.id.repeat_import:
                PointSDK.trackEvent("IMPORT_FAILURE_PAGE_REPEAT_IMPORT");
                returnToCreditGuardOnFail();
                break;


        }
    }



    /**
     * Asks the loader to resume suspended imports, then resetState clears parseFinished and
     * paused. This lets the next actuator emissions be dispatched again and lets the timeout
     * counter resume.
     */
    private void retryImport(){
        LoadManager.getInstance().getLoader(BAABindLoader.class).resumeSuspendedImports();
        resetState();
    }

    /**
     * Each reference is nulled after cancelling, so a second call, for example a timeout followed
     * by onDestroy, does nothing.
     */
    private void cancelTimers(){
        if(timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed until a final state is shown; after that it takes the same exit as the
        // success or failure buttons.
        if (parseFinished){
            if (importSucceeded) {
                navigateToCreditGuardSuccess();
            } else {
                returnToCreditGuardOnFail();
            }
        }
    }

    @Override
    public void onResume() {
        // Drops any leftover subscription before subscribing again, so resuming twice does not
        // leave two subscriptions feeding handleActuator.
        SubscriberHelper.unsubscribe(subscription);

        if (verifyDialog == null){
            verifyDialog = new BAANbkLoginVerifyDialog(this);
        }

        // The loader must be fetched before subscribeImportStatus, which dereferences it.
        if (bindLoader == null) {
            bindLoader = LoadManager.getInstance().getLoader(BAABindLoader.class);
        }

        // Resuming restarts the counter even if the suspended state had paused it.
        paused = false;
        subscribeImportStatus();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // After this, updates are not handled while the page is in the background.
        SubscriberHelper.unsubscribe(subscription);
        subscription = null;
        paused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the counter thread so it does not run on after the activity is gone.
        cancelTimers();
    }


    private void subscribeImportStatus() {
        subscription = bindLoader.watchActuators().subscribe(new Action1<List<BAANbkLoginActuator>>() {
            @Override
            public void call(List<BAANbkLoginActuator> baaNbkLoginActuators) {
                SDKLog.e("test", "baaNbkLoginActuators" + baaNbkLoginActuators);
                // A null or empty list is treated as bad data. The toast appears only the first
                // time, and setting parseFinished makes handleActuator ignore all later updates
                // without switching to the failure layout.
                if (baaNbkLoginActuators == null || baaNbkLoginActuators.size() <= 0) {
                    if (parseFinished == false)
                    {
                        Frame.getInstance().showToast("返回数据有误,请重试");
                        parseFinished = true;
                    }

                    SDKLog.e("test", "finish");
                } else {

                    // Only the first actuator in the list is tracked.
                    BAANbkLoginActuator actuator = baaNbkLoginActuators.get(0);

                    entryId = actuator.getBankId();


                    handleActuator(actuator);
                }
            }
        });
    }

    /**
     * Dispatches on the actuator's last executor status. It does nothing when parseFinished is
     * already true, or when the actuator is null, abandoned or has no status. The timeout is
     * checked only when a status arrives: if waitSeconds has reached 121, the next update shows
     * the timeout failure and stops the timer instead of being dispatched, even if it reports
     * success.
     */
    private void handleActuator(BAANbkLoginActuator actuator) {
        if (!parseFinished) {
            importStatus = 0;
            if (actuator == null || actuator.isAbandoned() || actuator.getLastExecutorStatus() == null || actuator.getLastExecutorStatus().status == null){

            } else {
                // give up after more than two minutes of waiting
                if (waitSeconds > 120)
                {
                    showImportFailure("导入超时,请重试");
                    cancelTimers();
                }else {

                    switch (actuator.getLastExecutorStatus().status) {
                        case ImportProgress:
                            // Progress updates never end the page; the flag is already false
                            // because of the guard above.
                            parseFinished = false;
                            if (actuator.getLastExecutorStatus().result != null && actuator.getLastExecutorStatus().result instanceof BAAImportExecutorResult) {
                                BAAImportExecutorResult result = (BAAImportExecutorResult) actuator.getLastExecutorStatus().result;
                                // The (int) cast gives the whole number shown in the label; a
                                // fractional value such as 45.7 would show as 45.
                                setProgressText((int) result.getProgress());
                            }
                            break;
                        case ImportSuccessful:
                            PointSDK.trackEvent("NETBANK_IMPORT_SUCCESS");
                            importStatus = 3;
                            showImportSuccess();
                            break;
                        case ImportFailure:
                            importStatus = 3;
                            PointSDK.trackEvent("IMPORT_FAILURE_PAGE_NETBANK_IMPORT");
                            PointSDK.trackEvent("NETBANK_IMPORT_FAILURE");
                            // The failure layout shows the prompt text carried by the executor
                            // result.
                            showImportFailure(actuator.getLastExecutorStatus().result.getPrompt());
                            break;
                        case SuspendedImportProgress:
                            importStatus = 2;
                            // Suspension is final for this page and also pauses the counter; only
                            // the retry button brings updates back.
                            showSuspendedProgress();
                            break;
                    }
                }
            }
        }
        return;
    }

    /**
     * Final success state. It lets back and the action button leave toward CreditGuardActivity,
     * fills the ring and label to 100, and switches the step icons to their completed images.
     */
    private void showImportSuccess() {
        parseFinished = true;
        importSucceeded = true;
        PointSDK.trackEvent("IMPORT_PARSE_COMPLETE");

        progressView.setmIsSuccess(true);
        progressView.setProgress(100);
        setProgressText(100);


        ViewUtils.gone(importingPanel);
        ViewUtils.visible(progressPanel);
        actionButton.setEnabled(true);
        completeIcon.setImageResource(R.drawable.bill_bank_status_icon_1);
        ViewUtils.visible(successPanel);
        ViewUtils.gone(failurePanel);
        statusText.setText("账单导入完成");
        successIcon.setImageResource(R.drawable.bill_bank_status_success_icon);
        stepIcon.setImageResource(R.drawable.bill_bank_success_icon1);

    }


    /**
     * Final failure state, used both for reported failures and for the timeout. It swaps the
     * progress panel for the importing panel and offers only repeat-import, which exits through
     * returnToCreditGuardOnFail.
     */
    private void showImportFailure(String reason) {
        parseFinished = true;
        importSucceeded = false;

        ViewUtils.gone(progressPanel);
        ViewUtils.visible(importingPanel);

        ViewUtils.gone(findViewById(R.id.retry_import));
        ViewUtils.visible(findViewById(R.id.repeat_import));

        statusIcon.setImageResource(R.drawable.bill_bank_repeat_import_icon);
        titleText.setText("导入失败");
        detailText.setText(reason);
    }

    /**
     * Uses the same layout as a failure but offers retry_import instead, whose handler resumes the
     * import on this page.
     */
    private void showSuspendedProgress() {
        parseFinished = true;
        paused = true;
        importSucceeded = false;

        ViewUtils.gone(progressPanel);
        ViewUtils.visible(importingPanel);

        ViewUtils.gone(findViewById(R.id.repeat_import));
        ViewUtils.visible(findViewById(R.id.retry_import));

        statusIcon.setImageResource(R.drawable.bill_bank_save_notification_icon);
        titleText.setText(R.string.auto_import_suspended_title);
        detailText.setText(R.string.save_network_notification);
    }


    /**
     * Shows the progress panel again and clears the flags so updates are dispatched. Icons and
     * texts set by the failure or suspended state are left as they are.
     */
    private void resetState() {
        parseFinished = false;
        paused = false;
        importSucceeded = false;

        ViewUtils.visible(progressPanel);
        ViewUtils.gone(importingPanel);

    }

    /**
     * Only pageType 1 or 3 leads anywhere; for other values the click does nothing. CLEAR_TOP
     * returns to a CreditGuardActivity already in the task by closing the activities above it, and
     * this page finishes.
     */
    private void navigateToCreditGuardSuccess() {
        if (pageType == 1 || pageType == 3) {
            Intent creditIntent = new Intent(BankSdkStatusActivity.this, CreditGuardActivity.class);
            creditIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(creditIntent);
            finish();
        }
    }

    /**
     * Any positive pageType returns to CreditGuardActivity, and 3 also passes extra_to_page_code
     * 3. With the default -1 the call does nothing and the page stays open.
     */
    private void returnToCreditGuardOnFail() {
        SDKLog.debug("checkANR", "handleFail");
        if (pageType > 0) {
            Intent creditIntent = new Intent(BankSdkStatusActivity.this, CreditGuardActivity.class);
            if (pageType == 3) {
                creditIntent.putExtra("extra_to_page_code", 3);
            }
            creditIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(creditIntent);
            finish();
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry id arrives as a string extra. A missing or non-numeric value makes parseLong
        // throw, which leaves -1 and shows an error toast. A valid id restarts this page with
        // comeFromCredit set and finishes the current one, giving it a fresh timer and state.
        if(requestCode == 100)
        {
            if(resultCode == Activity.RESULT_OK && data != null)
            {
                long entryId = -1;
                try{
                    entryId = Long.parseLong(data.getStringExtra("ekNbkEntryId"));
                }catch (Exception e)
                {

                }

                if(entryId == -1)
                {
                    Frame.getInstance().showToast("导入有误,请重新再试试");
                }else {
                    Intent intent = new Intent(BankSdkStatusActivity.this, BankSdkStatusActivity.class);
                    intent.putExtra("comeFromCredit", true);
                    startActivity(intent);
                    finish();
                }
            }else if(resultCode == Activity.RESULT_CANCELED)
            {
                // A cancelled result exits the same way as a failed import.
                returnToCreditGuardOnFail();
            }
        }
    }


}
