/*
 * Declares a class with no fields or methods of its own.
 */
package com.lanrovan.android.neutron.utils;

public class LoadConfig {
}
