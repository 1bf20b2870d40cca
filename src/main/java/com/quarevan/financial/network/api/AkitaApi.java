/*
 * Declares a public interface that has no methods or constants.
 */
package com.quarevan.financial.network.api;

public interface AkitaApi {
}
