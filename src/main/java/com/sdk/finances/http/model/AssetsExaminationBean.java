/*
 * Holds an asset check-up result from JSON: a score and a type label, both kept as strings.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.sdk.finances.http.BaseBean;

/**
 * 财产体检结果
 *
 * @categroy data model
 */
public class AssetsExaminationBean extends BaseBean {

   private String score;//分数
   @SerializedName("typeName")
   private String type;//名字

   public String getScore() {
      return score;
   }

   public String getType() {
      return type;
   }
}
