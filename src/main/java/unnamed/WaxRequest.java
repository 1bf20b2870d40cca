/*
 * Builds and sends a JSON report request. The body wraps user, token and wax task details under
 * "params" and merges the caller's params at top level. The headers carry tracing, app and device
 * data, and the whole is sent as a byte-array request on the default Volley queue. The device
 * block and the environment name are computed once per instance and cached in fields; getEnv does
 * this under a lock.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.lanrovan.android.trinitymanage.vo.WaxInfo;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class WaxRequest {
   public ResponseCallback responseCallback;
   public Object queue;
   public OnEventListener requestConfig;
   /**
    * Cached device JSON for the x-base-info header; null until the first send builds it.
    */
   public String baseInfo;
   public String url;
   public JSONObject params;
   /**
    * Lazily filled by getEnv; empty or null means not yet resolved.
    */
   public String env;
   public H5EventTracker session;

   /**
    * Resolves env on first call from the dispatcher's wax info, falling back to "production" when
    * that value is null or empty, and returns the cached value afterwards. The whole check-and-set
    * runs under this object's lock, so concurrent callers see one resolution.
    */
   public final String getEnv() {
      String value;
      synchronized(this) {
         if(TextUtils.isEmpty(this.env)) {
            WaxDispatcher accessor = SdkManager.instance.getDispatcher();
            accessor.loadWaxInfo();
            String env = ((WaxInfo)accessor.primary).getEnv();
            this.env = env;
            if(env == null || env.length() <= 0) {
               this.env = "production";
            }
         }
         value = this.env;
      }

      return value;
   }

   public final void send() {
      WaxDispatcher request = new WaxDispatcher(this.url, this.requestConfig);
      JSONObject params = new JSONObject();
      JSONObject subParams = new JSONObject();

      try {
         subParams.put("uid", ((ParseUtils)AppContext.getInstance().getConfig()).getToken());
         subParams.put("accessToken", ((ParseUtils)AppContext.getInstance().getConfig()).getAppKey());
         WaxDispatcher accessor = SdkManager.instance.getDispatcher();
         accessor.loadWaxInfo();
         WaxInfo waxInfo = (WaxInfo)accessor.primary;
         subParams.put("candleTaskId", waxInfo.getCandleTaskID());
         subParams.put("waxAppName", waxInfo.getWaxApp().getName());
         subParams.put("waxAppVersion", waxInfo.getWaxApp().getVersion());
         params.put("params", subParams);
         // Caller keys are merged after "params", so a caller key named "params" replaces the
         // built object.
         Iterator<String> keys = this.params.keys();
         while(keys.hasNext()) {
            String key = keys.next();
            params.put(key, this.params.get(key));
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      request.state = params.toString().getBytes();
      request.putHeader("x-trace-id", SessionHolder.createTraceId());
      request.putHeader("x-platform", String.valueOf(AppContext.getInstance().getPlatform()));
      request.putHeader("x-appver", AppContext.getInstance().getAppVersion());
      request.putHeader("x-mc", AppContext.getInstance().getMarketChannel());

      // Built only on the first send; later sends reuse the cached string.
      if(this.baseInfo == null) {
         JSONObject baseInfo = new JSONObject();
         // Collect the values of Build's fields by field name
         Field[] fields = Build.class.getDeclaredFields();
         HashMap buildValues = new HashMap();
         for(Field field : fields) {
            field.setAccessible(true);

            try {
               // A field whose value is null throws here and is skipped by the catch, so the map
               // holds only non-null values.
               buildValues.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
               e.getMessage();
            }
         }

         try {
            // Missing MANUFACTURER or MODEL entries become empty strings.
            baseInfo.put("manufacturer", buildValues.get("MANUFACTURER") == null?"":buildValues.get("MANUFACTURER"));
            baseInfo.put("model", buildValues.get("MODEL") == null?"":buildValues.get("MODEL"));
            baseInfo.put("os", "android");
            baseInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            baseInfo.put("env", this.getEnv());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         this.baseInfo = baseInfo.toString();
      }

      request.putHeader("x-base-info", this.baseInfo);
      ((HashMap)request.tertiary).toString();
      new String((byte[])request.state);
      ReportResponseListener listener = new ReportResponseListener(this, 26);
      ByteArrayRequestBuilder builder = new ByteArrayRequestBuilder();
      builder.setUrl((String)request.primary);
      builder.setMethod(1);
      builder.setBody((byte[])request.state);
      HashMap headers = (HashMap)request.tertiary;
      // Copies the collected headers, including x-base-info, onto the byte-array builder.
      if(headers != null) {
         for(Map.Entry entry : (Set<Map.Entry>)headers.entrySet()) {
            builder.addHeader((String)entry.getKey(), (String)entry.getValue());
         }
      }
      builder.setParser(ByteParser.INSTANCE);
      builder.setResponseListener(new ResponseListenerAdapter(listener, 14));
      builder.setErrorListener(new RequestErrorListener(request, 1));
      VolleyTools.getDefaultRequestQueue().add(builder.build());
   }
}
