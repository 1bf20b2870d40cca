/*
 * Subclass of BaseRoute that declares no fields or methods of its own.
 */
package com.lanrovan.android.spundwand.router;

public class ActionRoute extends BaseRoute {
}
