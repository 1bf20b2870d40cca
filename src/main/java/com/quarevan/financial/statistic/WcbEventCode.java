/*
 * Declares an interface with no constants or methods.
 */
package com.quarevan.financial.statistic;

public interface WcbEventCode {
}
