/*
 * Generic interface over a type parameter T that declares no methods.
 */
package com.lanrovan.android.spundwand.router;

public interface IRouteCallBack<T> {
}
