/*
 * Interface with no methods; BaseRoute implements it, and ActionRoute and PageRoute inherit it.
 */
package com.lanrovan.android.spundwand.router;

public interface IRoute {
}
