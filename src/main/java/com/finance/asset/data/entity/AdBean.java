/*
 * Ad entry mapped by Gson through the SerializedName key on each field. It has only getters, so
 * its fields are filled during deserialization.
 */
package com.finance.asset.data.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class AdBean
  extends BaseBean
{
  /**
   * The annotation keys must match the server JSON; a Java field can be renamed without changing
   * the mapping.
   */
  @SerializedName("content")
  private String content;
  @SerializedName("contentHref")
  private String contentHref;
  @SerializedName("contentSrc")
  private String contentSrc;
  @SerializedName("contentType")
  private String contentType;
  @SerializedName("id")
  private String id;
  
  public String getContent()
  {
    return this.content;
  }
  
  public String getContentHref()
  {
    return this.contentHref;
  }
  
  public String getContentSrc()
  {
    return this.contentSrc;
  }
  
  public String getContentType()
  {
    return this.contentType;
  }
  
  public String getId()
  {
    return this.id;
  }
}
