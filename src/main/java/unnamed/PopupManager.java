/*
 * Loads marketing and privacy popups from the app-popup-v2 endpoint and shows them one at a time.
 * requestPopup starts a load when enough time has passed since the stored show time and hands the
 * result to a PopupCallback. showPendingPopup takes the newest MarketBean from pendingBeans and
 * shows it either as a NativeAdActivity or as a privacy dialog. The popupShowing flag stops a
 * second popup from opening while one is up. The shared-preferences show time links the two
 * methods: showing a closable popup restarts the wait that requestPopup checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.NativeAdActivity;
import com.quarevan.financial.data.entity.MarketBean;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;
import rx.Observable;

public final class PopupManager {
    /**
     * Holds the one shared manager, produced through the constructor reference set up in the
     * static block.
     */
    public static final SynchronizedLazy instanceHolder;
    /**
     * MarketBean items waiting to be shown. They are taken from the tail, so the most recently
     * added item is shown first, and an item put back at the tail is the next one tried.
     */
    public final LinkedBlockingDeque pendingBeans = new LinkedBlockingDeque<>();
    /**
     * True while a popup is on screen; showPendingPopup does nothing while it is set.
     */
    public final AtomicBoolean popupShowing = new AtomicBoolean(false);

    static {
        Initializer producer = PopupManager::new;
        instanceHolder = new SynchronizedLazy(producer);
    }

    public static PopupManager getInstance() {
        return (PopupManager) instanceHolder.getValue();
    }

    public final void requestPopup(BaseActivity baseActivity, String scene) {
        // The asset scene is served only to a logged-in user; every other scene passes this check.
        if (!"asset".equals(scene) || AccountUtils.isLoggedIn()) {
            // Defaults to 0 when nothing has been stored yet, so the first request always passes
            // the time check.
            long lastShowTime = PrefsUtils.getSharedPrefs(null).getLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", 0L);
            // Request the popup at most once every ten minutes
            if (System.currentTimeMillis() - lastShowTime > 600000L) {
                // Kept in a static field before the load starts, so a second request made in the
                // meantime overwrites it.
                AgreementRequestCache.scene = scene;
                // Subscribed on Rx's io scheduler and observed on Schedulers2.mainThread().
                // Success goes to PopupCallback and errors go to ErrorHandler.
                Observable observable = AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/akita/api/app-popup-v2"), MarketBean.class, 3).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers2.mainThread());
                PopupCallback callback = new PopupCallback(scene, this, baseActivity, 3);
                observable.subscribe(callback, new ErrorHandler(5));
            }
        }
    }

    public final void showPendingPopup(Activity activity) {
        AtomicBoolean popupShowing = this.popupShowing;
        // Returns at once while a popup is showing, leaving queued beans for a later call.
        if (!popupShowing.get()) {
            LinkedBlockingDeque pendingBeans = this.pendingBeans;
            if (!pendingBeans.isEmpty()) {
                try {
                    // Removes the newest bean; it is dropped unless a branch below puts it back.
                    MarketBean bean = (MarketBean) pendingBeans.takeLast();
                    boolean canClosed = bean.canClosed();
                    // Set before the type is checked; it is cleared again below when neither
                    // branch shows anything. While it stays true, later calls return without
                    // showing.
                    popupShowing.set(true);
                    // Only closable popups record the show time, so a popup that cannot be closed
                    // does not delay the next requestPopup.
                    if (canClosed) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
                        preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", currentTimeMillis).apply();
                    }
                    String type = bean.getType();
                    if (SdkHelper.equalsNullSafe(type, "marketing")) {
                        // On MainActivity the ad opens only while that activity is resumed; from
                        // any other activity it opens at once.
                        if (!(activity instanceof MainActivity) || MainActivity.resumed) {
                            Intent intent = new Intent(activity, NativeAdActivity.class);
                            intent.putExtra("from_url", bean.getLandingPageUrl());
                            intent.putExtra("image_url", bean.getImageUrl());
                            intent.putExtra("banner_scene", bean.getScene());
                            intent.putExtra("banner_id", bean.getCreativeId());
                            intent.putExtra("banner_name", bean.getCreativeName());
                            intent.putExtra("can_closed", bean.canClosed());
                            activity.startActivity(intent);
                            // Returns with popupShowing still true; this method does not clear the
                            // flag for the marketing screen.
                            return;
                        }
                        // Requeued at the tail; the flag is then cleared below so that a later
                        // call retries this bean.
                        pendingBeans.offerLast(bean);
                    } else if (SdkHelper.equalsNullSafe(type, "privacy")) {
                        String content = bean.getContent();
                        // Carries this manager, the activity and the bean, so that the dialog's
                        // two buttons can act on them.
                        ServiceHolder2 holder = new ServiceHolder2(this, activity, bean, 17);
                        // The policy's text with agree / disagree; either answer lets the next popup show.
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.inflateView();
                        dialog.setTitleText("隐私政策");
                        dialog.setContentText(content);
                        dialog.setConfirmButton("同意", v -> holder.onConfirm());
                        dialog.setCancelButton("不同意", v -> holder.onCancel());
                        // The back key and outside taps cannot dismiss the dialog, so the user
                        // must press one of the buttons.
                        dialog.dialog.setCancelable(false);
                        dialog.show();
                        EventTracker.trackEvent("finance_wcb_index_privitepolicy_window", false);
                        return;
                    }
                    // Reached for a requeued marketing bean or a bean of any other type; a bean of
                    // another type is discarded.
                    popupShowing.set(false);
                } catch (Exception e) {
                    // Any exception is printed and swallowed, so a failed popup never reaches the
                    // caller.
                    e.printStackTrace();
                }
            }
        }
    }
}
