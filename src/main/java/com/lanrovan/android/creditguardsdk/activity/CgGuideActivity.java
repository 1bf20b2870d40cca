/*
 * Shows a guide screen with three buttons; opening it schedules the open push and updates stored
 * profile data before the layout is set. The use and close buttons both start the credit guard
 * page and finish the guide, but only the use button logs event 2501; the introduction button
 * leaves the guide open.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgUserProfile;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.receiver.CgLocalPushManager;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;

@PageName(name = "CgGuideActivity")
public class CgGuideActivity extends CgBaseActivity {

    /**
     * The guide layout is set directly, without the base activity's wrapper layout.
     */
    @Override
    protected boolean shouldWrapWithBaseLayout() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CgLocalPushManager.scheduleOpenPush();
        CgUserProfile.updateStoredData();

        setContentView(R.layout.cg_act_guide);
        createBaseLayout();
    }

    void createBaseLayout() {
        findViewById(R.id.tvUseBtn).setOnClickListener(this);//立刻使用
        findViewById(R.id.tvSeeIntroduce).setOnClickListener(this);//查看介绍
        findViewById(R.id.tvCloseBtn).setOnClickListener(this);//点击关闭
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvUseBtn) {
            ActionEventLog.logEvent(2501);
            UIHelper.startCreditGuard((Context) this);
            finish();
        } else if (i == R.id.tvSeeIntroduce) {
            UIHelper.startIntroduce(this);
        } else if (i == R.id.tvCloseBtn) {
            UIHelper.startCreditGuard((Context) this);
            finish();
        }
    }
}
