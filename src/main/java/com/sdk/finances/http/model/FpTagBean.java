/*
 * A finance product tag from JSON: display text plus a background color kept as a string.
 */
package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

/**
 * 理财 理财TAG标签
 */
public class FpTagBean extends BaseBean {
   
   private String bgColor; //背景色
   private String text; //文本

   public String getBgColor() {
      return bgColor;
   }

   public String getText() {
      return text;
   }
}
