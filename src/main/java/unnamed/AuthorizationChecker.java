package unnamed;

import android.app.Activity;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public abstract class AuthorizationChecker {
    /**
     * Built once when the class loads, so later fundHost changes are not seen.
     */
    public static final String authorizationCheckUrl = StringUtils.append(new StringBuilder(), FinanceUtils.fundHost, "/server/auth/authorizationCheck");

    /**
     * The fetch runs on the IO scheduler and delivers on the main scheduler. A missing main
     * scheduler goes to throwNullPointer.
     */
    public static void checkAuthorization(Activity activity, String str, AuthResultHandler authResultHandler) {
        InitialSource initialSource = new InitialSource();
        AssetAuthFetcher fetcher = new AssetAuthFetcher(str);
        OperatorSource fetchStage = new OperatorSource(2, initialSource, fetcher);
        ContextInitializer fetchSource = new ContextInitializer(fetchStage);
        Scheduler ioScheduler = Schedulers.io();
        OperatorSource withIoScheduler = new OperatorSource(fetchSource, ioScheduler);
        ObserverHooks.instance.hooks().getClass();
        io.reactivex.Scheduler mainScheduler = Schedulers2.main();
        if (mainScheduler != null) {
            OperatorSource withMainScheduler = new OperatorSource(1, withIoScheduler, mainScheduler);
            ContextInitializer resultSource = new ContextInitializer(withMainScheduler);
            AssetAuthCallback firstCallback = new AssetAuthCallback(0, activity, authResultHandler);
            AssetAuthCallback secondCallback = new AssetAuthCallback(1, activity, authResultHandler);
            resultSource.subscribe(new CallbackSubscriber(secondCallback, firstCallback));
            return;
        }
        ApiResponseHandler.throwNullPointer("scheduler is null");
    }
}
