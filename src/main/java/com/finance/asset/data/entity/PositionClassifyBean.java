/*
 * A product item as FpItemBean, adding an icon getter and a public eventCode field.
 */
package com.finance.asset.data.entity;

import com.finance.home.data.entity.FpItemBean;

public class PositionClassifyBean
  extends FpItemBean
{
  public String eventCode;
  private String icon;
  
  public String getIcon()
  {
    return this.icon;
  }
}
