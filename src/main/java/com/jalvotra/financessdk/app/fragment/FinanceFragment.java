/*
 * Hosts a two-tab finance screen. A radio group swaps the child fragment in R.id.content between
 * createOtherFinanceFragment on the left tab and createAssetsFragment on the right, recording
 * events on each switch. The right tab requires login: a user who is not logged in stays on the
 * left tab, the host is asked to log in, and the result picks the tab. A back icon and a settings
 * icon that opens MoreActivity complete the header.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.jalvotra.financessdk.utils.Helper;

public class FinanceFragment extends BaseFragment implements View.OnClickListener {

    private RadioGroup tabGroup;

    /**
     * Called from onViewCreated, when findViewById can already reach the inflated root.
     */
    void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.rbRightTab).setOnClickListener(this);
        findViewById(R.id.rbLeftTab).setOnClickListener(this);
        findViewById(R.id.ivSetting).setOnClickListener(this);

        // The back icon is shown only when JalvotraFundEnv reports notices enabled.
        findViewById(R.id.ivBack).setVisibility(JalvotraFundEnv.isNoticeEnabled() ? View.VISIBLE : View.GONE);

        tabGroup = (RadioGroup) findViewById(R.id.rgTitleTab);
        selectTab(R.id.rbLeftTab);
    }

    final void selectTab(int tabId) {
        // Checking the radio button here keeps the header in step when selectTab is called from
        // code rather than from a tap.
        tabGroup.check(tabId);
        // Replaces whatever is in R.id.content with the fragment from getTabFragment, even when
        // the same tab is chosen again.
        Fragment fragment = this.getTabFragment(tabId);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        int resId = R.id.content;
        // commitAllowingStateLoss lets the switch go through even after state has been saved, for
        // example when the login callback returns late.
        fragmentManager.beginTransaction().replace(resId, fragment).commitAllowingStateLoss();

        // The settings icon is shown only on the right tab.
        findViewById(R.id.ivSetting).setVisibility(tabId == R.id.rbRightTab ? View.VISIBLE : View.GONE);

        if (tabId == R.id.rbRightTab) {
            JalvotraFundEnv.getActionRecord().recordById(5630);
            JalvotraFundEnv.getActionRecord().recordByName("client_my_assets_tab");
        } else {
            JalvotraFundEnv.getActionRecord().recordById(5330);
            JalvotraFundEnv.getActionRecord().recordByName("client_finance_market_tab");
        }
    }

    private Fragment getTabFragment(int tabId) {
        return tabId == R.id.rbRightTab ? JalvotraFundEnv.createAssetsFragment() : JalvotraFundEnv.createOtherFinanceFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rbLeftTab) {
            selectTab(R.id.rbLeftTab);
        } else if (id == R.id.rbRightTab) {
            if (JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) {
                selectTab(R.id.rbRightTab);
            } else {
                // Switches back to the left tab first, so the tapped right radio button does not
                // stay checked while login is pending.
                selectTab(R.id.rbLeftTab);
                JalvotraFundEnv.getFinanceCallbackWrap().requestLogin(getActivity(), new IRequestActionListener() {
                    @Override
                    public void onRequestFinished(boolean success, String message, Bundle data) {

                        // A successful login moves to the right tab, and a failed one keeps the
                        // left.
                        selectTab(success ? R.id.rbRightTab : R.id.rbLeftTab);
                    }
                });
            }

        } else if (id == R.id.ivBack) {
            getActivity().finish();
        } else if (id == R.id.ivSetting) {
            openMoreActivity();

            JalvotraFundEnv.getActionRecord().recordById(5340);
            JalvotraFundEnv.getActionRecord().recordByName("client_more_tab");
        }
    }

    private void openMoreActivity() {
        startActivity(Helper.createIntent(getActivity(), MoreActivity.class));
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_finance_activity, container, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated, so the left tab is selected a second time, replacing any
        // restored check state and child fragment.
        selectTab(R.id.rbLeftTab);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
    }

}
