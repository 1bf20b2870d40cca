package com.quarevan.financial.setting.presentation.presenter;

/**
 * Common marker type for the setting screen presenters.
 */
public interface SettingPresenter {
}
