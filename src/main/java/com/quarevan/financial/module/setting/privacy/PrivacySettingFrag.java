/*
 * Shows five permission rows, each with a tip text telling whether the app holds that permission:
 * "已授权" (granted) or "未授权" (not granted). initView fills the tips once, using getPermissionStatus
 * for most rows and the package manager for package installs, and initListener gives all five rows
 * one shared ClickDispatcher. Both methods check every row field for null before use; a null field
 * leads to SdkHelper.throwUninitialized with a field name and then throw null, so the method never
 * gets past a missing row. injectView must therefore run before the other two.
 */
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

public final class PrivacySettingFrag extends BaseFrag<PrivacySettingPresenter> {

    public SettingItemView openNetworkItem;
    public SettingItemView cameraItem;
    public SettingItemView calendarItem;
    public SettingItemView networkStateItem;
    public SettingItemView installPkgItem;

    /**
     * Returns "已授权" only if every given permission is granted; the first one not granted ends the
     * loop with "未授权", and an empty argument list also yields "未授权". Below API 23 no check is
     * made, so any non-empty list counts as granted. Example: READ_CALENDAR granted and
     * WRITE_CALENDAR not gives "未授权" on the second pass.
     */
    public final String getPermissionStatus(String... permissions) {
        RxPermissionsFragment rxPermissionsFragment;
        String status;
        if (permissions.length == 0) {
            status = "未授权";
        } else {
            Activity activity = this.activity;
            FragmentManager fragmentManager = activity.getFragmentManager();
            // Reuses the headless fragment under the "RxPermissions" tag if one is attached,
            // otherwise adds one; executePendingTransactions performs the add at once, so the
            // fragment is attached and getActivity on it returns the activity in the loop below.
            Fragment existingFragment = fragmentManager.findFragmentByTag("RxPermissions");
            if (existingFragment == null) {
                rxPermissionsFragment = new RxPermissionsFragment();
                FragmentManager fragmentManager2 = activity.getFragmentManager();
                fragmentManager2.beginTransaction().add(rxPermissionsFragment, "RxPermissions").commitAllowingStateLoss();
                fragmentManager2.executePendingTransactions();
            } else {
                rxPermissionsFragment = (RxPermissionsFragment) existingFragment;
            }
            int length = permissions.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    String permission = permissions[i];
                    // 0 is the granted result of checkSelfPermission; any other result counts as
                    // not granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && rxPermissionsFragment.getActivity().checkSelfPermission(permission) != 0) {
                        status = "未授权";
                        break;
                    }
                    i++;
                } else {
                    status = "已授权";
                    break;
                }
            }
        }
        return status;
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void initListener() {
        // One dispatcher instance with tag 15 serves all five rows, so the rows are not told apart
        // by listener instance.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 15);
        SettingItemView openNetworkRow = this.openNetworkItem;
        if (openNetworkRow != null) {
            openNetworkRow.setOnClickListener(clickDispatcher);
            SettingItemView cameraRow = this.cameraItem;
            if (cameraRow != null) {
                cameraRow.setOnClickListener(clickDispatcher);
                SettingItemView calendarRow = this.calendarItem;
                if (calendarRow != null) {
                    calendarRow.setOnClickListener(clickDispatcher);
                    SettingItemView networkStateRow = this.networkStateItem;
                    if (networkStateRow != null) {
                        networkStateRow.setOnClickListener(clickDispatcher);
                        SettingItemView installPkgRow = this.installPkgItem;
                        if (installPkgRow != null) {
                            installPkgRow.setOnClickListener(clickDispatcher);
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
        SettingItemView openNetworkRow = this.openNetworkItem;
        if (openNetworkRow != null) {
            openNetworkRow.setSettingTip(getPermissionStatus("android.permission.INTERNET"));
            SettingItemView cameraRow = this.cameraItem;
            if (cameraRow != null) {
                cameraRow.setSettingTip(getPermissionStatus("android.permission.CAMERA"));
                SettingItemView calendarRow = this.calendarItem;
                if (calendarRow != null) {
                    // The calendar row counts as granted only when both read and write are
                    // granted.
                    calendarRow.setSettingTip(getPermissionStatus("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"));
                    SettingItemView networkStateRow = this.networkStateItem;
                    if (networkStateRow != null) {
                        networkStateRow.setSettingTip(getPermissionStatus("android.permission.ACCESS_NETWORK_STATE"));
                        SettingItemView installPkgRow = this.installPkgItem;
                        if (installPkgRow != null) {
                            // Package installs have no runtime grant: on API 26 and up the tip
                            // follows canRequestPackageInstalls, and below that it always shows as
                            // granted.
                            installPkgRow.setSettingTip(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (this.activity.getPackageManager().canRequestPackageInstalls() ? "已授权" : "未授权") : "已授权");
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
        // Each found view is cast to SettingItemView; a missing id gives null, which the null
        // checks in initView and initListener catch, while a view of another type throws
        // ClassCastException here.
        View openNetworkView = view.findViewById(2131297216);
        this.openNetworkItem = (SettingItemView) openNetworkView;
        View cameraView = view.findViewById(2131297208);
        this.cameraItem = (SettingItemView) cameraView;
        View calendarView = view.findViewById(2131297207);
        this.calendarItem = (SettingItemView) calendarView;
        View networkStateView = view.findViewById(2131297217);
        this.networkStateItem = (SettingItemView) networkStateView;
        View installPkgView = view.findViewById(2131297212);
        this.installPkgItem = (SettingItemView) installPkgView;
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
