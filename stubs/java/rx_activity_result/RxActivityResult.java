// Stand-in for RxActivityResult (rx1; not served by any registry): the members the app calls.
// startIntent opens HolderActivity, which starts the intent for a result and emits it once.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class RxActivityResult {
    static Application application;

    private RxActivityResult() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<T>(activity, activity);
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<T>(fragment, null);
    }

    public static final class Builder<T> {
        private final T ui;
        private final Activity activity;

        Builder(T ui, Activity activity) {
            this.ui = ui;
            this.activity = activity;
        }

        /** Emits the result of the started activity once, then completes. */
        public Observable<Result<T>> startIntent(Intent intent) {
            final PublishSubject<Result<T>> subject = PublishSubject.create();
            Activity host = activity != null ? activity : ((Fragment) ui).getActivity();
            HolderActivity.request = new Request(intent, new Request.OnResult() {
                @Override
                public void response(int resultCode, Intent data) {
                    subject.onNext(new Result<T>(ui, resultCode, data));
                    subject.onCompleted();
                }
            });
            host.startActivity(new Intent(host, HolderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            return subject.asObservable();
        }
    }
}
