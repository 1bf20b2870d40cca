/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.lanrovan.android.thana.util;

public final class PermissionHelper {

}
