/*
 * Unchecked exception type that adds no fields or constructors.
 */
package com.lanrovan.android.thana.error;

public class SkylineNotInitedException extends RuntimeException {
}
