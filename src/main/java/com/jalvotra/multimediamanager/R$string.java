/*
 * Holds the generated integer resource id app_name; the private constructor blocks instances.
 */
package com.jalvotra.multimediamanager;

public final class R$string
{
  public static final int app_name = 2131820587;
  
  private R$string() {}
}
