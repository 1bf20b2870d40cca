/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.quarevan.financial.network;

public class HttpConfig {
}
