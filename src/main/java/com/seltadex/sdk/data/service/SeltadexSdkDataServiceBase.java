/*
 * Base for HTTP data services. It owns one async client set up with a timeout, a retry count and a
 * user agent, plus the context and a result callback. Subclasses supply the request url and the
 * get and post calls. The class is itself a response handler, and cancel hands the stored context
 * to the client's cancelRequests.
 */
package com.seltadex.sdk.data.service;

import android.content.Context;

import com.seltadex.android.http.AsyncHttpClient;
import com.seltadex.android.http.AsyncHttpResponseHandler;
import com.seltadex.sdk.env.SeltadexSdkData;

/**
 * seltadex sdk data service 基类 get post 方法待扩展
 * 
 */
public abstract class SeltadexSdkDataServiceBase extends AsyncHttpResponseHandler {
   private AsyncHttpClient mAsyncHttpClient;
   private ISeltadexSdkDataServiceHandler mCallBack;
   private Context mContext;
   private static final int RETRY_TIMES = 1;
   private static final int SOCK_TIMEOUT = 60 * 1000; // ms

   protected String getUserAgent() {
      return SeltadexSdkData.getInstance(mContext).getUserAgent();
   }

   protected SeltadexSdkDataServiceBase(Context context) {
      // This must be set before getUserAgent is called below, because that call looks up the SDK
      // data by this context.
      mContext = context;
      mAsyncHttpClient = new AsyncHttpClient();
      mAsyncHttpClient.setTimeout(SOCK_TIMEOUT); // http超时
      // http失败后，重试次数和请求之间的超时时间
      mAsyncHttpClient.setMaxRetriesAndTimeout(RETRY_TIMES, SOCK_TIMEOUT);
      // getUserAgent can be overridden; an override runs here, before the subclass's own fields
      // are initialised.
      mAsyncHttpClient.setUserAgent(getUserAgent());
   }

   protected Context getContext() {
      return mContext;
   }

   public void setDataServiceCallback(ISeltadexSdkDataServiceHandler handler) {
      mCallBack = handler;
   }

   /**
    * Returns null until setDataServiceCallback has been called.
    */
   protected final ISeltadexSdkDataServiceHandler getCallBack() {
      return mCallBack;
   }

   public AsyncHttpClient getAsyncHttpClient() {
      return mAsyncHttpClient;
   }
   
   public void cancel() {
      if (mAsyncHttpClient != null) {
         mAsyncHttpClient.cancelRequests(mContext, true);
      }
   }

   /**
    * @return the url to make HTTP request with
    */
   protected abstract String getRequestURL(String path);

   /**
    * make HTTP post request
    * 
    * @param args
    *           request arguments
    */
   public abstract void post(Object args);

   /**
    * make HTTP get request
    * 
    * @param args
    *           request arguments
    */
   public abstract void get(Object args);
}
