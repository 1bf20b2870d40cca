/*
 * Declares KeyBoardUtils, an empty class with no fields or methods.
 */
package com.quarevan.financial.util;

public class KeyBoardUtils {
}
