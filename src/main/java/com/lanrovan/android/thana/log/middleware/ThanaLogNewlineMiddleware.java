/*
 * Class with no members whose only role is implementing IThanaLogMiddleware.
 */
package com.lanrovan.android.thana.log.middleware;

public class ThanaLogNewlineMiddleware implements IThanaLogMiddleware{
}
