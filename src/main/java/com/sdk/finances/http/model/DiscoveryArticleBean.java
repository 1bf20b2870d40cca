/*
 * Holds one discovery article parsed from JSON, with its id, title, reporter, image and content
 * links, a numeric publish time and a report time string that getReportTime turns into a Date.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.sdk.finances.http.BaseBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiscoveryArticleBean extends BaseBean  {

   @SerializedName("img")
   private String picUrl;
   @SerializedName("contentUrl")
   private String url;
   @SerializedName("reporter")
   private String author;
   private int id;
   private String title;
   private long publishTime;
   @SerializedName("reportTime")
   private String reportTime;

   /**
    * Shared by all instances and created on first use by getReportTime; being static and
    * transient, Gson skips it when reading JSON.
    */
   private static transient DateFormat sDateFormat;

   public int getId() {
      return id;
   }

   public String getTitle() {
      return title;
   }

   public String getAuthor() {
      return author;
   }

   /**
    * 将报道时间字符串解析为日期
    * @return 时间，解析失败时为 null
    */
   public Date getReportTime() {
      if (sDateFormat == null) {
         sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      }
      Date date = null;
      if (reportTime == null) {
         return null;
      }
      // The pattern is year-month-day followed by 24-hour hours:minutes:seconds; text that does
      // not match prints a stack trace and leaves date null, so callers get null for both missing
      // and malformed times.
      try {
         date = sDateFormat.parse(reportTime);
      } catch (ParseException e) {
         e.printStackTrace();
      }
      return date;
   }

   public String getUrl() {
      return url;
   }

   public String getPicUrl() {
      return picUrl;
   }

   public long getPublishTime() {
      return publishTime;
   }
}
