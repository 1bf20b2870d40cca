/*
 * Volley listener that feeds a BaseBean into an Rx subject. A non-null bean is stamped with the
 * current time and data type 3, then emitted and completed. A null response becomes a WacError
 * carrying code 0.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import rx.Observer;

public final class BeanResponseListener implements Response.Listener {
   public final rx.subjects.Subject wrapper;
   public final boolean shouldCache;
   public final String cacheKey;

   public BeanResponseListener(rx.subjects.Subject wrapper, boolean shouldCache, String cacheKey) {
      this.wrapper = wrapper;
      this.shouldCache = shouldCache;
      this.cacheKey = cacheKey;
   }

   @Override
   public final void onResponse(Object response) {
      BaseBean bean = (BaseBean) response;
      Observer observer = this.wrapper;
      if (bean != null) {
         bean.setTimestamp(System.currentTimeMillis());
         bean.setDataType(3);
         observer.onNext(bean);
         observer.onCompleted();
      } else {
         observer.onError(new WacError(new VolleyApiError(0, "response data is null", null)));
      }

      // Runs after the subject has already completed or errored, including for a null bean, in
      // which case cacheBean is handed null.
      if (this.shouldCache) {
         RequestUtils.cacheBean(this.cacheKey, bean);
      }

   }
}
