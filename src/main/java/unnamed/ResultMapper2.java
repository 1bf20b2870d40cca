/*
 * One Func1 whose behaviour depends on kind. Kinds 0–4 return their input unchanged after fetching
 * an RxJava 1 execution hook, whose class is read and discarded. Kind 5 reduces a list of check
 * items to a boolean Observable. Kind 6 reports whether a signup config exists. Any other kind
 * builds the web view's error page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.quarevan.financial.net.bean.hive.SignupConfig;

import java.util.Iterator;
import java.util.List;
import rx.functions.Action0;
import rx.Subscription;
import rx.functions.Func1;
import rx.Observable;

public final class ResultMapper2 implements Func1 {
    public final int kind;

    public ResultMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call(Object input) {
        // Kinds 0–4 only read the plugin hooks. Their output is the same object that came in.
        switch (kind) {
            case 0: {
                Subscription subscription = (Subscription) input;
                rx.plugins.RxJavaPlugins.getInstance().getObservableExecutionHook().getClass();
                return subscription;
            }
            case 1: {
                Subscription subscription = (Subscription) input;
                rx.plugins.RxJavaPlugins.getInstance().getSingleExecutionHook().getClass();
                return subscription;
            }
            case 2: {
                Action0 action = (Action0) input;
                rx.plugins.RxJavaPlugins.getInstance().getCompletableExecutionHook().getClass();
                return action;
            }
            case 3: {
                Throwable throwable = (Throwable) input;
                rx.plugins.RxJavaPlugins.getInstance().getObservableExecutionHook().getClass();
                return throwable;
            }
            case 4: {
                Func1 func = (Func1) input;
                rx.plugins.RxJavaPlugins.getInstance().getObservableExecutionHook().getClass();
                return func;
            }
            case 5: {
                // An empty list yields Observable.empty(), which emits no value at all. Otherwise
                // the first failed item yields just(FALSE). Example: [passed, failed, passed]
                // stops at the second item. TRUE is emitted only when every item passed.
                List list = (List) input;
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        if (!((CheckItem) it.next()).passed) {
                            return Observable.just(Boolean.FALSE);
                        }
                    }
                    return Observable.just(Boolean.TRUE);
                }
                return Observable.empty();
            }
            case 6: {
                // Null maps to FALSE and any config maps to TRUE.
                if (((SignupConfig) input) != null) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            default: {
                // Requires the host to be a WacWebViewFragment with a live activity. Inflating
                // with a null parent gives the view no parent layout params. The back button's
                // listener is kind 25, bound to this state.
                final WebViewState state = (WebViewState) input;
                View view = LayoutInflater.from(((WacWebViewFragment) state.host.getHost()).getHostActivity()).inflate(R.layout.h5_error_page, null);
                view.findViewById(R.id.backBtn).setOnClickListener(new WebViewClickListener(state, 25));
                return view;
            }
        }
    }
}
