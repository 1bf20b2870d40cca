/*
 * Two-tab title bar fragment. The left tab shows a shelf page and the right tab a personal page
 * that requires login. selectTab either requests a page through the router while its slot in
 * pageFragments is empty, or hides every stored page and shows the stored one. A receiver for the
 * "fund_asset_user_logout" broadcast is registered from onCreate to onDestroy. The lifecycle
 * overrides also forward events to the analytics helper.
 */
package com.teldatro.wax;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galnebex.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ActionCallback;
import unnamed.ParseUtils;
import unnamed.LogoutReceiver;
import unnamed.SwitchHolder;
import unnamed.NavigationRequest;
import unnamed.ToastUtils2;
import unnamed.AppContext;
import unnamed.LoginState;
import unnamed.BroadcastHelper;

public class FundWaxFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {


    public boolean hideBack;
    /**
     * Slot 0 belongs to the left tab and slot 1 to the right; nothing in this class fills them, so
     * while a slot is null every selection requests the page again.
     */
    public final androidx.fragment.app.Fragment[] pageFragments;
    public LogoutReceiver logoutReceiver;
    public RadioGroup rgTitleTab;
    public View rootView;
    public int tabIndex;

    public FundWaxFragment() {
        this.tabIndex = 0;
        this.pageFragments = new androidx.fragment.app.Fragment[2];
    }

    /**
     * commitAllowingStateLoss does not throw after state is saved, but the hide can be lost if
     * state is restored.
     */
    public final void hideAllFragments() {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < this.pageFragments.length; i++) {
            Fragment fragment = this.pageFragments[i];
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any value other than 0 selects the right tab, so 5 behaves like 1.
     */
    public final void selectTab(int tab) {
        if (tab == 0) {
            if (this.pageFragments[0] == null) {
                ToastUtils2.with(this.getActivity()).loadPage("nt://sdk-fund-wax/fund-shelf?lanrovanClientNav=0", this.getActivity(), new NavigationRequest(this, 8));
            } else {
                this.hideAllFragments();
                Fragment fragment0 = this.pageFragments[0];
                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                transaction.show(fragment0);
                transaction.commitAllowingStateLoss();
            }

            // The radio button is checked whether or not the page is already loaded.
            this.rgTitleTab.check(R.id.rbLeftTab);
        } else {
            ((ParseUtils) AppContext.getInstance().getProvider()).getClass();
            // The right tab is shown only to a logged-in user.
            if (LoginState.INSTANCE.isLoggedIn()) {
                if (this.pageFragments[1] == null) {
                    ToastUtils2.with(this.getActivity()).loadPage("nt://sdk-fund-wax/fund-mine-jimi?lanrovanClientNav=0", this.getActivity(), new SwitchHolder((Object) this, 10));
                } else {
                    this.hideAllFragments();
                    Fragment fragment1 = this.pageFragments[1];
                    FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                    transaction.show(fragment1);
                    transaction.commitAllowingStateLoss();
                }

                this.rgTitleTab.check(R.id.rbRightTab);
            } else {
                // A logged-out user is moved to the left tab before the login page opens; nothing
                // here switches to the right tab after login.
                this.selectTab(0);
                ToastUtils2.with(this.getActivity()).openPage(this.getActivity(), "nt://sdk-user/login", new ActionCallback(0));
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rbLeftTab) {
            this.selectTab(0);
        } else if (viewId == R.id.rbRightTab) {
            this.selectTab(1);
        } else if (viewId == R.id.ivBack) {
            this.getActivity().finish();
        }
        // Tracks every click, including ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void onCreate(Bundle save) {
        super.onCreate(save);
        // Missing keys default to false and 0.
        if (this.getArguments() != null) {
            this.hideBack = this.getArguments().getBoolean("param1");
            this.tabIndex = this.getArguments().getInt("param2");
        }

        // Paired with the unregister in onDestroy; the receiver is created with this fragment.
        this.logoutReceiver = new LogoutReceiver(this);
        IntentFilter filter = new IntentFilter("fund_asset_user_logout");
        BroadcastHelper.getInstance(this.getContext()).registerReceiver(this.logoutReceiver, filter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle save) {
        this.rootView = inflater.inflate(R.layout.sdk_fund_wax_fragment, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        BroadcastHelper.getInstance(this.getContext()).unregisterReceiver(this.logoutReceiver);
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle save) {
        super.onViewCreated(view, save);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        this.rgTitleTab = (RadioGroup) view.findViewById(R.id.rgTitleTab);
        RadioButton rbLeftTab = (RadioButton) view.findViewById(R.id.rbLeftTab);
        RadioButton rbRightTab = (RadioButton) view.findViewById(R.id.rbRightTab);

        ivBack.setOnClickListener(this);
        rbLeftTab.setOnClickListener(this);
        rbRightTab.setOnClickListener(this);

        // The hideBack value read in onCreate controls the back arrow.
        ivBack.setVisibility(this.hideBack ? View.GONE : View.VISIBLE);
        if (this.getArguments() != null) {
            // tabIndex is reread here, and selectTab never changes it, so each view creation
            // returns to the tab given in the arguments.
            this.tabIndex = this.getArguments().getInt("param2");
        }

        // Must run after rgTitleTab is assigned above, because selectTab checks a button on it.
        this.selectTab(this.tabIndex);
        FragmentTrackHelper.onFragmentViewCreated(this, view, save);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
