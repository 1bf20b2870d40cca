package com.lanrovan.android.creditguardsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;

/**
 * Shows the outcome of the recharge named by the extra_key_pid extra. It starts in a waiting
 * state, polls the pay result and ends on success, retry or failure.
 */
@PageName(name = "CgRechargeResultActivity")
public class CgRechargeResultActivity extends CgBaseActivity {

    private static final String TAG_NAME = CgRechargeResultActivity.class.getSimpleName();

    private LinearLayout waitLayout;
    private TextView actionButton;
    private ImageView statusIcon;

    private String payId;

    private Handler handler = new Handler();
    private CgRechargeResultActivity$ResultHandler resultHandler;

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
        // Layout and polling start only with a pay id. Otherwise finish() has already been called
        // and no view is created.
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

    /**
     * True only for a non-empty pay id. A missing intent or id shows a toast and closes the
     * screen.
     */
    private boolean checkIntentExtras() {
        Intent intent = getIntent();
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

    /**
     * Each check waits 3000 ms. The Handler belongs to the main thread, so the views can be
     * touched here. Being offline ends in failure straight away, with no further attempt.
     */
    final void scheduleNetworkCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetUtils.isNetworkAvailable(getApplicationContext())) {
                    CgApplication.showToast(R.string.cg_networkOffline);
                    showFailure();
                } else {
                    queryResult();
                }
            }
        }, 3000);
    }

    /**
     * One listener is created and reused for every query, so its attempt count covers the whole
     * polling sequence.
     */
    final void queryResult() {
        if (resultHandler == null) {
            resultHandler = new CgRechargeResultActivity$ResultHandler(this);
        }

        CgApplication.getRemoteClient().fetchJsonFromPath(payId, resultHandler);
    }

    final void showSuccess() {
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

    /**
     * For payStatus 2 the button opens the default browser and closes this screen.
     */
    final void showRetry() {
        setRightBarVisible(true);
        statusIcon.setImageResource(R.drawable.cg_recharge_status_2);
        actionButton.setText(R.string.cg_charge_retry);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.startDefaultBrowser(CgRechargeResultActivity.this);
                finish();
            }
        });
        actionButton.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);
    }

    /**
     * The right bar is hidden, so the action button is the way out from this state.
     */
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

    /**
     * The waiting state hides the action button so nothing can be pressed while the result is
     * pending.
     */
    private void showLoading2() {
        setRightBarVisible(false);
        statusIcon.setImageResource(R.drawable.cg_recharge_status_0);
        actionButton.setVisibility(View.GONE);
        waitLayout.setVisibility(View.VISIBLE);
    }

}
