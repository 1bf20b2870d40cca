/*
 * Declares a class with no fields or methods of its own.
 */
package com.quarevan.financial.skyline.bean;

public class FinanceWcbAppDiscoveryDisplay {
}
