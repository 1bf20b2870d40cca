/*
 * Mutable model of a notice with an id, a link, a title and two int flags, plus an emptiness check
 * based on the title alone.
 */
package com.mellebex.model;

import android.text.TextUtils;

public class Notice {

  private int annonceId;
  private String annonceLinkUrl;
  private String annonceTitle;
  private int canClose;
  private int showType;

  public int getAnnonceId() {
    return annonceId;
  }

  public String getAnnonceLinkUrl() {
    return annonceLinkUrl;
  }

  public String getAnnonceTitle() {
    return annonceTitle;
  }

  public int getCanClose() {
    return canClose;
  }

  public int getShowType() {
    return showType;
  }

  /**
   * True when annonceTitle is null or has length 0; a notice that has only an id or a link still
   * counts as empty.
   */
  public boolean isEmpty() {
    return TextUtils.isEmpty(annonceTitle);
  }

  public void setAnnonceId(int annonceId) {
    this.annonceId = annonceId;
  }

  public void setAnnonceLinkUrl(String annonceLinkUrl) {
    this.annonceLinkUrl = annonceLinkUrl;
  }

  public void setAnnonceTitle(String annonceTitle) {
    this.annonceTitle = annonceTitle;
  }

  public void setCanClose(int canClose) {
    this.canClose = canClose;
  }

  public void setShowType(int showType) {
    this.showType = showType;
  }
}
