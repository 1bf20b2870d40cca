/*
 * Runs one of five click actions chosen by kind, and casts owner, payload and holder to types that
 * depend on that kind. Kind 0 removes an asset-page ad row, asks the presenter to close the ad and
 * logs its banner id. Kind 1 removes an announcement row and caches a false flag under its key.
 * Kind 2 opens a route from a popup and may log an event. Kind 3 removes a fund ad row and saves a
 * close mark. Any other kind dismisses a register dialog, finishes the activity and logs an
 * abandon event. Every branch ends by tracking the click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.main.AssetFragment;
import com.quarevan.financial.activity.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;

public final class CloseAdClickListener implements View.OnClickListener {

    /**
     * Any value outside 0 to 3 takes the default branch; the typed constructors fix it at 1 and 4.
     */
    public final int kind;

    public final Object owner;

    public final Object payload;

    public final Object holder;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // -1 means the holder is not bound to an adapter position; in that case no row is
                // removed, but the close request and logging still run.
                int position = ((ItemViewHolder) payload).getAdapterPosition();
                AssetFragment assetFragment = (AssetFragment) ((FragmentHolder) owner).fragment;
                if (-1 != position) {
                    assetFragment.adapter.removeItem(position);
                }

                String bannerId = ((AdVM) holder).bannerId;
                ((AssetPresenter) assetFragment.presenterHolder.presenter).closeAd(new VoidObserver(0), new CloseCallback(bannerId));

                HashMap hashMap = new HashMap<String, String>();
                hashMap.put("lc_banner_id", ((AdVM) holder).bannerId);
                AppUtils2.trackEvent("finance_wcb_myassets_closedirectionalad_click", hashMap);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                // An unbound row skips the removal, the cached flag and the bulletin event, so
                // only click tracking runs.
                final int announcePosition = ((ViewHolderItem) holder).getAdapterPosition();
                if (-1 != announcePosition) {
                    AdapterHolder adapterHolder = (AdapterHolder) this.owner;
                    final String announceKey = (String) this.payload;
                    adapterHolder.adapter.removeItem(announcePosition);
                    // The key is "announceId" plus the item id, so item 42 stores false under
                    // "announceId42".
                    EmptyRunnable.putCacheBoolean(announceKey, false);
                    ApiFactory2.logEvent("client_close_bulletin");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 2:
                final PopupHolder popupHolder = (PopupHolder) this.owner;
                // The payload is the route string; the event is logged only when the holder's
                // eventKey is non-empty.
                Router2.open(popupHolder.context, (String) this.payload);
                String eventKey = ((RegisterInfo) holder).eventKey;

                if (!TextUtils.isEmpty(eventKey)) {
                    EmptyRunnable.trackEventWithDefaults(eventKey, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 3:
                final int adPosition = ((CloseAdHolder) this.payload).getAdapterPosition();
                if (-1 != adPosition) {
                    AdapterHolder fundAdapterHolder = (AdapterHolder) this.owner;
                    fundAdapterHolder.adapter.removeItem(adPosition);
                    UserProfilePrefs userProfilePrefs = (UserProfilePrefs) fundAdapterHolder.prefs;
                    // The key is "key_fund_ad_close_mark" plus the header id, so id 7 gives
                    // "key_fund_ad_close_mark7"; apply() writes it asynchronously.
                    userProfilePrefs.preferences.edit().putBoolean("key_fund_ad_close_mark" + ((HeaderItem) holder).id, true).apply();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                ((NotifyDialogBuilder) this.payload).dismiss();
                BaseActivity baseActivity = (BaseActivity) this.holder;
                baseActivity.finish();
                // A null or empty type skips all event logging, but the dialog is still dismissed
                // and the activity finished.
                String type = (String) owner;
                if (!TextUtils.isEmpty(type)) {
                    synchronized (EventTracker.class) {
                    }
                    EventTracker.instance.record("RegisterPopupsAbandonClick", type);
                    // Every non-empty type is recorded above. Only these five also send the
                    // abandon event: the three third-party types as Binding, and the two phone
                    // types as Register and SetPassword.
                    switch (type) {
                        case "client_quit_register_type_third_party_qq":
                        case "client_quit_register_type_third_party_wechat":
                        case "client_quit_register_type_third_party_weibo":
                            AppUtils2.trackSingleEvent("finance_wcb_registerpopup_abandon_click", "lc_source_id", "Binding");
                            break;
                        case "client_quit_register_type_wacaibao_input_phone":
                            AppUtils2.trackSingleEvent("finance_wcb_registerpopup_abandon_click", "lc_source_id", "Register");
                            break;
                        case "client_quit_register_type_wacaibao_phone_register":
                            AppUtils2.trackSingleEvent("finance_wcb_registerpopup_abandon_click", "lc_source_id", "SetPassword");
                            break;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The caller picks kind and must pass objects that match the casts in that kind's branch.
     */
    public CloseAdClickListener(AdapterDelegate adapterDelegate, Object payload, Object holder, int kind) {
        super();
        this.kind = kind;
        this.owner = adapterDelegate;
        this.payload = payload;
        this.holder = holder;
    }


    public CloseAdClickListener(AdapterHolder adapterHolder, AnnounceItemVM listItem, ViewHolderItem viewHolderItem) {
        this.kind = 1;
        this.owner = adapterHolder;
        this.holder = viewHolderItem;
        this.payload = "announceId" + listItem.id;
    }


    public CloseAdClickListener(NotifyDialogBuilder dialogBuilder, BaseActivity baseActivity, String type) {
        super();
        this.kind = 4;
        this.payload = dialogBuilder;
        this.holder = baseActivity;
        this.owner = type;
    }
}
