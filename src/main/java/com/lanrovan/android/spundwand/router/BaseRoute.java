/*
 * Implements IRoute without adding members; ActionRoute and PageRoute both extend it.
 */
package com.lanrovan.android.spundwand.router;

public class BaseRoute implements IRoute{
}
