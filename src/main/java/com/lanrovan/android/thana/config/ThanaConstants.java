/*
 * Declares an interface in the config package that defines no constants or methods.
 */
package com.lanrovan.android.thana.config;

public interface ThanaConstants {
}
