/*
 * Abstract base requiring subclasses to produce their own JSON text.
 */
package com.quarevan.financial.data;

public abstract class BaseJsonData
{
  protected abstract String toJsonString();
}
