/*
 * One product category with its name, id, type, tags, business block and FpItemBean products. It
 * overrides three BaseBean setters. Each one first sets the value on the category, then pushes it
 * to every non-null product. That way a call made on an FpTabDataBean reaches categories and
 * products alike. BusinessCompBean holds the nested business name, description link and flag
 * color.
 */
package com.finance.asset.data.entity;

import com.finance.home.data.entity.FpItemBean;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;
import java.util.Iterator;

public class FpClassifyBean
  extends BaseBean
{
  private BusinessCompBean businessComp;
  private int classifyId;
  private String classifyName;
  /**
   * desc and url are public and read directly, unlike the private fields, which are reached
   * through getters.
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
  public void setDataType(int dataType)
  {
    super.setDataType(dataType);
    // A null or empty list skips the loop, so only the category itself gets the type. Null entries
    // are skipped rather than failing.
    if ((this.products != null) && (this.products.size() > 0))
    {
      Iterator iterator = this.products.iterator();
      while (iterator.hasNext())
      {
        FpItemBean product = (FpItemBean)iterator.next();
        if (product != null) {
          product.setDataType(dataType);
        }
      }
    }
  }
  
  @Override
  public void setServerTimestamp(long serverTimestamp)
  {
    super.setServerTimestamp(serverTimestamp);
    // Example: with three products, one of them null, the category and two products get the value,
    // three beans in all.
    if ((this.products != null) && (this.products.size() > 0))
    {
      Iterator iterator = this.products.iterator();
      while (iterator.hasNext())
      {
        FpItemBean product = (FpItemBean)iterator.next();
        if (product != null) {
          product.setServerTimestamp(serverTimestamp);
        }
      }
    }
  }
  
  @Override
  public void setTimestamp(long timestamp)
  {
    super.setTimestamp(timestamp);
    if ((this.products != null) && (this.products.size() > 0))
    {
      Iterator iterator = this.products.iterator();
      while (iterator.hasNext())
      {
        FpItemBean product = (FpItemBean)iterator.next();
        if (product != null) {
          product.setTimestamp(timestamp);
        }
      }
    }
  }
  
  /**
   * Read-only nested business block; it does not override or forward the BaseBean setters.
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
