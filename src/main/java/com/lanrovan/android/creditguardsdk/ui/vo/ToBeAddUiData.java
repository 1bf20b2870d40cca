/*
 * Wraps a to-be-added record for the list and adds an isNew flag for display. Equality and hash
 * use only the record's key, which is accId when type is 1 and id otherwise. This lets the
 * adapter's contains() check match entries across reloads while ignoring isNew.
 */
package com.lanrovan.android.creditguardsdk.ui.vo;

import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;

public class ToBeAddUiData {

  public boolean isNew = false;
  public CreditGuardListToBeAdded data;


  public ToBeAddUiData(CreditGuardListToBeAdded data){
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ToBeAddUiData)) return false;

    ToBeAddUiData that = (ToBeAddUiData) o;

    // An instance whose data is null equals only itself, because the identity check above runs
    // first.
    if (data!=null && that.data!=null) {
      if (data.type != that.data.type){
        return false;
      }
      if (data.type == 1) {
        return data.accId == null ? that.data.accId == null : data.accId.equals(that.data.accId);
      } else {
        return data.id == null ? that.data.id == null : data.id.equals(that.data.id);
      }
    }else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    if (data == null) return 0;
    Object key = data.type == 1 ? data.accId : data.id;
    int result = key == null ? 0 : key.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ToBeAddUiData{" +
        "data=" + data +
        ", isNew=" + isNew +
        '}';
  }
}
