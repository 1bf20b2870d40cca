/*
 * Shows the outcome of a recharge identified by a pay id taken from the launch intent. After a
 * three-second delay it checks connectivity and asks the remote client about that id.
 * ResultHandler counts attempts and maps each reply to a success, retry or failure screen, or
 * schedules another delayed check while the status is pending or the call fails. The layout starts
 * in a waiting state with the right bar hidden, and each outcome replaces the waiting view with
 * one action button.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgCompleteListener;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;

import org.json.JSONObject;

@PageName(name = "CgRechargeResultActivity")
public class CgRechargeResultActivity extends CgBaseActivity {

    private static final String TAG_NAME = CgRechargeResultActivity.class.getSimpleName();

    private LinearLayout waitLayout;
    private TextView actionButton;
    private ImageView statusIcon;

    private String payId;

    /**
     * Created while the activity is constructed on the main thread, so delayed checks run there
     * and can touch views.
     */
    private Handler handler = new Handler();
    /**
     * Created on the first query and then reused, so its attempt count carries over between polls.
     */
    private ResultHandler resultHandler;

    @Override
    protected int getContainerColorRes() {
        return R.color.cg_menu_bg;
    }

    @Override
    protected int getRightBarTextRes() {
        return R.string.cg_finish;
    }

    @Override
    protected void onTabClicked(View tab, int buttoId) {
        finish();
    }

    @Override
    protected int getLeftBarTextRes() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a pay id the activity finishes before any layout is set or any check is
        // scheduled.
        if (checkIntentExtras()) {
            createBaseLayout();
            scheduleNetworkCheck();
        }
    }

    private void createBaseLayout() {
        setContentView(R.layout.cg_act_charge_result);
        statusIcon = (ImageView) findViewById(R.id.ivResultIcon);
        actionButton = (TextView) findViewById(R.id.tvBtn);
        waitLayout = (LinearLayout) findViewById(R.id.waiteLayout);

        showLoading2();
    }

    private boolean checkIntentExtras() {
        Intent intent = getIntent();
        // A missing intent and an empty pid both show the unknown-result toast and finish; only a
        // non-empty pid returns true.
        if (intent == null) {
            CgApplication.showToast(R.string.cg_charge_result_unknown);
            finish();
        } else {
            String pid = intent.getStringExtra("extra_key_pid");
            if (TextUtils.isEmpty(pid)) {
                CgApplication.showToast(R.string.cg_charge_result_unknown);
                finish();
            } else {
                payId = pid;
                return true;
            }
        }
        return false;
    }

    final void scheduleNetworkCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Being offline at check time ends polling at once with the failure screen, and no
                // attempt is counted because no query is sent.
                if (!NetUtils.isNetworkAvailable(getApplicationContext())) {
                    CgApplication.showToast(R.string.cg_networkOffline);
                    showFailure();
                } else {
                    queryResult();
                }
            }
        }, 3000);
    }

    final void queryResult() {
        if (resultHandler == null) {
            resultHandler = new ResultHandler(this);
        }

        // The pay id is passed as the request path, and replies go to the shared handler.
        CgApplication.getRemoteClient().fetchJsonFromPath(payId, resultHandler);
    }

    final void showSuccess() {
        // The success and retry screens show the right-bar finish button, while the failure and
        // waiting screens hide it.
        setRightBarVisible(true);
        statusIcon.setImageResource(R.drawable.cg_recharge_status_1);
        actionButton.setText(R.string.cg_finish);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionButton.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);
    }

    final void showRetry() {
        setRightBarVisible(true);
        statusIcon.setImageResource(R.drawable.cg_recharge_status_2);
        actionButton.setText(R.string.cg_charge_retry);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry opens the default browser and closes this page.
                UIHelper.startDefaultBrowser(CgRechargeResultActivity.this);
                finish();
            }
        });
        actionButton.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);
    }

    final void showFailure() {
        setRightBarVisible(false);
        statusIcon.setImageResource(R.drawable.cg_recharge_status_f);
        actionButton.setText(R.string.cg_get_it);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionButton.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);
    }

    private void showLoading2() {
        setRightBarVisible(false);
        statusIcon.setImageResource(R.drawable.cg_recharge_status_0);
        actionButton.setVisibility(View.GONE);
        waitLayout.setVisibility(View.VISIBLE);
    }

    static class ResultHandler extends CgCompleteListener<JSONObject>
    {
        final CgRechargeResultActivity activity;
        private int retryCount;

        ResultHandler(CgRechargeResultActivity param)
        {
            activity = param;
            retryCount = 0;
        }

        // Gives up polling after three attempts
        private boolean isRetryExhausted()
        {
            // The count is 1 after the first reply, so failed first and second attempts
            // reschedule, and the third failure shows the failure screen.
            return retryCount >= 3;
        }

        private void handleFailure()
        {
            // Shared by network errors, unsuccessful replies and a pending status, so all three
            // use up the same attempts.
            if (!isRetryExhausted())
                activity.scheduleNetworkCheck();
            else
                activity.showFailure();
        }

        @Override
        public void onBeforeResult()
        {
            // Runs before a reply is handled, so the count already includes the attempt being
            // judged.
            retryCount = retryCount + 1;
        }

        @Override
        public void onFailure(VolleyError volleyerror)
        {
            handleFailure();
        }

        @Override
        public void onSuccess(JSONObject jsonobject)
        {
            // A reply without success shows the server's msg, or the unknown-error text if msg is
            // absent, and counts as a failed attempt.
            if (jsonobject.optBoolean("success"))
            {
                // payStatus defaults to 0 when absent. 0 is treated as pending and retried, 1
                // shows success and 2 offers a retry; any other value changes nothing and leaves
                // the waiting view shown.
                int i = jsonobject.optInt("payStatus", 0);
                if (i == 0)
                    handleFailure();
                else
                if (i == 1)
                    activity.showSuccess();
                else
                if (i == 2)
                    activity.showRetry();
            } else
            {
                CgApplication.showToast(jsonobject.optString("msg", activity.getString(R.string.cg_errUnknown)));
                handleFailure();
            }
        }
    }

}
