/*
 * Reuses PositionDetailActivity with a LiCaiJinFragment as content. It logs an action id and name
 * pair on entry, and another pair when the base class reports a back event.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.fragment.LiCaiJinFragment;

public class LiCaiJinActivity extends PositionDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JalvotraFundEnv.getActionRecord().recordById(5954);
        JalvotraFundEnv.getActionRecord().recordByName("client_position_enter_licaijin_list");
    }

    @Override
    protected Fragment createFragment() {
        return new LiCaiJinFragment();
    }

    @Override
    protected void reportBackEvent() {
        JalvotraFundEnv.getActionRecord().recordById(5956);
        JalvotraFundEnv.getActionRecord().recordByName("client_position_click_licaijin_list_back");
    }
}
