/*
 * Tab-level data holding a list of FpClassifyBean categories, a description, a link to a cashed
 * list and an all-cashed flag. Its overrides of setDataType, setServerTimestamp and setTimestamp
 * set the value on the tab first. They then pass it to each non-null category, which in turn
 * passes it to its products. One call on the tab therefore stamps the whole tree.
 */
package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;
import java.util.Iterator;

public class FpTabDataBean
  extends BaseBean
{
  private String cashedListUrl;
  private ArrayList<FpClassifyBean> classifies;
  private String desc;
  private boolean hasAllCashed;
  
  public String getCashedListUrl()
  {
    return this.cashedListUrl;
  }
  
  public ArrayList<FpClassifyBean> getClassifies()
  {
    return this.classifies;
  }
  
  public String getDesc()
  {
    return this.desc;
  }
  
  public boolean isHasAllCashed()
  {
    return this.hasAllCashed;
  }
  
  @Override
  public void setDataType(int dataType)
  {
    super.setDataType(dataType);
    // Null or empty classifies stops the cascade at the tab itself.
    if ((this.classifies != null) && (this.classifies.size() > 0))
    {
      Iterator iterator = this.classifies.iterator();
      while (iterator.hasNext())
      {
        FpClassifyBean classify = (FpClassifyBean)iterator.next();
        if (classify != null) {
          classify.setDataType(dataType);
        }
      }
    }
  }
  
  @Override
  public void setServerTimestamp(long serverTimestamp)
  {
    super.setServerTimestamp(serverTimestamp);
    if ((this.classifies != null) && (this.classifies.size() > 0))
    {
      Iterator iterator = this.classifies.iterator();
      while (iterator.hasNext())
      {
        FpClassifyBean classify = (FpClassifyBean)iterator.next();
        if (classify != null) {
          classify.setServerTimestamp(serverTimestamp);
        }
      }
    }
  }
  
  @Override
  public void setTimestamp(long timestamp)
  {
    // Example: with two categories of three products each, setTimestamp(t) leaves t on 1 + 2 + 6 =
    // 9 beans.
    super.setTimestamp(timestamp);
    if ((this.classifies != null) && (this.classifies.size() > 0))
    {
      Iterator iterator = this.classifies.iterator();
      while (iterator.hasNext())
      {
        FpClassifyBean classify = (FpClassifyBean)iterator.next();
        if (classify != null) {
          classify.setTimestamp(timestamp);
        }
      }
    }
  }
}
