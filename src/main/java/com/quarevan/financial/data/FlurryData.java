package com.quarevan.financial.data;

import java.util.Map;

public class FlurryData
{
  public String eventName;
  public Map<String, String> params;
  
  /**
   * Event without parameters; params stays null, so readers must handle null.
   */
  public FlurryData(String paramString)
  {
    this(paramString, null);
  }
  
  public FlurryData(String paramString, Map<String, String> paramMap)
  {
    this.eventName = paramString;
    this.params = paramMap;
  }
}
