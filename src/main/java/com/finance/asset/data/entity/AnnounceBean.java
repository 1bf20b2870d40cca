/*
 * Announcement data with read-only getters. Its fields carry no SerializedName, so when parsed by
 * Gson with default naming the JSON keys are the field names. Renaming a field would change the
 * mapping.
 */
package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class AnnounceBean
  extends BaseBean
{
  private int annonceId;
  private String annonceLinkUrl;
  private String annonceTitle;
  private int canClose;
  private int showType;
  
  public int getAnnonceId()
  {
    return this.annonceId;
  }
  
  public String getAnnonceLinkUrl()
  {
    return this.annonceLinkUrl;
  }
  
  public String getAnnonceTitle()
  {
    return this.annonceTitle;
  }
  
  public int getCanClose()
  {
    return this.canClose;
  }
  
  public int getShowType()
  {
    return this.showType;
  }
}
