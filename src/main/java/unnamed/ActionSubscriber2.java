/*
 * Routes subscriber callbacks to one of several targets picked by an integer type set at
 * construction, so one class can serve reminder tasks, web view reloads, Action0 actions, Uri
 * value callbacks and refreshing fragments. Each callback casts target according to type, so a
 * target of the wrong class for its type fails with a ClassCastException. Any callback a given
 * type does not handle is passed to the ModeSaver superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import rx.functions.Action0;

/**
 * type picks both the target's class and the behavior: 0 CalendarReminderTask, 1
 * WebViewController, 3 Action0, 4 ValueCallback, 5 WacWebViewFragment. Unlisted cases
 * fall through to ModeSaver.
 */
public final class ActionSubscriber2
        extends ModeSaver {
    public final Object target;
    public final int type;

    public ActionSubscriber2(Object target, int index) {
        super(1);
        this.type = index;
        this.target = target;


    }

    /**
     * Reloads the controller's page once a check finishes; on failure it first runs the start
     * handlers with 0 and then 100. Type 1 controllers reload their stored HTML. Others reload the
     * origin URL, by GET when no post data is stored and by POST with that data otherwise.
     */
    public void handleResult(Boolean success) {
        final WebViewController webViewController = (WebViewController) target;
        if (!success) {
            AppUtils.runStartHandlers(webViewController.getWebViewContext(), 0);
            AppUtils.runStartHandlers(webViewController.getWebViewContext(), 100);
        }
        WebViewController.requestClearHistory(webViewController);

        if (WebViewController.getType(webViewController) == 1) {
            WebViewController.loadHtmlData(webViewController, WebViewController.getHtml(webViewController));
        } else if (WebViewController.getData(webViewController) == null) {
            webViewController.loadUrl(webViewController.getOriginUrl(), null);
        } else {
            webViewController.postUrl(webViewController.getOriginUrl(), WebViewController.getData(webViewController));
        }
    }

    @Override
    public void onCompleted() {
        switch (type) {
            // Only type 3 reacts to completion, by running its Action0; every other type defers to
            // ModeSaver.
            case 3:
                ((Action0) target).call();
                return;
            default:
                super.onCompleted();
                return;
        }
    }



    @Override
    public void onError(Throwable throwable) {
        switch (type) {
            // Type 0 reports the same result 2 with -1 that a false onNext reports, so an error
            // and a negative answer look alike to the task.
            case 0:
                ((CalendarReminderTask) target).notifyResult(2, -1L);
                return;
            case 1:
                this.handleResult(false);
                return;
            // Type 4 hands null to the callback, so the callback still gets an answer when the
            // stream fails.
            case 4:
                ((ValueCallback) this.target).onReceiveValue(null);
                return;
            default:
                super.onError(throwable);
                return;
        }
    }

    @Override
    public void onNext(Object o) {
        switch (type) {
            case 0:
                // The item must be a non-null Boolean; a null would throw a NullPointerException
                // when it is unboxed.
                if ((Boolean) o)
                    ((CalendarReminderTask) target).handleReminder();
                else
                    ((CalendarReminderTask) target).notifyResult(2, -1L);
                return;
            case 1:
                handleResult((Boolean) o);
                return;
            case 4:
                ActivityResultEvent event = (ActivityResultEvent) o;
                Intent resultData = event.data;
                Uri data;
                // Only a RESULT_OK result that carries an Intent yields a Uri; for example a
                // RESULT_CANCELED result, or an OK result with null data, delivers null.
                if (event.resultCode == Activity.RESULT_OK && resultData != null) {
                    data = resultData.getData();
                } else {
                    data = null;
                }

                ((ValueCallback<Uri>) target).onReceiveValue(data);
                return;
            case 5:
                Long tick = (Long) o;
                // The Long item is not used; any item stops the fragment's refresh indicator.
                WacWebViewFragment.getSwipeRefreshLayout((WacWebViewFragment) target).setRefreshing(false);
                return;
            default:
                super.onNext(o);
                return;
        }


    }
}
