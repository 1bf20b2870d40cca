/*
 * Carries one ad id, which Gson writes under the key marketingId.
 */
package com.finance.asset.data.entity;

import com.google.gson.annotations.SerializedName;

public class AdReportBean
{
  @SerializedName("marketingId")
  private String marketingId;
  
  public AdReportBean(String id)
  {
    this.marketingId = id;
  }
  
  public String getMarketingId()
  {
    return this.marketingId;
  }
}
