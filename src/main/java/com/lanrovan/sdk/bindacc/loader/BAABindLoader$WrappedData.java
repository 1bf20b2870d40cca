/*
 * Mutable box that holds one value of any type, and null is allowed.
 */
package com.lanrovan.sdk.bindacc.loader;

class BAABindLoader$WrappedData<T>
{
  public T value;
  
  public BAABindLoader$WrappedData(T value)
  {
    this.value = value;
  }
}
