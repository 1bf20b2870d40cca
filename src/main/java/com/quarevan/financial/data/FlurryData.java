/*
 * Holds an event name and an optional string map of parameters; the one-argument constructor
 * leaves params null.
 */
package com.quarevan.financial.data;

import java.util.Map;

public class FlurryData
{
  public String eventName;
  public Map<String, String> params;
  
  public FlurryData(String name)
  {
    this(name, null);
  }
  
  public FlurryData(String name, Map<String, String> eventParams)
  {
    this.eventName = name;
    this.params = eventParams;
  }
}
