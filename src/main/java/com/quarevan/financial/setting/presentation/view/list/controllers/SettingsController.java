/*
 * Epoxy controller that owns the settings list data and rebuilds the list from it through four
 * cells in a fixed order: login, user info, dynamic settings and exit. Each public setter ignores
 * null, stores its value and calls setData. setData and moveModel are the only paths that let a
 * rebuild through; a rebuild requested any other way is dropped. Whether the login cell or the
 * logged-in cells render is decided by each cell at build time.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.quarevan.financial.setting.domain.model.SettingLoginDesc;
import com.quarevan.financial.setting.domain.model.SettingUserInfo;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 用来配置 Setting List
 * 可以在这里 重新组装 定制 各类ControllerDelegate
 */
public class SettingsController extends EpoxyController {

    /**
     * 只在主动更新数据时 允许重建 model
     */
    private boolean allowModelBuildRequests;

    private final SettingsLoginCell mSettingsLoginCell;
    private final SettingsUserInfoCell mSettingsUserInfoCell;
    private final DynamicSettingsCell mDynamicSettingsCell;
    private final SettingsExitCell mSettingsExitCell;

    private SettingLoginDesc mLoginDesc;
    private SettingUserInfo mUserInfo;
    private DynamicSettings mDynamicSettings;
    private String exitText;

    public SettingsController(@NonNull AdapterCallbacks callbacks) {
        setDebugLoggingEnabled(SDKManager.getInstance().getConfig().isDebug());
        mSettingsLoginCell = new SettingsLoginCell(this, callbacks);
        mSettingsUserInfoCell = new SettingsUserInfoCell(this, callbacks);
        mDynamicSettingsCell = new DynamicSettingsCell(this, callbacks);
        mSettingsExitCell = new SettingsExitCell(this, callbacks);
        // Created up front so the user info cell never gets null data; the login description,
        // dynamic settings and exit text stay null, and their cells add nothing, until they are
        // first set.
        mUserInfo = new SettingUserInfo();
    }

    @Override
    protected void buildModels() {

        // 构造 登录
        mSettingsLoginCell.build(mLoginDesc);

        // 构造用户信息
        mSettingsUserInfoCell.build(mUserInfo);

        // 构造 动态配置
        mDynamicSettingsCell.build(mDynamicSettings);

        // 构造退出登录按钮
        mSettingsExitCell.build(exitText);
    }

    @Override
    public void requestModelBuild() {
        // Ignores rebuild requests unless the flag is open, so only setData and moveModel can
        // trigger one.
        if (!allowModelBuildRequests) {
            return;
        }
        super.requestModelBuild();
    }

    @Override
    public void moveModel(int fromPosition, int toPosition) {
        // Opened only for the duration of the move so that any rebuild it requests is let through,
        // then closed again.
        allowModelBuildRequests = true;
        super.moveModel(fromPosition, toPosition);
        allowModelBuildRequests = false;
    }

    /**
     * 主动触发 数据源的更新
     */
    void setData() {
        // Package-private so BindInfoCell can request a rebuild after a status load; the flag is
        // closed straight after so later stray requests are still dropped.
        allowModelBuildRequests = true;
        requestModelBuild();
        allowModelBuildRequests = false;
    }

    @Override
    protected void onExceptionSwallowed(@NonNull RuntimeException exception) {
        if (SDKManager.getInstance().getConfig().isDebug()) {
            throw exception;
        } else {
            super.onExceptionSwallowed(exception);
        }
    }

    public void setLoginDesc(SettingLoginDesc loginDesc) {
        // Null is ignored here and in the other setters, so a value once set can't be cleared back
        // to null through them.
        if (loginDesc == null) return;
        mLoginDesc = loginDesc;
        setData();
    }

    public void setNickname(String userName) {
        if (userName == null) return;
        mUserInfo.setNickname(userName);
        setData();
    }

    public void setAvatarUrl(String avatarUrl) {
        if (avatarUrl == null) return;
        mUserInfo.setAvatarUrl(avatarUrl);
        setData();
    }

    public void setAvatarBitmap(Bitmap mBitmap) {
        if (mBitmap == null) return;
        mUserInfo.setAvatarBitmap(mBitmap);
        setData();
    }

    public void setDynamicSettings(DynamicSettings dynamicSettings) {
        if (dynamicSettings == null) return;
        mDynamicSettings = dynamicSettings;
        setData();
    }

    public void setExitText(String exitText) {
        if (exitText == null) return;
        this.exitText = exitText;
        setData();
    }


    /**
     * 回调接口
     */
    public interface AdapterCallbacks {
        void onLoginClicked();

        void onUserInfoClicked();

        void onExitClicked();
    }
}
