package com.finance.asset.data.entity;

import com.finance.home.data.entity.FpItemBean;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Group of products; the three setters overridden below pass their value on to every product, so
 * the group and its items always agree.
 */
public class FpClassifyBean
  extends BaseBean
{
  private BusinessCompBean businessComp;
  private int classifyId;
  private String classifyName;
  /**
   * desc and url are public fields with no getter.
   */
  public String desc;
  private ArrayList<FpItemBean> products;
  private ArrayList<String> tags;
  private int type;
  public String url;
  
  public BusinessCompBean getBusinessComp()
  {
    return this.businessComp;
  }
  
  public int getClassifyId()
  {
    return this.classifyId;
  }
  
  public String getClassifyName()
  {
    return this.classifyName;
  }
  
  public ArrayList<FpItemBean> getProducts()
  {
    return this.products;
  }
  
  public ArrayList<String> getTags()
  {
    return this.tags;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  @Override
  public void setDataType(int paramInt)
  {
    super.setDataType(paramInt);
    // A null or empty list updates only this bean, and null products are skipped.
    if ((this.products != null) && (this.products.size() > 0))
    {
      Iterator localIterator = this.products.iterator();
      while (localIterator.hasNext())
      {
        FpItemBean localFpItemBean = (FpItemBean)localIterator.next();
        if (localFpItemBean != null) {
          localFpItemBean.setDataType(paramInt);
        }
      }
    }
  }
  
  @Override
  public void setServerTimestamp(long paramLong)
  {
    super.setServerTimestamp(paramLong);
    // Same cascade and null rules as setDataType.
    if ((this.products != null) && (this.products.size() > 0))
    {
      Iterator localIterator = this.products.iterator();
      while (localIterator.hasNext())
      {
        FpItemBean localFpItemBean = (FpItemBean)localIterator.next();
        if (localFpItemBean != null) {
          localFpItemBean.setServerTimestamp(paramLong);
        }
      }
    }
  }
  
  @Override
  public void setTimestamp(long paramLong)
  {
    super.setTimestamp(paramLong);
    // Same cascade and null rules as setDataType.
    if ((this.products != null) && (this.products.size() > 0))
    {
      Iterator localIterator = this.products.iterator();
      while (localIterator.hasNext())
      {
        FpItemBean localFpItemBean = (FpItemBean)localIterator.next();
        if (localFpItemBean != null) {
          localFpItemBean.setTimestamp(paramLong);
        }
      }
    }
  }
  
  /**
   * Company tag of a group; the flag colour stays a string and is not parsed here.
   */
  public static class BusinessCompBean
    extends BaseBean
  {
    private String descUrl;
    private String flagColor;
    private String name;
    
    public String getDescUrl()
    {
      return this.descUrl;
    }
    
    public String getFlagColor()
    {
      return this.flagColor;
    }
    
    public String getName()
    {
      return this.name;
    }
  }
}
