/*
 * Mutable holder for an announcement dialog: title, content, link, id and the open and close
 * values, each with a getter and setter. All of them are plain strings. Nothing here validates or
 * converts them, so callers read the open and close values as raw text.
 */
package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class AssetDialogBean
  extends BaseBean
{
  /**
   * Like every field here, this has no SerializedName, so under Gson's default mapping the field
   * name is the JSON key.
   */
  private String annonceClose;
  private String annonceContent;
  private String annonceId;
  private String annonceLinkUrl;
  private String annonceOpen;
  private String annonceTitle;
  
  public String getAnnonceClose()
  {
    return this.annonceClose;
  }
  
  public String getAnnonceContent()
  {
    return this.annonceContent;
  }
  
  public String getAnnonceId()
  {
    return this.annonceId;
  }
  
  public String getAnnonceLinkUrl()
  {
    return this.annonceLinkUrl;
  }
  
  public String getAnnonceOpen()
  {
    return this.annonceOpen;
  }
  
  public String getAnnonceTitle()
  {
    return this.annonceTitle;
  }
  
  public void setAnnonceClose(String closeFlag)
  {
    this.annonceClose = closeFlag;
  }
  
  public void setAnnonceContent(String content)
  {
    this.annonceContent = content;
  }
  
  public void setAnnonceId(String id)
  {
    this.annonceId = id;
  }
  
  public void setAnnonceLinkUrl(String linkUrl)
  {
    this.annonceLinkUrl = linkUrl;
  }
  
  public void setAnnonceOpen(String openFlag)
  {
    this.annonceOpen = openFlag;
  }
  
  public void setAnnonceTitle(String title)
  {
    this.annonceTitle = title;
  }
}
