/*
 * Holds the finance home tab payload: a description and a list of categories. Setting the data
 * type or timestamps here reaches each non-null category, and the category overrides pass the
 * value on to their products, so one call on the tab updates the whole tree.
 */
package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * 理财 首页理财TAB 数据
 */
public class FpTabDataBean extends BaseBean {
   
   private String desc;
   private ArrayList<FpClassifyBean> classifies;

   public ArrayList<FpClassifyBean> getClassifies() {
      return classifies;
   }

   public String getDesc() {
      return desc;
   }

   /**
    * Updates this bean before the categories; a null or empty classifies list leaves only this
    * bean changed.
    */
   @Override
   public void setDataType(int dataType) {
      super.setDataType(dataType);
      if (classifies != null && classifies.size() > 0) {
			for (FpClassifyBean classify : classifies) {
				if (classify != null) {
					classify.setDataType(dataType);
				}
			}
      }
   }

   @Override
   public void setTimestamp(long timestamp) {
      super.setTimestamp(timestamp);
      if (classifies != null && classifies.size() > 0) {
         for (FpClassifyBean classify : classifies) {
            if (classify != null) {
               classify.setTimestamp(timestamp);
            }
         }
      }
   }

   @Override
	public void setServerTimestamp(long serverTimestamp) {
      super.setServerTimestamp(serverTimestamp);
      if (classifies != null && classifies.size() > 0) {
         for (FpClassifyBean classify : classifies) {
            if (classify != null) {
               classify.setServerTimestamp(serverTimestamp);
            }
         }
      }
   }
}
