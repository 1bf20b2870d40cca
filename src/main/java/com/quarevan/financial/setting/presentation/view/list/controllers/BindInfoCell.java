/*
 * Keeps one process-wide snapshot of the user's real-name, bound-card and depository status, and
 * turns it into status tags that dynamic setting items are compared against. fetchUserInfo loads
 * the snapshot on an IO thread and stores it on the main thread. It then asks the registered
 * SettingsController to rebuild, and the tag getters read whatever snapshot is cached at that
 * moment. All state is static, so every caller shares one cache, one client and one controller.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import androidx.annotation.NonNull;

import com.quarevan.financial.discovery.data.entity.UserInfoStatusBean;
import com.quarevan.financial.discovery.data.net.ApiImp;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 缓存用户的实名、绑卡及存管状态，供动态设置项匹配展示
 */
public class BindInfoCell {
    private static UserInfoStatusBean cachedUserInfo;
    private static ApiImp apiClient;
    private static SettingsController settingsController;
    /**
     * Set by the first fetch and cleared only by reset(), not when the response arrives, so at
     * most one request is made between resets.
     */
    private static boolean requesting;

    public static void fetchUserInfo() {
        if (requesting) return;
        requesting = true;
        getApiClient().getUserInfoStatus()
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<UserInfoStatusBean>() {
                          @Override
                          public void onCompleted() {
                          }

                          @Override
                          public void onError(Throwable e) {
                              // A failed load drops any older snapshot, so both getters fall back
                              // to their default tags in the rebuild that follows.
                              cachedUserInfo = null;
                              notifyController();
                          }

                          @Override
                          public void onNext(UserInfoStatusBean userInfoStatusBean) {
                              handleUserInfo(userInfoStatusBean);
                          }

                          private void handleUserInfo(UserInfoStatusBean userInfoStatusBean) {
                              cachedUserInfo = userInfoStatusBean;
                              notifyController();
                          }
                      });
    }

    @NonNull
    private static ApiImp getApiClient() {
        if (apiClient != null) return apiClient;
        apiClient = new ApiImp();
        return apiClient;
    }

    private static void notifyController() {
        if (settingsController != null) {
            settingsController.setData();
        }
    }

    public static String getBindInfoStatus() {
        // Checks run in order and the first match wins. For example, realNameStatus 1 with
        // bindCardStatus 0 fails the first test and returns bindinfo-1, while a pair matching none
        // of the tests, or no snapshot at all, gives bindinfo-3.
        if (cachedUserInfo == null) return "bindinfo-3";
        int bindCardStatus = cachedUserInfo.getBindCardStatus();
        int realNameStatus = cachedUserInfo.getRealNameStatus();
        if (isRealNameUnverified(bindCardStatus, realNameStatus)) return "bindinfo-0";
        if (isCardUnbound(bindCardStatus, realNameStatus)) return "bindinfo-1";
        if (isBothVerified(bindCardStatus, realNameStatus)) return "bindinfo-2";
        return "bindinfo-3";
    }

    public static String getBankAccountStatus() {
        if (cachedUserInfo == null) return "bankaccount-2";
        // Any depository status other than 0 or 1, or no snapshot, yields bankaccount-2.
        switch (cachedUserInfo.getBankDepositoryStatus()) {
            case 0:
                return "bankaccount-0";
            case 1:
                return "bankaccount-1";
            default:
                return "bankaccount-2";
        }
    }

    public static void setController(SettingsController controller) {
        BindInfoCell.settingsController = controller;
    }

    /**
     * Clears the snapshot and the in-flight flag so the next fetchUserInfo call issues a new
     * request; the registered controller is kept.
     */
    public static void reset() {
        requesting = false;
        cachedUserInfo = null;
    }

    private static boolean isRealNameUnverified(int bindCardStatus, int realNameStatus) {
        return realNameStatus == 0;
    }

    private static boolean isCardUnbound(int bindCardStatus, int realNameStatus) {
        return bindCardStatus == 0 && 1 == realNameStatus;
    }

    private static boolean isBothVerified(int bindCardStatus, int realNameStatus) {
        return 1 == bindCardStatus && 1 == realNameStatus;
    }
}
