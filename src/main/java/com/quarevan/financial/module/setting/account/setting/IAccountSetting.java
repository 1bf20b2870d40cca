/*
 * Contract tying the account settings screen to its presenter: the View shows banners and three
 * switches, and the Presenter adds loading and saving of settings.
 */
package com.quarevan.financial.module.setting.account.setting;

import androidx.annotation.NonNull;

import com.quarevan.financial.data.bean.Banner;
import com.quarevan.financial.module.base.BasePresenter;
import com.quarevan.financial.module.base.IBaseMiddleView;

import java.util.List;

public interface IAccountSetting {

    interface View extends IBaseMiddleView {

        void showBanners(@NonNull List<Banner.SettingExtraGroup> banners);

        void setGestureEnabled(boolean enabled);

        void setFingerprintEnabled(boolean enabled);

        void setPushEnabled(boolean enabled);

    }

    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(@NonNull View view) {
            super(view);
        }

        /**
         * These methods have no access modifier, so they are package-private: only classes in this
         * package can implement or call them.
         */
        abstract void loadSettings();

        abstract void updateSetting(int settingType, boolean enabled);

    }

}
