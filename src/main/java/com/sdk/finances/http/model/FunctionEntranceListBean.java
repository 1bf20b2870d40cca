/*
 * Wraps the list of function entries from JSON.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

public class FunctionEntranceListBean extends BaseBean {
   /**
    * Filled from the JSON key funcs; null when that key is missing.
    */
   @SerializedName("funcs")
   private ArrayList<FunctionEntranceBean> widgets;

   public ArrayList<FunctionEntranceBean> getWidgets() {
      return widgets;
   }
}
