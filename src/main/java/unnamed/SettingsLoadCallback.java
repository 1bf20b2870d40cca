/*
 * Applies account-setting API results to the AccountSettingFrag held by the presenter, with kind
 * choosing the response type. Kind 0 toggles the bank-card item from a UserBankStatus, 1 sets the
 * setting switches from a list of SettingInfo, 2 fills the last-login description from a
 * UserLoginInfo, and any other kind shows or hides the large-font switch. Each result is cast to
 * the type its kind expects, so a mismatched kind fails with a ClassCastException.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quarevan.financial.data.bean.SettingInfo;
import com.quarevan.financial.data.bean.UserBankStatus;
import com.quarevan.financial.data.bean.UserLoginInfo;
import com.quarevan.financial.data.entity.LargeFontSwitchBean;
import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;

import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class SettingsLoadCallback extends ApiObserver {
    /**
     * Must match the result type delivered to onSuccess; it also decides whether onError is passed
     * on.
     */
    public final int kind;
    public final AccountSettingPresenter2 owner;

    public SettingsLoadCallback(AccountSettingPresenter2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void ignoreError(Throwable error) {
    }

    @Override
    public void onError(Throwable error) {
        // Errors for the bank-card request are swallowed and the item is left as it was; other
        // kinds use ApiObserver's handling.
        switch (this.kind) {
            case 0:
                break;
            default:
                super.onError(error);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0: {
                // bank card status
                UserBankStatus status = (UserBankStatus) result;
                // The lifecycle helper is created lazily, and the view is updated only while its
                // host is still present.
                BaseFrag frag = (BaseFrag) this.owner.view;
                if (frag.lifecycleHelper == null) {
                    frag.lifecycleHelper = new MultiTypeHandler(frag, 22);
                }
                if (!frag.lifecycleHelper.isHostGone()) {
                    // A null status or status 2 hides the bank-card item; any other status, for
                    // example 1, shows it.
                    boolean visible = status != null && status.getStatus() != 2;
                    this.owner.view.itemSixth.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 1: {
                // setting switches
                List list = (List) result;
                if (list != null && !list.isEmpty()) {
                    for (SettingInfo info : (List<SettingInfo>) list) {
                        // Status 1 means on. Types 0, 1 and 2 map to three items and other types
                        // are ignored; a later entry of the same type overrides an earlier one.
                        boolean opened = info.getStatus() == 1;
                        int settingType = info.getSettingType();
                        if (settingType == 0) {
                            this.owner.view.switchItemFifteenth.setChecked(opened);
                        } else if (settingType == 1) {
                            this.owner.view.switchItemSeventeenth.setChecked(opened);
                        } else if (settingType == 2) {
                            AccountSettingFrag frag = this.owner.view;
                            // The type-2 item is always made visible but is enabled only while
                            // off, with the tip "立即开启" when off and no tip when on.
                            frag.itemThirteenth.setVisibility(View.VISIBLE);
                            frag.itemThirteenth.setEnabled(!opened);
                            frag.itemThirteenth.setChecked(opened);
                            frag.itemThirteenth.setSettingTip(opened ? null : "立即开启");
                        }
                    }
                }
                return;
            }
            case 2: {
                // last login info
                UserLoginInfo info = (UserLoginInfo) result;
                String loginTime = info.getLoginTime();
                String loginTypeDesc = info.getLoginTypeDesc();
                String desc = "";
                // The description starts as ""; the login time is added when non-empty, then a
                // space and the login type description when that is non-empty, so two empty fields
                // clear the item's description.
                if (!TextUtils.isEmpty(loginTime)) {
                    desc = StringUtils.concat("", loginTime);
                }

                if (!TextUtils.isEmpty(loginTypeDesc)) {
                    desc = StringUtils.concat3(desc, " ", loginTypeDesc);
                }

                this.owner.view.itemEleventh.setSettingDesc(desc);
                return;
            }
            default: {
                // large font switch: only the first Android entry counts
                List list = (List) result;
                // Only the first entry flagged for Android decides the twelfth switch's
                // visibility; a list without one leaves it unchanged.
                if (list != null && !list.isEmpty()) {
                    for (Object item : list) {
                        LargeFontSwitchBean bean = (LargeFontSwitchBean) item;
                        if (bean.isAndroid()) {
                            boolean openSwitch = bean.isOpenSwitch();
                            this.owner.view.switchItemTwelfth.setVisibility(openSwitch ? View.VISIBLE : View.GONE);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}
