package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * Dialog announcement where every value, id and open/close flags included, is a string, unlike
 * AnnounceBean with its int id; setters let it be built locally.
 */
public class AssetDialogBean
  extends BaseBean
{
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
  
  public void setAnnonceClose(String paramString)
  {
    this.annonceClose = paramString;
  }
  
  public void setAnnonceContent(String paramString)
  {
    this.annonceContent = paramString;
  }
  
  public void setAnnonceId(String paramString)
  {
    this.annonceId = paramString;
  }
  
  public void setAnnonceLinkUrl(String paramString)
  {
    this.annonceLinkUrl = paramString;
  }
  
  public void setAnnonceOpen(String paramString)
  {
    this.annonceOpen = paramString;
  }
  
  public void setAnnonceTitle(String paramString)
  {
    this.annonceTitle = paramString;
  }
}
