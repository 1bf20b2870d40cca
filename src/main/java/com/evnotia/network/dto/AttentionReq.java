/*
 * Carries one nullable Integer, set by the constructor and replaceable through its setter, as a
 * network request model.
 */
package com.evnotia.network.dto;

import unnamed.KeepModel;

@KeepModel
public class AttentionReq {

  private Integer concernsUid;

  public AttentionReq(Integer concernsUid) {
    this.concernsUid = concernsUid;
  }

  public Integer getConcernsUid() {
    return concernsUid;
  }

  public void setConcernsUid(Integer concernsUid) {
    this.concernsUid = concernsUid;
  }
}
