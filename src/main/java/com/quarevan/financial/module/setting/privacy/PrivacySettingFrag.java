package com.quarevan.financial.module.setting.privacy;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.view.View;

import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.view.SettingItemView;
import com.tbruyelle.rxpermissions.RxPermissionsFragment;

import unnamed.ClickDispatcher;
import unnamed.PrivacySettingPresenter;
import unnamed.SdkHelper;

/**
 * Shows, for five permissions, whether each is currently granted. The values are read once when
 * the view is set up.
 */
public final class PrivacySettingFrag extends BaseFrag<PrivacySettingPresenter> {

    public SettingItemView openNetworkItem;
    public SettingItemView cameraItem;
    public SettingItemView calendarItem;
    public SettingItemView networkStateItem;
    public SettingItemView installPkgItem;

    /**
     * Returns "已授权" only when every listed permission is granted. An empty list returns "未授权".
     * Below API 23 nothing is checked, so every permission counts as granted.
     */
    public final String getPermissionStatus(String... strArr) {
        RxPermissionsFragment rxPermissionsFragment;
        String str;
        if (strArr.length == 0) {
            str = "未授权";
        } else {
            Activity activity = this.activity;
            FragmentManager fragmentManager = activity.getFragmentManager();
            // Reuses the fragment tagged "RxPermissions" if one exists, so repeated calls never
            // add a second one.
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("RxPermissions");
            if (findFragmentByTag == null) {
                rxPermissionsFragment = new RxPermissionsFragment();
                FragmentManager fragmentManager2 = activity.getFragmentManager();
                fragmentManager2.beginTransaction().add(rxPermissionsFragment, "RxPermissions").commitAllowingStateLoss();
                // Runs the add at once so the new fragment is attached and its getActivity() is
                // non-null in the loop below.
                fragmentManager2.executePendingTransactions();
            } else {
                rxPermissionsFragment = (RxPermissionsFragment) findFragmentByTag;
            }
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    String str2 = strArr[i];
                    // A result other than 0 (PERMISSION_GRANTED) stops at the first denied
                    // permission.
                    if (Build.VERSION.SDK_INT >= 23 && rxPermissionsFragment.getActivity().checkSelfPermission(str2) != 0) {
                        str = "未授权";
                        break;
                    }
                    i++;
                } else {
                    str = "已授权";
                    break;
                }
            }
        }
        return str;
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void initListener() {
        // One ClickDispatcher instance serves all five rows.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 15);
        SettingItemView settingItemView = this.openNetworkItem;
        // A missing row is reported by field name through throwUninitialized. Rows after the
        // missing one get no listener. The throw null after it is reached only if that helper
        // returns.
        if (settingItemView != null) {
            settingItemView.setOnClickListener(clickDispatcher);
            SettingItemView settingItemView2 = this.cameraItem;
            if (settingItemView2 != null) {
                settingItemView2.setOnClickListener(clickDispatcher);
                SettingItemView settingItemView3 = this.calendarItem;
                if (settingItemView3 != null) {
                    settingItemView3.setOnClickListener(clickDispatcher);
                    SettingItemView settingItemView4 = this.networkStateItem;
                    if (settingItemView4 != null) {
                        settingItemView4.setOnClickListener(clickDispatcher);
                        SettingItemView settingItemView5 = this.installPkgItem;
                        if (settingItemView5 != null) {
                            settingItemView5.setOnClickListener(clickDispatcher);
                        } else {
                            SdkHelper.throwUninitialized("mSivInstallPkg");
                            throw null;
                        }
                    } else {
                        SdkHelper.throwUninitialized("mSivNetworkState");
                        throw null;
                    }
                } else {
                    SdkHelper.throwUninitialized("mSivCalendar");
                    throw null;
                }
            } else {
                SdkHelper.throwUninitialized("mSivCamera");
                throw null;
            }
        } else {
            SdkHelper.throwUninitialized("mSivOpenNetwork");
            throw null;
        }
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void initView() {
        SettingItemView settingItemView = this.openNetworkItem;
        if (settingItemView != null) {
            // Statuses are computed once here and are not refreshed on resume, so changes made in
            // system settings show only after the view is recreated.
            settingItemView.setSettingTip(getPermissionStatus("android.permission.INTERNET"));
            SettingItemView settingItemView2 = this.cameraItem;
            if (settingItemView2 != null) {
                settingItemView2.setSettingTip(getPermissionStatus("android.permission.CAMERA"));
                SettingItemView settingItemView3 = this.calendarItem;
                if (settingItemView3 != null) {
                    // The calendar row counts as granted only when both read and write are
                    // granted.
                    settingItemView3.setSettingTip(getPermissionStatus("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"));
                    SettingItemView settingItemView4 = this.networkStateItem;
                    if (settingItemView4 != null) {
                        settingItemView4.setSettingTip(getPermissionStatus("android.permission.ACCESS_NETWORK_STATE"));
                        SettingItemView settingItemView5 = this.installPkgItem;
                        if (settingItemView5 != null) {
                            settingItemView5.setSettingTip(Build.VERSION.SDK_INT >= 26 ? (this.activity.getPackageManager().canRequestPackageInstalls() ? "已授权" : "未授权") : "已授权");
                        } else {
                            SdkHelper.throwUninitialized("mSivInstallPkg");
                            throw null;
                        }
                    } else {
                        SdkHelper.throwUninitialized("mSivNetworkState");
                        throw null;
                    }
                } else {
                    SdkHelper.throwUninitialized("mSivCalendar");
                    throw null;
                }
            } else {
                SdkHelper.throwUninitialized("mSivCamera");
                throw null;
            }
        } else {
            SdkHelper.throwUninitialized("mSivOpenNetwork");
            throw null;
        }
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void injectView(View view) {
        // A wrong view type fails here with ClassCastException. A missing id leaves the field
        // null, which initListener and initView then report.
        View findViewById = view.findViewById(2131297216);
        this.openNetworkItem = (SettingItemView) findViewById;
        View findViewById2 = view.findViewById(2131297208);
        this.cameraItem = (SettingItemView) findViewById2;
        View findViewById3 = view.findViewById(2131297207);
        this.calendarItem = (SettingItemView) findViewById3;
        View findViewById4 = view.findViewById(2131297217);
        this.networkStateItem = (SettingItemView) findViewById4;
        View findViewById5 = view.findViewById(2131297212);
        this.installPkgItem = (SettingItemView) findViewById5;
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final int layoutId() {
        return 2131493216;
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void setPresenter() {
        this.presenter = new PrivacySettingPresenter(this);
    }
}
