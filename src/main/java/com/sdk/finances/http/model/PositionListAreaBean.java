/*
 * Position categories grouped under a title and a type, read from JSON.
 */
package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * 仓位列表 集合
 *
 */
public class PositionListAreaBean extends BaseBean {
   private String title;
   private int type;
   /**
    * Unlike the finance tab beans, nothing here copies the data type or timestamps into these
    * entries.
    */
   private ArrayList<PositionClassifyBean> classifies;

   public ArrayList<PositionClassifyBean> getClassifies() {
      return classifies;
   }

   public String getTitle() {
      return title;
   }

   public int getType() {
      return type;
   }
}
