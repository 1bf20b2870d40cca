/*
 * Models one finance category from JSON with its id, name, type, tags and product list, and pushes
 * the data type and timestamps set on it down to each product.
 */
package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * 理财 理财分类信息
 */
public class FpClassifyBean extends BaseBean {
   
   private int classifyId;
   private String classifyName;
   private int type;
   private ArrayList<FpItemBean> products;
   private ArrayList<String> tags;

   public ArrayList<FpItemBean> getProducts() {
      return products;
   }

   public ArrayList<String> getTags() {
      return tags;
   }

   public int getId() {
      return classifyId;
   }

   public String getName() {
      return classifyName;
   }

   public int getType() {
      return type;
   }

   /**
    * Sets the value on this bean first, then copies it to every non-null product; a null or empty
    * product list means only this bean is updated.
    */
   @Override
   public void setDataType(int dataType) {
      super.setDataType(dataType);
      if (products != null && products.size() > 0) {
			for (FpItemBean product : products) {
				if (product != null) {
					product.setDataType(dataType);
				}
			}
      }
   }

   /**
    * Same order as setDataType: this bean first, then each non-null product gets the same
    * timestamp.
    */
   @Override
   public void setTimestamp(long timestamp) {
      super.setTimestamp(timestamp);
      if (products != null && products.size() > 0) {
         for (FpItemBean product : products) {
            if (product != null) {
               product.setTimestamp(timestamp);
            }
         }
      }
   }

   /**
    * The server timestamp follows the same order, so each non-null product ends up with the value
    * passed here.
    */
   @Override
	public void setServerTimestamp(long serverTimestamp) {
      super.setServerTimestamp(serverTimestamp);
      if (products != null && products.size() > 0) {
         for (FpItemBean product : products) {
            if (product != null) {
               product.setServerTimestamp(serverTimestamp);
            }
         }
      }
   }
}
