/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.quarevan.financial.util;

public class UtlNotify {
}
