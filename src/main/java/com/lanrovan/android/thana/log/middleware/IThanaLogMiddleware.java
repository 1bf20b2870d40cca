/*
 * Marker interface with no methods, implemented by the newline middleware.
 */
package com.lanrovan.android.thana.log.middleware;

public interface IThanaLogMiddleware {
}
