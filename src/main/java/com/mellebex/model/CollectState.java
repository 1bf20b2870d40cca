/*
 * Holds a product code together with its int optionalStatus.
 */
package com.mellebex.model;

public class CollectState {

  private int optionalStatus;
  private String productCode;

  public int getOptionalStatus() {
    return optionalStatus;
  }

  public String getProductCode() {
    return productCode;
  }

  /**
   * Only status 1 counts as collected; 0 (the unset default) or any other value returns false.
   */
  public boolean isCollect() {
    return optionalStatus == 1;
  }

  public void setOptionalStatus(int optionalStatus) {
    this.optionalStatus = optionalStatus;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }
}
