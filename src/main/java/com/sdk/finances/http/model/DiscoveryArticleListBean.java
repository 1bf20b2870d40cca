/*
 * Wraps one page of discovery articles from JSON together with the page size reported alongside
 * them.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

public class DiscoveryArticleListBean extends BaseBean {

   /**
    * Filled from the JSON key list; Gson leaves it null when that key is absent.
    */
   @SerializedName("list")
   private ArrayList<DiscoveryArticleBean> articleList;
   private int pageSize;

   public int getPageSize() {
      return pageSize;
   }

   public ArrayList<DiscoveryArticleBean> getArticleList() {
      return articleList;
   }
}
