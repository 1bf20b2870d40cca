/*
 * Immutable pair of a province's numeric id and name, built from rows that
 * CgProvinceCityManager.getProvinces reads.
 */
package com.lanrovan.android.creditguardsdk.ui.vo;

public class CgProvince {

  private int id;
  private String name;

  public CgProvince(int id, String name) {
    this.id = id;
    this.name = name;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
