package com.quarevan.financial.financesdk.manager;

import com.quarevan.financial.data.entity.SwitchBean;

import rx.schedulers.Schedulers;
import unnamed.AgreementRequestCache;
import unnamed.ComponentHolder;
import unnamed.FinanceUtils;
import unnamed.ModeSaver;
import unnamed.Schedulers2;

/**
 * The app's feature switches. They live in the shared SwitchBean of ComponentHolder.shared (the
 * default mode until /finance/app/wcbSwitch.do has answered); a switch is on when its value is 1.
 */
public final class SwitchManager {

    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    private static SwitchBean bean() {
        ComponentHolder.shared.ensureDefaultMode();
        return (SwitchBean) ComponentHolder.shared.target;
    }

    public boolean isPushEnabled() {
        return 1L == bean().pushSwitch;
    }

    public boolean isAppUpdateEnabled() {
        return 1L == bean().appUpdateSwitch;
    }

    public boolean isPopupWinEnabled() {
        return 1L == bean().popupwinSwitch;
    }

    public boolean isBottomTabEnabled() {
        return 1L == bean().bottomTabSwitch;
    }

    public boolean isFindPwdEnabled() {
        return 1L == bean().findpwdSwitch;
    }

    public boolean isAccountEnabled() {
        return 1L == bean().accountSwitch;
    }

    public boolean isActiveEnabled() {
        return 1L == bean().activeSwitch;
    }

    public boolean isMessageCenterEnabled() {
        return 1L == bean().messageCenterSwitch;
    }

    public boolean isBbsEnabled() {
        return 1L == bean().bbsSwitch;
    }

    /**
     * Fetches the switches again from the network; ModeSaver stores them in ComponentHolder.shared
     * and the switch file.
     */
    public void loadSwitch() {
        AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/app/wcbSwitch.do"), SwitchBean.class, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread())
                .subscribe(new ModeSaver());
    }
}
