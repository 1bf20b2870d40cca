/*
 * Builds and queues a cached JSON request whose parsed bean is delivered through an rx subject,
 * and stores each delivered bean in a shared concurrent map.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import rx.Observable;
import rx.subjects.UnicastSubject;

public abstract class RequestUtils {
   /**
    * Keyed by the Integer hash of the key string, so two keys with equal hashes overwrite each
    * other's entry.
    */
   public static final ConcurrentHashMap pendingBeans = new ConcurrentHashMap();

   public static void cacheBean(String key, BaseBean bean) {
      // Empty keys and null beans are ignored rather than stored.
      if (!TextUtils.isEmpty(key) && bean != null) {
         Integer hashCode = (Integer)key.hashCode();
         pendingBeans.put(hashCode, bean);
      }

   }

   public static Observable sendRequest(Class beanCls, String url) {
      // A UnicastSubject accepts a single subscriber, so the returned Observable supports one
      // subscription.
      UnicastSubject adapter = UnicastSubject.create();
      JsonObjectRequestBuilder builder = new JsonObjectRequestBuilder();
      RequestBuilder requestBuilder = builder.setHttpPath(url).setJsonObjectParams(null).setParser(new GsonResponseParser(beanCls));
      HashMap headers = FragmentTransactionHelper.headersOf("Connection", "Keep-Alive", "Content-Type", "application/json");
      // The access token header is the app key from the app config, read at call time.
      headers.put("X-Access-Token", ((ParseUtils)AppContext.getInstance().getConfig()).getAppKey());
      requestBuilder.setHeaders(headers).setResponseListener(new BeanResponseListener(adapter, true, url)).setErrorListener(new DualModeErrorListener(adapter, builder));
      Request request = builder.build();
      request.setShouldCache(true);
      FinanceUtils.addRequest(request);
      // Each answer is kept under its URL (see cacheBean).
      return adapter.doOnNext(bean -> cacheBean(url, (BaseBean) bean));
   }
}
