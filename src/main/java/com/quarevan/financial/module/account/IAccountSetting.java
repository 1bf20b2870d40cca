/*
 * Contract between the account settings fragment and its presenter: the view exposes setters for
 * server-backed switches, the wx item and extra groups, and the presenter adds setting loading and
 * updating to BasePresenter.
 */
package com.quarevan.financial.module.account;

import androidx.annotation.NonNull;

import com.quarevan.financial.data.bean.Banner;
import com.quarevan.financial.module.base.BasePresenter;
import com.quarevan.financial.module.base.IBaseMiddleView;

import java.util.List;

public interface IAccountSetting {

    interface View extends IBaseMiddleView {

        void setTargetedPushChecked(boolean isChecked);

        void setBbsAuthChecked(boolean isChecked);

        void setWxNotifyState(boolean isBinded);

        void showExtraGroups(@NonNull List<Banner.SettingExtraGroup> groups);

    }

    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(@NonNull View view) {
            super(view);
        }

        /**
         * Declared package-private, so implementations must live in this package.
         */
        abstract void updateSetting(int settingType, boolean isChecked);

        abstract void loadSettings();
    }

}
