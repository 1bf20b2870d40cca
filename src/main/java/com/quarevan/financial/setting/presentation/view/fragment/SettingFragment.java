/*
 * Settings screen showing login state, profile, server-driven settings and a logout entry in a
 * RecyclerView filled by a SettingsController. Each time the view is inflated, four presenters are
 * created, and each gets this fragment as its SettingView. A load asks all four presenters to
 * load, and their results come back through the set...2 methods, which pass each value to the
 * controller. The refreshPending flag lets an external forceRefresh take the place of the onResume
 * reloads until the next onStop. List clicks arrive through AdapterCallbacks and lead to the login
 * screen, the account-info route or a logout confirmation dialog.
 */
package com.quarevan.financial.setting.presentation.view.fragment;

import unnamed.BroadcastHelper;
import unnamed.TabType;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.android.volley.Response;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.setting.data.net.SettingsApi;
import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.quarevan.financial.setting.domain.model.SettingLoginDesc;
import com.quarevan.financial.setting.presentation.presenter.DynamicSettingPresenter;
import com.quarevan.financial.setting.presentation.presenter.SettingExitPresenter;
import com.quarevan.financial.setting.presentation.presenter.SettingLoginPresenter;
import com.quarevan.financial.setting.presentation.presenter.SettingUserInfoPresenter;
import com.quarevan.financial.setting.presentation.view.SettingView;
import com.quarevan.financial.setting.presentation.view.list.controllers.BindInfoCell;
import com.quarevan.financial.setting.presentation.view.list.controllers.SettingsController;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.Helper;
import com.quarevan.financial.widget.dialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.loginregistersdk.LrLogoutResp;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设置页面
 *
 * @see com.quarevan.financial.setting.presentation.view.activity.SettingActivity
 * @see com.quarevan.financial.setting.presentation.view.list.controllers.SettingsController
 * @see SettingLoginPresenter
 * @see SettingUserInfoPresenter
 * @see DynamicSettingPresenter
 * @see SettingExitPresenter
 */
public class SettingFragment extends BaseFragment implements SettingView, SettingsController.AdapterCallbacks {

    /**
     * Filled by ButterKnife.bind in onCreateView through SettingFragment_ViewBinding, which throws
     * if the layout lacks a RecyclerView with id recycler.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Created in onViewCreated. Presenters normally first load from onResume, which comes later,
     * so the set...2 callbacks find it already built.
     */
    private SettingsController settingsController;

    /**
     * One SettingsApi per view creation, handed only to DynamicSettingPresenter; the other
     * presenters are built without it.
     */
    private SettingsApi settingsApi;
    private SettingLoginPresenter loginPresenter;
    private SettingUserInfoPresenter userInfoPresenter;
    private DynamicSettingPresenter dynamicSettingPresenter;
    private SettingExitPresenter exitPresenter;

    /**
     * 是否已被外部强制刷新，为true时onResume不再刷新
     */
    private AtomicBoolean refreshPending = new AtomicBoolean(false);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wcb_fragment_setting, container, false);
        ButterKnife.bind(this, view);
        // Presenters are built after binding. Because onCreateView runs on every view recreation,
        // each new view gets a fresh set of presenters in place of the old ones.
        initPresenters();
        return view;
    }

    private void initPresenters() {
        settingsApi = new SettingsApi();

        loginPresenter = new SettingLoginPresenter();
        loginPresenter.setView(this);

        userInfoPresenter = new SettingUserInfoPresenter();
        userInfoPresenter.setView(this);

        // The only presenter that takes the API object, and the only one torn down in
        // onDestroyView.
        dynamicSettingPresenter = new DynamicSettingPresenter(this.settingsApi);
        dynamicSettingPresenter.setView(this);

        exitPresenter = new SettingExitPresenter();
        exitPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The controller receives this fragment as its AdapterCallbacks; this is how taps on the
        // login, user-info and exit rows reach onLoginClicked, onUserInfoClicked and
        // onExitClicked.
        settingsController = new SettingsController(this);
        // Attached to this controller here and in onResume, and detached in onPause.
        BindInfoCell.setController(settingsController);
        mRecyclerView.setAdapter(settingsController.getAdapter());
        // With no item animator, rows swap without change animations whenever the controller
        // rebuilds its models.
        mRecyclerView.setItemAnimator(null);

        // 在顶部插入数据时滚回顶部
        settingsController.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only inserts that start at index 0 scroll the list. For example, three rows
                // inserted at index 0 bring the list back to the top, while rows added at index 5
                // leave the position alone.
                if (positionStart == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });

        settingsController.addInterceptor(new EpoxyController.Interceptor() {
            @Override
            public void intercept(@NonNull List<EpoxyModel<?>> models) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        BindInfoCell.setController(settingsController);
        // Skips the reload if forceRefresh has run since the last onStop. For example, an
        // EmptyEvent that arrives while another activity covers this one triggers forceRefresh, so
        // onResume on return does not load a second time.
        if (!refreshPending.get()) {
            refreshData();
        }
    }


    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Showing the fragment after a hide reloads whatever refreshPending holds.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        BindInfoCell.setController(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting here confines a forceRefresh to the onResume calls before the next stop; the
        // next visit after a stop reloads normally.
        refreshPending.set(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Results of loads still running must not reach this view once it is gone.
        dynamicSettingPresenter.destroy();
    }

    private void refreshData() {
        loadData();
    }

    /**
     * Public entry point that starts all four loads without reading or changing refreshPending.
     */
    public void loadData() {
        fetchAllPresenters();
    }

    private void fetchAllPresenters() {
        // Each presenter is asked to load in turn. Its results reach the list only through the
        // matching set...2 callback below, not through a return value.
        loginPresenter.load();
        userInfoPresenter.load();
        dynamicSettingPresenter.load();
        exitPresenter.load();
    }

    @Override
    public void setLoginDesc2(SettingLoginDesc desc) {
        // The SettingView callbacks do no work of their own; each passes one value to the matching
        // controller setter.
        settingsController.setLoginDesc(desc);
    }

    @Override
    public void setNickname2(String nickname) {
        settingsController.setNickname(nickname);
    }

    @Override
    public void setAvatarUrl2(String url) {
        settingsController.setAvatarUrl(url);
    }

    @Override
    public void setAvatarBitmap2(Bitmap avatarBitmap) {
        settingsController.setAvatarBitmap(avatarBitmap);
    }

    @Override
    public void setDynamicSettings2(DynamicSettings dynamicSettings) {
        settingsController.setDynamicSettings(dynamicSettings);
    }

    @Override
    public void setExitText2(String text) {
        settingsController.setExitText(text);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity stored in onAttach, so it is null if a presenter asks before the
        // fragment is attached.
        return hostActivity;
    }

    @Override
    public void onLoginClicked() {
        // Opens UniversalLoginActivity with wcb_refer set to "account_setting", then records the
        // click with both trackers.
        Intent intent = Helper.createIntentForClass(getActivity(), UniversalLoginActivity.class);
        intent.putExtra("wcb_refer", "account_setting");
        startActivity(intent);
        FinanceSDK.getInstance().trackEvent("AccountSettingsLoginClick");
        SkylineHelper.track("finance_wcb_accountsetting_login_click");
    }

    @Override
    public void onUserInfoClicked() {
        // Navigates by route string through the provider for this activity, with no completion
        // callback.
        NeutronProviders.getProvider(getActivity())
                .route("nt://financeapp/account-info", (Activity) getActivity(), (INeutronCallBack) null);
        FinanceSDK.getInstance().trackEvent("AccountSettingsPortraitClick");
        SkylineHelper.track("finance_wcb_accountsetting_portrait_click");
    }

    @Override
    public void onExitClicked() {
        logout();
    }

    private void logout() {
        // logoutQq runs as soon as the exit row is tapped, before the dialog below asks for
        // confirmation.
        GlobalHelper.logoutQq(hostActivity);
        showLogoutDialog();
        FinanceSDK.getInstance().trackEvent("AccountSettingsLogOutClick");
        SkylineHelper.track("finance_wcb_accountsetting_logout_click");
    }

    private void showLogoutDialog() {
        final CustomDialog dialog = new CustomDialog(hostActivity);
        dialog.setTitleText(getString(R.string.txtLoginOutSafe));
        dialog.setContentText(getString(R.string.promptExit));
        dialog.setCancelButton(getString(R.string.txtCancel), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setOkButton(getString(R.string.txtOk), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The server logout is started but not awaited, and both of its listeners are
                // empty. The local logout, the tab-switch broadcast and finishing the activity
                // follow immediately, whatever the server returns.
                LrRemoteClient.logout(new Response.Listener<LrLogoutResp>() {
                    @Override
                    public void onResponse(LrLogoutResp response) {
                        onLogoutSuccess(response);
                    }

                    public void onLogoutSuccess(LrLogoutResp response) {

                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                    }
                });
                UserCenterHelper.logout();
                dialog.dismiss();
                // Broadcast sent through BroadcastHelper with EXTRA_TAB_TYPE set to
                // TabType.RECOMMEND, just before this activity finishes.
                Intent switchTab = new Intent("ACTION_NOTIFY_SWITCH_TAB_PAGE");
                switchTab.putExtra("EXTRA_TAB_TYPE", TabType.RECOMMEND);
                BroadcastHelper.getInstance(hostActivity).sendBroadcast(switchTab);
                hostActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * 外部要求强制刷新
     */
    public void forceRefresh() {
        // Reloads at once, then sets refreshPending so that the onResume calls before the next
        // onStop do not load the same data again.
        refreshData();
        refreshPending.set(true);
    }
}
