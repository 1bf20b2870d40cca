/*
 * Adapts a Volley response listener to an RxJava observer. A non-null BaseBean is stamped with the
 * current time and data type 3, then emitted and completed. A null response is sent to the
 * observer as a normalized WacError instead.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public final class ResponseSubscriber implements Response.Listener {
    public final rx.Observer subscriber;
    /**
     * The tag argument is accepted but not stored.
     */
    public ResponseSubscriber(rx.Observer observer, String tag) {
        this.subscriber = observer;
    }


    @Override
    public final void onResponse(Object response) {
        BaseBean baseBean2 = (BaseBean) response;
        rx.Observer observer = this.subscriber;
        if (baseBean2 != null) {
            baseBean2.setTimestamp(System.currentTimeMillis());
            baseBean2.setDataType(3);
            observer.onNext((Object)baseBean2);
            observer.onCompleted();
        } else {
            // A null body is reported as a VolleyApiError with code 0 and an empty message.
            Throwable wacError = new WacError(new VolleyApiError(0, "", null));
            Throwable throwable = AbstractSubscriber2.normalizeError((WacError) wacError);
            observer.onError(throwable);
            observer.onCompleted();
        }
    }
}
