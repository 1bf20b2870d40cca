/*
 * Builds the captcha image URL, reports login state, and performs logout. Logout runs in a fixed
 * order. It first resets the in-memory gesture lock, the cached gesture-lock entries and two
 * finance flags, and clears the stored user profile. It then routes a logout request, posts a
 * LoginEvent, reloads the switch configuration and updates ToastUtils2.
 */
package unnamed;

import android.util.SparseArray;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.NeutronBundle;
import com.quarevan.financial.data.entity.SwitchBean;

import de.greenrobot.event.EventBus;

import rx.schedulers.Schedulers;

public abstract class AccountUtils {

    public static String buildCaptchaUrl(String captchaCode) {
        // The library is initialised before FinanceUtils.userHost is read, so the host is in place
        // when the URL is built.
        SdkHelper.initLibrary();

        StringBuilder sb = new StringBuilder();
        sb.append(FinanceUtils.userHost);
        sb.append("/v1/kaptcha/new?");
        // Math.floor returns a double, so a random pick such as 0.4237 gives 42.0, and the URL
        // reads like ".../v1/kaptcha/new?42.0&token=...".
        sb.append(Math.floor(Math.random() * 100.0d));
        return StringUtils.appendToString(sb, "&token=", captchaCode);
    }

    public static boolean isLoggedIn() {
        ((ParseUtils) AppContext.getInstance().getParseUtils()).getClass();
        return LoginState.instance.isLoggedIn();
    }

    public static void logout() {
        GestureSession.INSTANCE.locked = false;

        // Clear gesture lock preferences
        String key = AppUtils2.getGestureLockKeyPrefix();
        // These three gesture-lock entries are overwritten with fixed values rather than removed,
        // so later reads find an empty string or "0".
        EmptyRunnable.putCacheString(key, "");
        EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix().concat("8"), "0");
        EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix().concat("7"), "");

        FinanceUtils.debugEnabled = false;
        FinanceUtils.statusBarDarkFlag = false;

        // Clear user profile
        AppContext appContext = AppContext.getInstance();
        FinanceUtils.clearUserProfile((android.app.Application) appContext.getContext());

        // The logout is routed with a null callback, so nothing here waits for it or sees its
        // result.
        NeutronBundle dataSource = new NeutronBundle("nt://sdk-user/logout", null);
        dataSource.setCallBack(null);
        NeutronManage.getInstance().routeBundle(dataSource, false);

        EventBus.getDefault().post(new LoginEvent(5));

        ComponentHolder shared = ComponentHolder.shared;
        ModeSaver modeSaver = new ModeSaver();
        String url = FinanceUtils.baseUrl.concat("/finance/app/wcbSwitch.do");
        SparseArray cache = AgreementRequestCache.beanCache;
        // The switch configuration is fetched on the io scheduler and handed to a fresh ModeSaver
        // on the main thread, so logout returns before the fetch finishes.
        AgreementRequestCache.load(url, SwitchBean.class, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread())
                .subscribe(modeSaver);

        ToastUtils2.setValue(31, 0);
    }
}
