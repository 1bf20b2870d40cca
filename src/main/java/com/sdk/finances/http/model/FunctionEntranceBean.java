/*
 * One function entry from JSON with an id, name, icon link, target url, event id and publish time.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.sdk.finances.http.BaseBean;

public class FunctionEntranceBean extends BaseBean {
   private int id;
   private String name;
   /**
    * Filled from the JSON key iconSrc rather than from a key matching the field name.
    */
   @SerializedName("iconSrc")
   private String picUrl;
   private String url;
   private int eventId;
   private long publishTime;

   public int getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getPicUrl() {
      return picUrl;
   }

   public String getUrl() {
      return url;
   }

   public int getEventId() {
      return eventId;
   }

   public long getPublishTime() {
      return publishTime;
   }
}
