/*
 * Base for open API services. It owns one async client with a longer timeout and more retries than
 * the other service base, keeps the context and callback, and offers a cast helper for results.
 * Subclasses supply the url and the get and post calls. No user agent is set here.
 */
package com.seltadex.sdk.data.service.openapi;

import android.content.Context;

import com.google.gson.internal.Primitives;
import com.seltadex.android.http.AsyncHttpClient;
import com.seltadex.android.http.AsyncHttpResponseHandler;

/**
 * SeltadexSdkOpenApiDataServiceBase 访问openapi接口的基类
 * 
 */
public abstract class SeltadexSdkOpenApiDataServiceBase extends AsyncHttpResponseHandler {
   /**
    * Created when the fields are initialised, so it already exists when the constructor configures
    * it.
    */
   private AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
   private ISeltadexSdkOpenApiDataServiceHandler mCallBack;
   private Context mContext;
   private static final int RETRY_TIMES = 2;
   private static final int SOCK_TIMEOUT = 120 * 1000; // ms

   protected SeltadexSdkOpenApiDataServiceBase(Context context) {
      mAsyncHttpClient.setTimeout(SOCK_TIMEOUT); // http超时
      // http失败后，重试次数和请求之间的超时时间
      mAsyncHttpClient.setMaxRetriesAndTimeout(RETRY_TIMES, SOCK_TIMEOUT);
      mContext = context;
   }

   protected Context getContext() {
      return mContext;
   }

   public void setDataServiceCallback(ISeltadexSdkOpenApiDataServiceHandler handler) {
      mCallBack = handler;
   }

   protected final ISeltadexSdkOpenApiDataServiceHandler getCallBack() {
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

   // 将对象转换为给定类型，基本类型按其包装类处理
   protected <T> T cast(Object object, Class<T> clazz) {
      // wrap maps a primitive class to its box, for example int.class to Integer.class, so cast(5,
      // int.class) returns an Integer. A mismatched non-null object throws ClassCastException, and
      // null returns null.
      return Primitives.wrap(clazz).cast(object);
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
