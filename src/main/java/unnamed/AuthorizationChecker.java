package unnamed;

import android.app.Activity;

import rx.schedulers.Schedulers;

public abstract class AuthorizationChecker {
    /**
     * Built once when the class loads, so later fundHost changes are not seen.
     */
    public static final String authorizationCheckUrl = FinanceUtils.fundHost + "/server/auth/authorizationCheck";

    /** The fetch runs on the IO scheduler and delivers on the main thread. */
    public static void checkAuthorization(Activity activity, String url, AuthResultHandler authResultHandler) {
        rx.Observable.just(1).map(new AssetAuthFetcher(url)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread())
                .subscribe(new AssetAuthCallback(0, activity, authResultHandler), new AssetAuthCallback(1, activity, authResultHandler));
    }
}
