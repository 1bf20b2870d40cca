/*
 * Applies the result of a request that sets one account switch. When the returned StatusInfo
 * reports success, the switch chosen by tabIndex on the owner presenter's fragment is set to
 * checked; otherwise a short failure toast is shown. The presenter, tab and requested state are
 * fixed at construction.
 */
package unnamed;

import com.quarevan.financial.data.bean.StatusInfo;
import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.sensorsdata.analytics.android.sdk.util.ToastUtil;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class AccountSettingCallback extends ApiObserver {

    /**
     * Requested switch state, applied only after the response reports success.
     */
    public final boolean checked;

    /**
     * 0 targets switchItemFifteenth, 1 targets switchItemSeventeenth, and any other value updates
     * nothing.
     */
    public final int tabIndex;

    @Override
    public final void onSuccess(Object o) {
        AccountSettingPresenter2 presenter = this.owner;
        final StatusInfo statusInfo = (StatusInfo) o;
        // The view is cast through AccountSettingView to AccountSettingFrag, so it must be that
        // fragment or a ClassCastException is thrown.
        ActivityHolder view = (ActivityHolder) presenter.view;
        if (statusInfo.success()) {
            boolean isChecked = checked;
            int tabIndex = this.tabIndex;
            if (tabIndex == 0) {
                ((AccountSettingFrag) (AccountSettingView) view).switchItemFifteenth.setChecked(isChecked);
            }
            if (tabIndex == 1) {
                ((AccountSettingFrag) (AccountSettingView) view).switchItemSeventeenth.setChecked(isChecked);
                return;
            }
            return;
        }
        BaseFrag baseFrag = (BaseFrag) (AccountSettingView) view;
        // The holder is created lazily on first use.
        if (baseFrag.lifecycleHelper == null) {
            baseFrag.lifecycleHelper = new MultiTypeHandler(baseFrag, 22);
        }
        ToastUtil.showShort(baseFrag.lifecycleHelper.getContext(), "设置失败");
    }

    public AccountSettingCallback(AccountSettingPresenter2 owner, int tabIndex, boolean checked) {
        super();
        this.owner = owner;
        this.tabIndex = tabIndex;
        this.checked = checked;
    }

    public final AccountSettingPresenter2 owner;
}
