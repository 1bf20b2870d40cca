/*
 * Holds two independent int levels, each 0 until set, with plain getters and setters and no
 * validation.
 */
package com.mellebex.model;

public class UserLevel {

  private int bankLevel;
  private int fundLevel;

  public int getBankLevel() {
    return bankLevel;
  }

  public int getFundLevel() {
    return fundLevel;
  }

  public void setBankLevel(int bankLevel) {
    this.bankLevel = bankLevel;
  }

  public void setFundLevel(int fundLevel) {
    this.fundLevel = fundLevel;
  }


}
