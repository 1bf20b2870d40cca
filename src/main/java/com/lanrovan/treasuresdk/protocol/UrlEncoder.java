/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrovan.treasuresdk.protocol;

public class UrlEncoder {
}
