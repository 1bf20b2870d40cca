/*
 * Controls a loading view for a web page. show() sets the showing flag, fills in the default
 * loading text and registers a 500 ms Rx timer with the host that calls hide() on the Android main
 * thread. hide() clears the flag, and setProgress() calls hide() once progress passes 25. Every
 * method takes the same lock, so flag and view changes from different threads are serialized.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.wacai.webview.library.R;

import java.util.concurrent.TimeUnit;
import rx.Observable;

public final class LoadingOverlay implements LoadingHandler {

    public final bm1 host;
    public View loadingView;
    public final Object lock;
    /**
     * Guards show() so repeated calls while visible start no extra timers.
     */
    public transient boolean showing;

    public LoadingOverlay(bm1 host) {
        this.host = host;
        this.lock = new Object();
    }

    @Override
    public final View createView(Context context) {
        synchronized (lock) {
            if (loadingView == null) {
                // The view is inflated once and reused; a show() before createView() only sets the
                // flag.
                loadingView = LayoutInflater.from(context).inflate(R.layout.webv_loading, null, false);
                ApiConfig.checkView(loadingView);
            }
            return loadingView;
        }
    }

    @Override
    public final void setProgress(int newProgress) {
        synchronized (lock) {
            // Strictly above 25: progress 26 hides the view, while 25 leaves it showing.
            if (newProgress > 25) {
                hide();
            }
        }
    }

    @Override
    public final void hide() {
        synchronized (lock) {
            ApiConfig.checkView(loadingView);
            showing = false;
        }
    }

    @Override
    public final void show() {
        synchronized (lock) {
            if (showing) {
                return;
            }
            showing = true;
            if (loadingView == null) {
                return;
            }
            ApiConfig.checkView(loadingView);
            TextView tvCircleValue = (TextView) loadingView.findViewById(R.id.webv_tvCircleValue);
            String loadingText = "";
            if (TextUtils.isEmpty(loadingText)) {
                tvCircleValue.setText(R.string.webv_sdk_default_loading);
            } else {
                tvCircleValue.setText(loadingText);
            }
            // The timer is registered through the host's a() method, and after 500 ms it hides the
            // view even if progress never passes 25.
            host.a(Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aLong -> hide()));
        }
    }
}
