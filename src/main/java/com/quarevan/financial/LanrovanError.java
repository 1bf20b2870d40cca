/*
 * Abstract and memberless, so it cannot be instantiated and defines no behaviour.
 */
package com.quarevan.financial;

public abstract class LanrovanError {
}
